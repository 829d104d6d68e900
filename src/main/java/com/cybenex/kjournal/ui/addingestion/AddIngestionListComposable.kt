/*
 * Captures every argument AddIngestionList needs so the list can be handed over as a no-argument
 * composable, and forwards them on each invocation. Several names change on the way:
 * customUnitComponents becomes customUnitDoseComponents, isDark becomes dark, customUnitResults
 * becomes customUnits and bundledResults becomes substances. Here onSubstanceSelected receives a
 * substance name as a String. The maps and lists are values captured at construction, so showing
 * new data takes a new instance.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.substances.SubstanceDto

internal class AddIngestionListComposable(
    private val quickLogEntries: List<QuickLogEntry>,
    private val customUnitNames: Map<Int, String>,
    private val customUnitComponents: Map<Int, List<DoseComponent>>,
    private val substanceColors: Map<String, AdaptiveColor>,
    private val customUnitColors: Map<Int, AdaptiveColor?>,
    private val isDark: Boolean,
    private val onDoseSelected: (QuickLogEntry, Double, String?) -> Unit,
    private val onOtherDose: (QuickLogEntry) -> Unit,
    private val onNewUnit: (QuickLogEntry) -> Unit,
    private val customUnitResults: List<CustomUnitResult>,
    private val bundledResults: List<SubstanceDto>,
    private val onSubstanceSelected: (String) -> Unit,
    private val onCustomUnitSelected: (CustomUnitResult) -> Unit,
    private val onAddCustomSubstance: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddIngestionList(
            quickLogEntries = quickLogEntries,
            customUnitNames = customUnitNames,
            customUnitDoseComponents = customUnitComponents,
            substanceColors = substanceColors,
            customUnitColors = customUnitColors,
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
