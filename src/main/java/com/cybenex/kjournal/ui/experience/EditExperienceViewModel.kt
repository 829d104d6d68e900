/*
 * Loads one experience by id into a state flow when created and writes edited fields back on save.
 * Saving reads the stored experience again instead of using the flow's value, so fields the form
 * does not edit keep their stored values.
 */
package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditExperienceViewModel(val dao: JournalDao, val experienceId: Int) : ViewModel() {

    val _experience = MutableStateFlow<Experience?>(null)
    val experience = _experience.asStateFlow()

    init {
        viewModelScope.launch {
            dao.getExperience(experienceId).let {
                _experience.value = it
            }
        }
    }

    fun save(title: String, notes: String, isFavorite: Boolean, locationName: String, onSaved: () -> Unit) {
        viewModelScope.launch {
            // If the experience no longer exists, nothing is written and onSaved is never called.
            dao.getExperience(experienceId)?.also {
                // Longitude and latitude are carried over unchanged; only the name is replaced.
                val location = it.location
                // A blank location name is stored as no name
                val l = Location(location.longitude, location.latitude, locationName.ifBlank { null })
                dao.updateExperience(it.copy(title = title, text = notes, isFavorite = isFavorite, location = l))
                // Runs only after updateExperience returns, still inside the coroutine.
                onSaved()
            }
        }
    }

}
