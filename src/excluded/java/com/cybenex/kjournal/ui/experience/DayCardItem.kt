/*
 * Renders one day's card in the experience list. It looks up that day's ingestions, timed notes
 * and symptom ratings in the shared per-day maps and orders the ingestions by timestamp. It then
 * hands them to DayCard with the edit callbacks and a time formatter.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import java.time.Instant
import java.time.LocalDate

class DayCardItem(
    private val day: LocalDate,
    private val ingestionsByDay: Map<LocalDate, List<IngestionUiState>>,
    private val notesByDay: Map<LocalDate, List<TimedNote>>,
    private val ratingsByDay: Map<LocalDate, List<SymptomRating>>,
    private val onEditIngestion: (IngestionUiState) -> Unit,
    private val onEditTimedNote: (TimedNote) -> Unit,
    private val onEditRating: (SymptomRating) -> Unit,
    private val experienceStart: Instant?,
    private val resolvedOption: SavedTimeDisplayOption,
    private val now: MutableState<Instant>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A day missing from a map gives an empty list, not null. Only the ingestions are
        // re-sorted; notes and ratings keep the order the maps hold.
        val ingestions =
            ingestionsByDay[day].orEmpty().sortedBy { it.timestamp }
        val notes = notesByDay[day].orEmpty()
        val dayRatings = ratingsByDay[day].orEmpty()
        // The formatter is rebuilt only when the start, the option or the now holder itself
        // changes. It reads now.value each time it is called, so new clock values reach it without
        // a new lambda.
        val formatterContext =
            remember(experienceStart, resolvedOption, now) {
                { time: Instant -> formatTimeForOption(time, resolvedOption, experienceStart, now.value) }
            }
        DayCard(
            day = day,
            ingestions = ingestions,
            notes = notes,
            symptomRatings = dayRatings,
            onEditIngestion = onEditIngestion,
            onEditNote = onEditTimedNote,
            onEditRating = onEditRating,
            formatTime = formatterContext,
        )
    }
}
