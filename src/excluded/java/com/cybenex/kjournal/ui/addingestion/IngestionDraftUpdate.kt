/*
 * Applies an open/closed toggle to a draft. state always takes the new flag, and classId chooses
 * the draft change sent to callback. Class 1 calls back on both open and close. Class 0, and every
 * classId other than 0 and 1, calls back only on close, clearing route or secondaryDoseUnit
 * respectively.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

import java.time.Duration

class IngestionDraftUpdate(
    val callback: (IngestionDraft) -> Unit,
    val draft: IngestionDraft,
    val state: MutableState<Boolean>,
    val classId: Int,
) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) {
        when (this.classId) {
            0 -> {
                state.value = open
                if (!open) {
                    callback(draft.copy(route = ""))
                }
            }

            1 -> {
                state.value = open
                callback(
                    if (open) {
                        // Keeps an existing end time; otherwise it defaults to the start plus 30
                        // minutes, so 14:00 gives 14:30.
                        draft.copy(endTime = draft.endTime ?: draft.time.plus(Duration.ofMinutes(30)))
                    } else {
                        draft.copy(endTime = null)
                    },
                )
            }

            else -> {
                state.value = open
                if (!open) {
                    callback(draft.copy(secondaryDoseUnit = ""))
                }
            }
        }
    }
}
