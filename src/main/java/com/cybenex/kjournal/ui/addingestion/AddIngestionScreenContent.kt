/*
 * Lays out the add-ingestion screen body as a column, with a search field above AddIngestionList.
 * The query lives in a caller-owned MutableState. The field writes each change back to it, and
 * reading query.value here recomposes the column on every keystroke. The four lookup maps arrive
 * as State objects and are read during composition, so their updates also recompose the list. The
 * quick-log, custom-unit and substance lists are plain values fixed when the instance is built.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.substances.SubstanceDto

internal class AddIngestionScreenContent(
    private val query: MutableState<String>,
    private val visibleQuickLog: List<QuickLogEntry>,
    private val isDark: Boolean,
    private val onDoseSelected: (QuickLogEntry, Double, String?) -> Unit,
    private val onOtherDose: (QuickLogEntry) -> Unit,
    private val onNewUnit: (QuickLogEntry) -> Unit,
    private val customUnitResults: List<CustomUnitResult>,
    private val bundledResults: List<SubstanceDto>,
    private val onSubstanceSelected: (String) -> Unit,
    private val onCustomUnitSelected: (CustomUnitResult) -> Unit,
    private val onAddCustomSubstance: () -> Unit,
    private val customUnitNames: State<Map<Int, String>>,
    private val customUnitComponents: State<Map<Int, List<DoseComponent>>>,
    private val substanceColors: State<Map<String, AdaptiveColor>>,
    private val customUnitColors: State<Map<Int, AdaptiveColor?>>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Fills the available space first, then applies the padding passed in, so both children
        // sit inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        ) {
            val q = query.value
            SubstanceSearchField(
                query = q,
                onQueryChange = { query.value = it },
            )
            // The State maps are unwrapped with .value here, so the list gets their current
            // contents. onSubstanceSelected takes a substance name at this level.
            AddIngestionList(
                quickLogEntries = visibleQuickLog,
                customUnitNames = customUnitNames.value,
                customUnitDoseComponents = customUnitComponents.value,
                substanceColors = substanceColors.value,
                customUnitColors = customUnitColors.value,
                dark = isDark,
                onDoseSelected = onDoseSelected,
                onOtherDose = onOtherDose,
                onNewUnit = onNewUnit,
                customUnits = customUnitResults,
                substances = bundledResults,
                onSubstanceSelected = onSubstanceSelected,
                onCustomUnitSelected = onCustomUnitSelected,
                onAddCustomSubstance = onAddCustomSubstance,
            )
        }
    }
}
