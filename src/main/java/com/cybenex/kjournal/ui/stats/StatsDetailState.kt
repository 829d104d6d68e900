/*
 * Holds one immutable snapshot of a statistics detail screen: the chosen type, preset, bucket
 * size, optional date range, substance filter, list items and chart buckets.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType

/**
 * As a data class, copy() builds updated states and equality compares all fourteen fields,
 * including the nullable dateRange.
 */
data class StatsDetailState(
    val statsType: StatsType,
    val preset: StatsRangePreset,
    val bucketSize: StatsBucketSize,
    val dateRange: StatsDateRange?,
    val sinceLabel: String,
    val deselectedSubstances: Set<String>,
    val allSubstances: List<String>,
    val items: List<Any>,
    val buckets: List<StatsBucketBar>,
    val maxBucketTotal: Double,
    val companionColors: Map<String, AdaptiveColor>,
    val hasAnyIngestions: Boolean,
    val rangeIngestionCount: Int,
    val tooManyBuckets: Boolean,
)
