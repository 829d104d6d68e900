/*
 * Holds the values of one quick-log row and draws QuickLogRow from them when invoked. A null units
 * value is passed on as an empty string.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class AddIngestionQuickLogRow(
    private val entry: QuickLogEntry,
    private val title: String,
    private val units: String?,
    private val color: Color,
    private val onDoseSelected: (Double) -> Unit,
    private val onOtherDose: () -> Unit,
    private val onNewUnit: () -> Unit,
    private val showDivider: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        QuickLogRow(
            entry = entry,
            name = title,
            units = units.orEmpty(),
            color = color,
            onDose = onDoseSelected,
            onOther = onOtherDose,
            onNewUnit = onNewUnit,
            showDivider = showDivider,
        )
    }
}
