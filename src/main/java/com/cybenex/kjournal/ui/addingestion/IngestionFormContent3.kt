package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Card content of the ingestion form; classId selects which field is edited.
class IngestionFormContent3(
    private val classId: Int,
    private val draft: IngestionDraft,
    private val onDraftChange: (IngestionDraft) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each remember is keyed on draft as well as onDraftChange, so a new lambda is built
        // whenever the draft changes; otherwise edits would copy an old draft and drop other
        // fields' changes.
        when (classId) {
            // Branches 0 and 1 both edit notes, through ids 5 and 1, and differ only in label.
            0 -> {
                OutlinedTextField(
                    value = draft.notes,
                    onValueChange = remember(onDraftChange, draft) { IngestionFormLambda1(5, draft, onDraftChange) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletonsIngestionFormKt.lambda_11
                )
            }
            1 -> {
                OutlinedTextField(
                    value = draft.notes,
                    onValueChange = remember(onDraftChange, draft) { IngestionFormLambda1(1, draft, onDraftChange) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletonsIngestionFormKt.lambda_16
                )
            }
            else -> {
                // Id 13 falls to the else branch of IngestionFormLambda1, which sets
                // isHiddenInTimeline.
                SwitchRow(
                    label = "타임라인에서 숨기기",
                    onValueChange = remember(onDraftChange, draft) { IngestionFormLambda1(13, draft, onDraftChange) },
                    checked = draft.isHiddenInTimeline
                )
            }
        }
    }
}
