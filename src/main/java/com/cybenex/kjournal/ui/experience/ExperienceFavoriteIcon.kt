/*
 * Shows a filled star for a favorite experience and an outlined star otherwise, with a content
 * description that changes along with the icon.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun ExperienceFavoriteIcon(state: ExperienceUiState) {
    val experience = state.experience
    // The description strings are the same ones ExperienceFavoriteText shows for the same state.
    Icon(
        imageVector = if (experience.isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline,
        contentDescription = if (experience.isFavorite) {
            "즐겨찾기 해제"
        } else {
            "즐겨찾기 추가"
        }
    )
}
