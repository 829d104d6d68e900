/*
 * Loads the ingestions for a stats drill-down, limited to a date range when one is given. It keeps
 * those whose substance matches by stored or display name. It then publishes into the view model's
 * state either the linked experiences or the ingestions, newest first.
 */
package com.cybenex.kjournal.ui.stats

import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.feature.menhera.MenheraSource
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun StatsDrillDownViewModel.load(
    dateRange: StatsDateRange?,
    experienceRows: Boolean,
    substance: String?,
) {
    viewModelScope.launch {
        // Publishing a fresh loading state clears rows from the previous load before the query
        // runs.
        _state.value = StatsListState(isLoading = true)

        val zone = ZoneId.systemDefault()
        val allIngestions: List<Ingestion> = if (dateRange == null) {
            dao.getIngestions()
        } else {
            val start = dateRange.start.atStartOfDay(zone).toInstant()
            // The exclusive end is local midnight after dateRange.end, so the last day is fully
            // included: a range ending on day D queries up to D+1 at 00:00.
            val end = dateRange.end.plusDays(1).atStartOfDay(zone).toInstant()
            dao.getIngestionsBetween(start, end).first()
        }

        // Match either the stored substance name or its display name
        val filtered = allIngestions.filter { i ->
            if (i.substanceName == substance) true
            else {
                // A null stored name can match only through the equality above, when substance is
                // also null.
                val key = i.substanceName ?: return@filter false
                val display = MenheraSource.displayName(key) ?: key
                display == substance
            }
        }

        if (experienceRows) {
            // The set merges ingestions from the same experience. Ids whose lookup returns null
            // are skipped.
            val experienceIds = filtered.map { it.experienceId }.toSet()
            val experiences = experienceIds.mapNotNull { id -> dao.getExperience(id) }
                .sortedByDescending { it.sortDate }
            _state.value = StatsListState(isLoading = false, experiences = experiences)
        } else {
            _state.value = StatsListState(
                isLoading = false,
                ingestions = filtered.sortedByDescending { i -> i.time },
            )
        }
    }
}
