/*
 * Backs a screen that adds, edits or deletes a Shulgin rating of one experience, reading and
 * writing through the JournalDao passed in. Callers run loadInitial, or load for an existing
 * rating, then observe flows that stay null until those coroutines finish. Each write runs in
 * viewModelScope and calls its callback only after the DAO call returns.
 */
package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.di.AppContainer

import java.time.Instant
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RatingViewModel(
    val dao: JournalDao,
    val experienceId: Int,
) : ViewModel() {
    private val _rating = MutableStateFlow<ShulginRating?>(null)
    val rating = _rating.asStateFlow()

    /**
     * Stays null until loadInitial completes; its flag is true when every existing rating has a
     * time, which also holds when there are none.
     */
    private val _initial = MutableStateFlow<RatingInitialState?>(null)
    val initial = _initial.asStateFlow()

    fun loadInitial(experienceId: Int) {
        viewModelScope.launch {
            // A null experience falls back to now below; for example, a sortDate 20 hours old is
            // kept, while one 3 hours old becomes now.
            val experience = dao.getExperience(experienceId)

            // Only the first emission is taken, giving a snapshot rather than a subscription.
            val events = dao.getShulginRatings(experienceId).first()

            // Experiences older than 12 hours keep their own date, otherwise the current time is used
            _initial.value = RatingInitialState(
                experience?.sortDate?.takeIf { it.isBefore(Instant.now().minus(12, ChronoUnit.HOURS)) } ?: Instant.now(),
                events.all { it.time != null },
            )
        }
    }

    fun load(ratingId: Int) {
        viewModelScope.launch {
            _rating.value = dao.getShulginRating(ratingId)
        }
    }

    /**
     * The new rating is tied to the constructor's experienceId, not to any argument.
     */
    fun add(time: Instant?, option: ShulginRatingOption, onSaved: () -> Unit) {
        viewModelScope.launch {
            val rating = ShulginRating(
                creationDate = Instant.now(),
                time = time,
                option = option,
                experienceId = experienceId,
            )
            dao.insertShulginRating(rating)
            onSaved()
        }
    }

    fun update(existing: ShulginRating, time: Instant?, option: ShulginRatingOption, onSaved: () -> Unit) {
        viewModelScope.launch {
            // copy keeps the existing id and creationDate, replacing only time and option.
            dao.updateShulginRating(existing.copy(
                time = time,
                option = option,
            ))
            onSaved()
        }
    }

    fun delete(rating: ShulginRating, onDeleted: () -> Unit) {
        viewModelScope.launch {
            dao.deleteShulginRating(rating)
            onDeleted()
        }
    }

    companion object {
        /**
         * Each factory captures one experienceId, so another experience needs its own factory.
         */
        fun provideFactory(container: AppContainer, experienceId: Int): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                RatingViewModel(
                    dao = container.database.journalDao(),
                    experienceId = experienceId,
                )
            }
        }
    }
}
