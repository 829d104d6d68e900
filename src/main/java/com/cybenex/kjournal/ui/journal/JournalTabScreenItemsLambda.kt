/*
 * Renders one lazy-list row for one of three kinds of list, chosen by classId: journal
 * experiences, custom unit results, or substance names with their colors. Each constructor stores
 * a list, the theme flag, a state value and a click target in untyped fields. invoke casts them
 * back according to classId, so the objects passed in must match the mode or the casts throw
 * ClassCastException.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.addingestion.CustomUnitResult
import com.cybenex.kjournal.ui.addingestion.CustomUnitResultRow
import com.cybenex.kjournal.ui.substancecolors.DIVIDER_THICKNESS
import com.cybenex.kjournal.ui.substancecolors.SIDE_PADDING
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorRow
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor

class JournalTabScreenItemsLambda {
    // 0: experience rows, 1: custom unit results, 2: substance color rows
    val classId: Int
    val items: List<*>
    val isDarkTheme: Boolean
    /**
     * In modes 0 and 2 this holds the map of colors; in mode 1 it holds the full result list,
     * which is used only to find the last index.
     */
    val state: Any?
    val onNavigate: Any?

    constructor(
        items: ArrayList<String>,
        isDarkTheme: Boolean,
        selectedState: MutableState<Map<String, AdaptiveColor>>,
        onSubstanceClick: MutableState<String?>
    ) {
        // This constructor always selects mode 2 and keeps the selected-substance MutableState in
        // onNavigate, so a tap writes the tapped name into it.
        this.classId = 2
        this.items = items
        this.isDarkTheme = isDarkTheme
        this.state = selectedState
        this.onNavigate = onSubstanceClick
    }

    constructor(
        items: List<*>,
        isDarkTheme: Boolean,
        onNavigate: Function1<*, *>,
        state: Any?,
        classId: Int
    ) {
        // The caller picks the mode; JournalTabScreenExperiencesLambda passes 0.
        this.classId = classId
        this.items = items
        this.isDarkTheme = isDarkTheme
        this.onNavigate = onNavigate
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        when (classId) {
            0 -> {
                val exp = items[index] as JournalExperienceRow
                // Reading value during composition makes the row recompose when the color map
                // changes.
                val companions = (state as State<Map<String, AdaptiveColor>>).value
                val onExperienceClick = onNavigate as (JournalExperienceRow) -> Unit
                ExperienceListRow(
                    exp,
                    companions,
                    isDarkTheme,
                    { onExperienceClick(exp) }
                )
            }

            1 -> {
                val result = items[index] as CustomUnitResult
                val onResultClick = onNavigate as (CustomUnitResult) -> Unit
                // The divider flag is false only for the last entry; with three results, indices 0
                // and 1 get a divider and index 2 does not.
                CustomUnitResultRow(
                    result,
                    isDarkTheme,
                    { onResultClick(result) },
                    index != (state as List<*>).lastIndex
                )
            }

            else -> {
                // Any classId other than 0 or 1 lands here, and items must then be an ArrayList of
                // strings.
                val s = (items as ArrayList<*>)[index] as String
                val color = (state as MutableState<Map<String, AdaptiveColor>>).value[s]
                    ?: defaultSubstanceColor(s)
                val selectedSubstance = onNavigate as MutableState<String?>
                SubstanceColorRow(
                    s,
                    color,
                    isDarkTheme,
                    { selectedSubstance.value = s }
                )
                // Unlike mode 1, every substance row, including the last, is followed by a divider
                // inset by SIDE_PADDING.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = SIDE_PADDING),
                    thickness = DIVIDER_THICKNESS,
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}
