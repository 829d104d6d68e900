/*
 * Adds a delete icon to a top app bar row only when edit actions are shown and a delete handler
 * exists; otherwise the row gets nothing.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.R

@Composable
fun RowScope.CustomUnitEditorTopBarActions(
    showEditActions: Boolean,
    onDelete: (() -> Unit)?,
    showDeleteConfirm: MutableState<Boolean>,
) {
    if (showEditActions && onDelete != null) {
        IconButton(
            onClick = { showDeleteConfirm.value = true },
        ) {
            Icon(
                painterResource(R.drawable.delete_category_24dp_e3e3e3_fill0_wght400_grad0_opsz24),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
            )
        }
    }
}
