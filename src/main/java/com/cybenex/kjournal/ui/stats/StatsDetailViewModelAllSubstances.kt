/*
 * Turns ingestions into a sorted, duplicate-free list of substance display names, and builds a
 * default date range from a preset.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.SubstanceResolver
import com.cybenex.kjournal.feature.menhera.MenheraSource
import java.time.LocalDate

internal fun substanceNamesOf(
    ingestions: List<Ingestion>,
    resolver: SubstanceResolver?,
): List<String> {
    // Without a resolver no entries can be found, so the result is empty.
    if (resolver == null) return emptyList()
    // Names become display names before the set is built, so two entries with one display name
    // appear once.
    return ingestions
        .flatMap { resolver.entriesOf(it) }
        .map { entry -> MenheraSource.displayName(entry.name) ?: entry.name }
        .toSet()
        .toList()
        .sorted()
}

/**
 * A supplied range is returned unchanged; otherwise the range runs from the preset's start date to
 * today.
 */
internal fun rangeOrDefault(
    range: StatsDateRange?,
    preset: StatsRangePreset,
): StatsDateRange =
    range ?: StatsDateRange(
        start = preset.startDate(LocalDate.now()),
        end = LocalDate.now(),
    )
