package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.Composable
import com.cybenex.kjournal.ui.addingestion.SubstanceSearchField
import com.cybenex.kjournal.ui.substancecolors.SubstanceSearchBar
import com.cybenex.kjournal.ui.substances.ImproveDataSection

/**
 * Every target gets the same query and change handler.
 */
class CustomUnitsScreenComposableLambda(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    // Selects the composable to show: 0 custom unit search, 1 substance search field,
    // 2 substance search bar, anything else the improve-data section.
    private val target: Int,
) {
    @Composable
    operator fun invoke() {
        // Any value other than 0, 1 or 2, including negatives, shows the improve-data section.
        when (target) {
            0 -> CustomUnitSearchField(query, onQueryChange)
            1 -> SubstanceSearchField(query, onQueryChange)
            2 -> SubstanceSearchBar(query, onQueryChange)
            else -> ImproveDataSection(query, onQueryChange)
        }
    }
}
