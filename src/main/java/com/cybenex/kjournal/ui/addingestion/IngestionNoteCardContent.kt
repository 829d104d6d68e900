/*
 * A composable renders one control of the ingestion form, reading its value from the draft. Each
 * edit is reported as a whole new copy of the draft through onDraftChange, and the old draft is
 * never mutated. The value the control shows comes only from draft, so the edit appears only after
 * the caller supplies the new draft and recomposes.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Card content of the ingestion form; classId selects which field is edited.
class IngestionNoteCardContent(
    private val classId: Int,
    private val draft: IngestionDraft,
    private val onDraftChange: (IngestionDraft) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (classId) {
            // Branches 0 and 1 both edit notes.
            0 -> {
                // remember keyed on onDraftChange and draft keeps the same lambda across
                // recompositions until either key changes. A newer draft therefore gets a fresh
                // lambda that copies from it instead of from a stale snapshot.
                OutlinedTextField(
                    value = draft.notes,
                    onValueChange = remember(onDraftChange, draft) { { onDraftChange(draft.copy(notes = it)) } },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("메모") }
                )
            }
            1 -> {
                OutlinedTextField(
                    value = draft.notes,
                    onValueChange = remember(onDraftChange, draft) { { onDraftChange(draft.copy(notes = it)) } },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("메모") }
                )
            }
            else -> {
                // Any classId other than 0 or 1 lands here and shows a switch bound to
                // isHiddenInTimeline.
                SwitchRow(
                    text = "타임라인에서 숨기기",
                    onCheckedChange = remember(onDraftChange, draft) { { onDraftChange(draft.copy(isHiddenInTimeline = it)) } },
                    checked = draft.isHiddenInTimeline
                )
            }
        }
    }
}
