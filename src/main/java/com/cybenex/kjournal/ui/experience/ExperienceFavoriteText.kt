/*
 * Labels the favorite entry by state: the removal text when the experience is already a favorite,
 * the add text otherwise.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ExperienceFavoriteText(state: ExperienceUiState) {
    Text(
        if (state.experience.isFavorite) {
            "즐겨찾기 해제"
        } else {
            "즐겨찾기 추가"
        }
    )
}
