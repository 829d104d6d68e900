/*
 * Renders one journal experience as a composable when invoked with a Composer. The searchResult
 * flag picks the list-row or search-row composable, and both receive the same row data, location
 * map, mode flag and click handler.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.ui.search.ExperienceSearchRow

// Recomposition content shared by the journal list row and the search result row.
private class ExperienceRowContent(
    private val row: JournalExperienceRow,
    private val locationById: Map<String, String>,
    private val showMode: Boolean,
    private val onClick: () -> Unit,
    private val searchResult: Boolean,
) : Function2<Composer?, Int?, Unit> {
    /**
     * The incoming Int is ignored, so every call uses the flags from updateChangedFlags(1)
     * instead.
     */
    override fun invoke(composer: Composer?, it: Int?) {
        val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
        
        // searchResult false picks ExperienceListRow and true picks ExperienceSearchRow. Both take
        // the composer before the flags.
        when (searchResult) {
            false -> ExperienceListRow(
                row,
                locationById,
                showMode,
                onClick,
                composer,
                changedFlags,
            )
            else -> ExperienceSearchRow(
                row,
                locationById,
                showMode,
                onClick,
                composer,
                changedFlags,
            )
        }
    }
}
