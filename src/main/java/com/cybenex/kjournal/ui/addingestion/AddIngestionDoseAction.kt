/*
 * Binds a quick-log entry to a callback that takes it, giving a no-argument action for a row
 * button. Both variant branches make the same call.
 */
package com.cybenex.kjournal.ui.addingestion

internal class AddIngestionDoseAction(
    private val onOtherDose: (QuickLogEntry) -> Unit,
    private val enriched: QuickLogEntry,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                onOtherDose(enriched)
            }
            else -> {
                onOtherDose(enriched)
            }
        }
    }
}
