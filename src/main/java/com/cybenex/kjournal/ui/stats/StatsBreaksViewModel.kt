/*
 * Builds the breaks screen for a given list of substance names. It makes one tolerance card per
 * name from the substance catalog. It also makes a newest-first timeline of the matching logged
 * ingestions, each with a relative age, a date, a description and a clock time. load runs on
 * viewModelScope, reads the catalog and the DAO, and then publishes both lists together into the
 * state flow, which starts empty.
 */
package com.cybenex.kjournal.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.ui.substances.formatDoseNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class StatsBreaksViewModel(
    private val dao: JournalDao,
    private val container: AppContainer,
) : ViewModel() {

    /**
     * Starts with two empty lists, so collectors see an empty screen until the first load
     * completes.
     */
    private val _state = MutableStateFlow(StatsBreaksState(emptyList(), emptyList()))
    val state: StateFlow<StatsBreaksState> = _state.asStateFlow()

    /**
     * Each call launches its own coroutine, so if calls overlap, whichever finishes last sets the
     * state.
     */
    fun load(substances: List<String>) {
        viewModelScope.launch {
            val catalog = container.substanceRepository.catalog()
            // Cards follow the input order, one per name, duplicates included; a name missing from
            // the catalog still gets a card with empty tolerance texts and no cross tolerances.
            val cards = substances.map { name ->
                val dto = catalog.find(name)
                BreaksToleranceCard(
                    name,
                    dto?.tolerance?.full.orEmpty(),
                    dto?.tolerance?.half.orEmpty(),
                    dto?.tolerance?.zero.orEmpty(),
                    catalog.find(name)?.crossTolerances.orEmpty(),
                )
            }

            val zone = ZoneId.systemDefault()
            val now = Instant.now()
            val ingestions = dao.getIngestions()
                .filter { it.substanceName in substances }
                .sortedByDescending { it.time }

            val entries = ingestions.map { ie ->
                val elapsedHours = Duration.between(ie.time, now).toMinutes() / 60.0
                val elapsedDays = elapsedHours / 24.0
                val elapsedWeeks = elapsedDays / 7.0
                // A month here is four weeks, so the year test below means more than 96 weeks.
                val elapsedMonths = elapsedWeeks / 4.0
                val localTime = ie.time.atZone(zone).toLocalDateTime()
                val nowLocal = now.atZone(zone).toLocalDateTime()
                // The first threshold exceeded picks the unit, e.g. 50 hours is about 2.08 days,
                // over 2, so it shows the day count between local date-times, 2.
                val elapsedText = when {
                    elapsedMonths / 12.0 > 2.0 -> "${ChronoUnit.YEARS.between(localTime, nowLocal)}년 전"
                    elapsedMonths > 3.0 -> "${ChronoUnit.MONTHS.between(localTime, nowLocal)}개월 전"
                    elapsedWeeks > 4.0 -> "${ChronoUnit.WEEKS.between(localTime, nowLocal)}주 전"
                    elapsedDays > 2.0 -> "${ChronoUnit.DAYS.between(localTime, nowLocal)}일 전"
                    // Rounds half up, e.g. 3.5 hours shows 4.
                    elapsedHours > 3.0 -> "${(elapsedHours + 0.5).toInt()}시간 전"
                    else -> "${ChronoUnit.MINUTES.between(localTime, nowLocal)}분 전"
                }
                val dateText = ie.time.atZone(zone)
                    .format(DateTimeFormatter.ofPattern("yyyy년 M월 d일", Locale.getDefault()))
                // Drops the dose part when dose is null and the route when its label is null; trim
                // removes the trailing space when units is null.
                val desc = listOfNotNull(
                    ie.dose?.let { "${it.formatDoseNumber()} ${ie.units.orEmpty()}".trim() },
                    ie.substanceName,
                    RouteLabels.label(ie.administrationRoute),
                ).joinToString(" ")
                val timeText = ie.time.atZone(zone)
                    .format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
                BreaksTimelineEntry(ie.id, elapsedText, dateText, desc, timeText)
            }

            _state.value = StatsBreaksState(cards, entries)
        }
    }
}
