/*
 * Lays out the body of a color-choosing dialog: a rounded surface holding a title, a subtitle, a
 * five-column grid of color items and a full-width cancel button. The grid cells come from
 * colorPickerItems, which receives the current selection and the onSelect callback as given. The
 * cancel button only calls onDismiss, so closing the dialog is left to the caller.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

@Composable
fun ColorPickerDialogContent(
    onSelect: (AdaptiveColor) -> Unit,
    selected: AdaptiveColor,
    onDismiss: () -> Unit,
) {
    // Fills the whole available area, inset 37dp on each side and more at the top (49dp) than at
    // the bottom (24dp).
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(start = 37.dp, top = 49.dp, end = 37.dp, bottom = 24.dp),
        shape = RoundedCornerShape(28.dp),
        color = CustomUnitPalette.dialogSurface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 23.dp, vertical = 20.dp),
        ) {
            Text(
                "색상 선택",
                color = CustomUnitPalette.dialogOnSurface,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                "아직 사용 안 함",
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                color = CustomUnitPalette.dialogOnSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
            // weight(1f) gives the grid only the height left after the two texts and the button,
            // so the cancel button stays visible and the grid scrolls however many colors there
            // are.
            LazyVerticalGrid(
                GridCells.Fixed(5),
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                colorPickerItems(selected = selected, onSelect = onSelect)
            }
            TextButton(onDismiss, Modifier.fillMaxWidth()) {
                Text("취소")
            }
        }
    }
}
