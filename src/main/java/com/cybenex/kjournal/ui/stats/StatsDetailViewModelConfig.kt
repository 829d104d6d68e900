package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType

/** Bundles the current detail settings into one config snapshot. */
internal fun detailConfigOf(
    type: StatsType,
    preset: StatsRangePreset,
    customRange: StatsDateRange?,
    bucketSize: StatsBucketSize,
    deselected: Set<String>,
): DetailConfig =
    DetailConfig(type, preset, customRange, bucketSize, deselected)
