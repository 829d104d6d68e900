/*
 * A no-argument callback opens a platform picker dialog seeded from the captured draft's time.
 * Once a value comes back, it passes a copy of the draft with time replaced to onDraftChange.
 * classId 0 opens a TimePickerDialog, and every other id calls showDatePicker.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.TimePickerDialog
import android.content.Context

import java.time.ZoneId

class IngestionFormLambda5(
    private val context: Context,
    private val draft: IngestionDraft,
    private val onDraftChange: (IngestionDraft) -> Unit,
    private val classId: Int,
) : () -> Unit {
    /**
     * The copies are built from the draft captured at construction, so edits made to the draft
     * while a dialog is open are not carried into the result.
     */
    override operator fun invoke() {
        when (classId) {
            0 -> {
                // The dialog opens at draft.time's hour and minute in the device's default zone;
                // the same zoneId goes to IngestionTimeSetListener.
                val zoneId = ZoneId.systemDefault()
                val zdt = draft.time.atZone(zoneId)
                // The trailing true selects the 24-hour view. The dialog is shown immediately, and
                // its result goes through IngestionTimeSetListener, which also receives zdt.
                TimePickerDialog(
                    context,
                    IngestionTimeSetListener({ onDraftChange(draft.copy(time = it)) }, zdt, zoneId),
                    zdt.hour,
                    zdt.minute,
                    true
                ).show()
            }
            // Both date branches set draft.time.
            1 -> {
                showDatePicker(
                    context,
                    draft.time,
                    { onDraftChange(draft.copy(time = it)) }
                )
            }
            else -> {
                showDatePicker(
                    context,
                    draft.time,
                    { onDraftChange(draft.copy(time = it)) }
                )
            }
        }
    }
}
