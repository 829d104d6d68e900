/*
 * Fixes the entry and display units so a row that reports only a dose still supplies all three
 * callback arguments.
 */
package com.cybenex.kjournal.ui.addingestion

internal class AddIngestionDoseSelected(
    private val onDoseSelected: (QuickLogEntry, Double, String?) -> Unit,
    private val enriched: QuickLogEntry,
    private val displayUnits: String?,
) : (Double) -> Unit {
    override fun invoke(dose: Double) {
        onDoseSelected(enriched, dose, displayUnits)
    }
}
