/*
 * Turns one quick-log entry into a drawn row by working out its colour, title, display units and
 * bound callbacks, then invoking AddIngestionQuickLogRow. Custom-unit entries are looked up by
 * customUnitId in the name, colour and dose-component maps. The entry is rebuilt carrying the
 * substance name of the unit's first named component, and every callback receives that copy.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor

/** Quick-log list item, enriched with the first named component of its custom unit. */
internal class AddIngestionQuickLogItem(
    private val items: List<QuickLogEntry>,
    private val customUnitNames: Map<Int, String>,
    private val customUnitColors: Map<Int, AdaptiveColor?>,
    private val isDark: Boolean,
    private val substanceColors: Map<String, AdaptiveColor>,
    private val onDoseSelected: (QuickLogEntry, Double, String?) -> Unit,
    private val onOtherDose: (QuickLogEntry) -> Unit,
    private val onNewUnit: (QuickLogEntry) -> Unit,
    private val quickLogEntries: List<QuickLogEntry>,
    private val customUnitComponents: Map<Int, List<DoseComponent>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        // The component is null for entries without a custom unit id. It is also null when none of
        // the unit's components has a substance name.
        val component = entry.customUnitId?.let {
            customUnitComponents[it]?.firstOrNull {
                it.substanceName != null
            }
        }
            // A custom-unit entry uses the unit's stored colour, else a default built from the
            // unit's name. Other entries use the substance colour map, else a default built from
            // the substance name. A missing name is passed as an empty string, and the result is
            // resolved for the current dark flag.
            val color = (
                entry.customUnitId?.let {
                    customUnitColors[it] ?: defaultSubstanceColor(customUnitNames[it] ?: "")
                } ?: (
                    substanceColors[entry.substanceName]
                        ?: defaultSubstanceColor(entry.substanceName ?: "")
                    )
            ).composeColor(isDark)
            val enriched = QuickLogEntry(
                entry.substanceName,
                entry.customUnitId,
                entry.administrationRoute,
                entry.units,
                entry.doses,
                component?.substanceName,
            )
            // The entry's own units win. The component's substance unit applies only when they are
            // null.
            val displayUnits = entry.units ?: component?.substanceUnit
            val customUnitName = entry.customUnitId?.let {
                customUnitNames[it]
            }
            val branch = component?.substanceName
            // Without a substance name, the title joins the unit name and component name, skipping
            // nulls. "A" and "B" give "A, B", only "A" gives "A", and neither gives an empty
            // title. The divider is left off only for the last index of quickLogEntries.
            val quickLogRow = AddIngestionQuickLogRow(
                entry = enriched,
                title = entry.substanceName ?: listOfNotNull(customUnitName, branch).joinToString(", "),
                units = displayUnits,
                color = color,
                onDoseSelected = AddIngestionDoseSelected(
                    onDoseSelected = onDoseSelected,
                    enriched = enriched,
                    displayUnits = displayUnits,
                ),
                onOtherDose = AddIngestionDoseAction(
                    onOtherDose = onOtherDose,
                    enriched = enriched,
                    variant = 0,
                ),
                onNewUnit = AddIngestionDoseAction(
                    onOtherDose = onNewUnit,
                    enriched = enriched,
                    variant = 1,
                ),
                showDivider = index != quickLogEntries.lastIndex,
            )
        quickLogRow.invoke()
    }
}
