package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Add-ingestion button, only shown while the current time lies inside the experience window.
fun AddIngestionFab(nowInWindow: Boolean, onAddIngestion: () -> Unit): @Composable () -> Unit = {
    if (nowInWindow) {
        // When nowInWindow is false, nothing is emitted, so no placeholder space is left.
        ExtendedFloatingActionButton(
            text = { Text("섭취 추가") },
            icon = { Icon(Icons.Filled.Add, contentDescription = null) },
            onClick = onAddIngestion,
        )
    }
}

/**
 * A label; highlighted picks the theme's error color.
 */
fun HighlightableLabel(label: String, highlighted: Boolean): @Composable () -> Unit = {
    Text(
        text = label,
        color = if (highlighted) {
            // Follows the active color scheme, not a fixed value.
            MaterialTheme.colorScheme.error
        } else {
            // Muted text color, lighter on dark theme
            Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF454650)
        },
    )
}
