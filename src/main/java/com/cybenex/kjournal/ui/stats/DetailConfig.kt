/*
 * Describes a stats detail view's settings: stats type, preset or custom range, bucket size and
 * deselected names.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType
import java.time.LocalDate

data class DetailConfig(
    val statsType: StatsType,
    val preset: StatsRangePreset,
    val customRange: StatsDateRange?,
    val customBucketSize: StatsBucketSize,
    val deselected: Set<String>,
) {
    /**
     * A custom range wins; otherwise the range runs from the preset's start date, computed from
     * today, to today, and is recomputed on each read.
     */
    val range: StatsDateRange
        get() = customRange ?: StatsDateRange(preset.startDate(LocalDate.now()), LocalDate.now())
}
