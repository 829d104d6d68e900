package com.cybenex.kjournal.ui.stats

/**
 * maxTotal is stored, not derived, so it must be kept in step with buckets.
 */
data class MostUsedChartState(
    val names: String,
    val buckets: List<MostUsedDayBucket>,
    val maxTotal: Int,
)
