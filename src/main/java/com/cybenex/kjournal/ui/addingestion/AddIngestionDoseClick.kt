/*
 * Captures one dose so each chip's click reports its own dose to the shared callback.
 */
package com.cybenex.kjournal.ui.addingestion

/** Dose chip callbacks */
internal class AddIngestionDoseClick(
    private val onDoseClick: (Double) -> Unit,
    private val dose: Double,
) : () -> Unit {
    override fun invoke() {
        onDoseClick(dose)
    }
}
