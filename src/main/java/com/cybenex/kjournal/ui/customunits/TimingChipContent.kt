/*
 * Two stateless composables that stack a value above a label in a horizontally centered Column.
 * TimingChipContent wraps its text with small padding and draws both lines in the same bodyLarge
 * style and CustomUnitPalette.onSurface color, so the two lines differ only in their text.
 * CenteredValueContent fills all available space and centers its block vertically. It shows the
 * value larger, in headlineSmall, and adds the label in bodySmall with the muted onSurfaceVariant
 * color only when a label is present.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.addingestion.onSurface
import com.cybenex.kjournal.ui.addingestion.onSurfaceVariant

/** Value and label of a timing chip, stacked and centered. */
@Composable
fun TimingChipContent(
    value: String,
    label: String,
) {
    // The Column wraps its content rather than filling it, so the chip's size is the wider text
    // plus 6dp on each side and 2dp above and below.
    Column(
        Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.bodyLarge,
            color = CustomUnitPalette.onSurface,
            textAlign = TextAlign.Center,
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            color = CustomUnitPalette.onSurface,
            textAlign = TextAlign.Center,
        )
    }
}

/** Value centered in the available space, with an optional caption below it. */
@Composable
fun CenteredValueContent(
    value: String,
    label: String?,
) {
    // fillMaxSize with Arrangement.Center places the value, or the value and caption, in the
    // middle of the bounds the parent gives.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.headlineSmall,
            color = onSurface,
            textAlign = TextAlign.Center,
        )
        // isNullOrBlank skips null, empty and whitespace-only labels, so a label of " " shows only
        // the value; the check also smart-casts label to non-null for the Text below.
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodySmall,
                color = onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}
