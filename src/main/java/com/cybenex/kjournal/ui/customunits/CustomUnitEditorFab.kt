/*
 * Draws the editor's extended "done" button, which calls onDone when tapped and takes its colors
 * from the custom unit palette.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.cybenex.kjournal.R

@Composable
fun CustomUnitEditorFab(
    fabOffsetY: Dp,
    onDone: () -> Unit,
) {
    // The paddings keep the button above the navigation bar and the on-screen keyboard. The offset
    // then shifts it by fabOffsetY after layout, so moving it changes where it is drawn without
    // resizing anything around it.
    ExtendedFloatingActionButton(
        text = { Text("완료") },
        icon = {
            Icon(painterResource(R.drawable.settings_24dp_e3e3e3_fill0_wght400_grad0_opsz24), "")
        },
        onClick = onDone,
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .offset(y = fabOffsetY),
        containerColor = CustomUnitPalette.fabContainer,
        contentColor = CustomUnitPalette.fabContent,
    )
}
