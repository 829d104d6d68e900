/*
 * Maps an integer variant to a single action button that calls onDelete. Variants 0, 1, 2, 4 and
 * any other value first set confirmDelete to false and then call onDelete, differing only in label
 * or icon. Variant 3 is the exception: it is hidden while confirmDelete is true and calls onDelete
 * without touching the flag.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette

// Delete-related action buttons shared by several screens; variant selects which one is shown.
@Composable
internal fun IngestionFormActions(
    onDelete: () -> Unit,
    confirmDelete: MutableState<Boolean>,
    variant: Int
) {
    // Variants 0 and 1 render identical text buttons, as do 4 and the else branch, so callers can
    // pass any Int without a crash.
    when (variant) {
        0 -> {
            TextButton(
                onClick = {
                    confirmDelete.value = false
                    onDelete()
                }
            ) {
                Text("삭제")
            }
        }

        1 -> {
            TextButton(
                onClick = {
                    confirmDelete.value = false
                    onDelete()
                }
            ) {
                Text("삭제")
            }
        }

        2 -> {
            // With a null contentDescription, this icon-only button has no label that
            // accessibility services can read.
            IconButton(
                onClick = {
                    confirmDelete.value = false
                    onDelete()
                }
            ) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }

        3 -> {
            // Unlike the other branches, this one passes onDelete directly, so confirmDelete stays
            // as it was after the click.
            if (!confirmDelete.value) {
                ExtendedFloatingActionButton(
                    onClick = onDelete,
                    text = { Text("저장") },
                    icon = { Icon(Icons.Default.Check, contentDescription = null) },
                    containerColor = CustomUnitPalette.fabContainer,
                    contentColor = CustomUnitPalette.fabContent,
                )
            }
        }

        4 -> {
            TextButton(
                onClick = {
                    confirmDelete.value = false
                    onDelete()
                }
            ) {
                Text("확인")
            }
        }

        else -> {
            TextButton(
                onClick = {
                    confirmDelete.value = false
                    onDelete()
                }
            ) {
                Text("확인")
            }
        }
    }
}
