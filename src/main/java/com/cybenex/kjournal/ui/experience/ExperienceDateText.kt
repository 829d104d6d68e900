/*
 * Shows the experience's sort date as text, converting its stored instant to a local date-time in
 * the device's default zone before formatting.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import java.time.ZoneId

@Composable
fun ExperienceDateText(state: ExperienceUiState) {
    Text(
        ExperienceDateFormatter.format(
            LocalDateTime.ofInstant(state.experience.sortDate, ZoneId.systemDefault())
        )
    )
}
