/*
 * Copies an experience's title, notes, location name and favourite flag into separate editable
 * states; with no experience loaded, every state keeps its value.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.Experience

private fun loadExperienceFields(
    experience: MutableState<Experience?>,
    title: MutableState<String?>,
    notes: MutableState<String?>,
    locationName: MutableState<String>,
    favorite: MutableState<Boolean?>,
) {
    experience.value?.let {
        title.value = it.title
        notes.value = it.text
        locationName.value = it.location.name ?: ""
        favorite.value = it.isFavorite
    }
}
