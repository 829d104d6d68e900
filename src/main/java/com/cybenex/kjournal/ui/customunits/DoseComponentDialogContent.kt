package com.cybenex.kjournal.ui.customunits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Confirm button of the dose component dialog: deletes when a delete action is given, otherwise closes. */
@Composable
fun DoseComponentDialogContent(
    onDelete: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // A non-null delete action replaces the close button entirely, so this slot then offers no
    // plain close.
    if (onDelete != null) {
        TextButton(
            onClick = onDelete,
            content = {
                Text("삭제", color = CustomUnitPalette.error)
            },
        )
    } else {
        TextButton(
            onClick = onDismiss,
            content = {
                Text("닫기")
            },
        )
    }
}
