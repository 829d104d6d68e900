package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.TimedNote
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Exposes the colors already used for the experience, the defaults for a new
 * timed note and the timed note being edited.
 */
class TimedNoteViewModel(
    private val dao: JournalDao,
    private val experienceId: Int
) : ViewModel() {

    private val _timedNote = MutableStateFlow<TimedNote?>(null)
    val timedNote: StateFlow<TimedNote?> = _timedNote.asStateFlow()

    private val _usedColors = MutableStateFlow<List<AdaptiveColor>>(emptyList())
    val usedColors: StateFlow<List<AdaptiveColor>> = _usedColors.asStateFlow()

    private val _defaults = MutableStateFlow<TimedNoteDefaults?>(null)
    val defaults: StateFlow<TimedNoteDefaults?> = _defaults.asStateFlow()

    /**
     * Loads a TimedNote by id.
     * Also populates usedColors for this note's experience.
     */
    fun load(timedNoteId: Int) {
        viewModelScope.launch {
            val note = dao.getTimedNote(timedNoteId)
            _timedNote.value = note
            // If the note is not found, usedColors keeps its previous value.
            if (note != null) {
                _usedColors.value = usedColorsFor(note.experienceId)
            }
        }
    }

    /**
     * Loads defaults for a new timed note.
     * Selects a random unused color and checks if the experience is currently ongoing (for timeline state).
     */
    fun loadDefaults(experienceId: Int) {
        viewModelScope.launch {
            val ingestions = dao
                .getIngestionsWithCompanionAndCustomUnit(experienceId)
                .first()
            val used = usedColorsFor(experienceId)
            _usedColors.value = used
            val availableColors = AdaptiveColor.entries.filter { it !in used }
            val latestIngestionInHours =
                ingestions.maxOfOrNull { it.ingestion.time }
                    ?.let { ingestionTime ->
                        val now = Instant.now()
                        Duration.between(ingestionTime, now).toHours()
                    }
            // A note defaults to the timeline when there are no ingestions or the latest is at
            // most 12 hours old. toHours() truncates, so 12h59m counts as 12 and is still ongoing.
            // An ingestion in the future gives a negative count, which also counts as ongoing.
            val ongoing = latestIngestionInHours == null || latestIngestionInHours <= 12
            // When every color is already used, BLUE is picked even though it repeats.
            val color = availableColors.randomOrNull() ?: AdaptiveColor.BLUE
            _defaults.value = TimedNoteDefaults(color, ongoing)
        }
    }

    /**
     * Saves a timed note for an existing experience and invokes onSaved callback for navigation.
     */
    fun add(note: String, time: Instant, color: AdaptiveColor, isPartOfTimeline: Boolean, onSaved: () -> Unit) {
        viewModelScope.launch {
            // A blank note is not saved, but onSaved still runs so navigation proceeds.
            if (note.isNotBlank()) {
                    // The constructor's experienceId is used, not the id passed to loadDefaults.
                    val journalId = experienceId
                    val timedNote = TimedNote(
                        creationDate = Instant.now(),
                        time = time,
                        note = note,
                        color = color,
                        experienceId = journalId,
                        isPartOfTimeline = isPartOfTimeline
                    )
                    dao.insertTimedNote(timedNote)
            }
            onSaved()
        }
    }

    /**
     * Updates an existing timed note and invokes onSaved callback for navigation.
     */
    fun update(
        existing: TimedNote,
        time: Instant,
        note: String,
        color: AdaptiveColor,
        isPartOfTimeline: Boolean,
        onSaved: () -> Unit
    ) {
        viewModelScope.launch {
            // copy keeps the id and creationDate of the existing note, so the same row is updated.
            val updated = existing.copy(
                time = time,
                note = note,
                color = color,
                isPartOfTimeline = isPartOfTimeline
            )
            dao.updateTimedNote(updated)
            onSaved()
        }
    }

    fun delete(timedNote: TimedNote, onDeleted: (() -> Unit)) {
        viewModelScope.launch {
            dao.deleteTimedNoteEntity(timedNote)
            onDeleted()
        }
    }

    /**
     * Collects all colors already used for the experience's ingestions and
     * timed notes, without duplicates.
     */
    private suspend fun usedColorsFor(experienceId: Int): List<AdaptiveColor> {
        val ingestion = dao
            .getIngestionsWithCompanionAndCustomUnit(experienceId)
            .first()
            .mapNotNull { it.substanceCompanion?.color }

        val timed = dao
            .getTimedNotesForExperience(experienceId)
            .map { it.color }

        // toSet keeps the first occurrence, so ingestion colors come before timed-note colors.
        return (ingestion + timed).toSet().toList()
    }
}
