package com.cybenex.kjournal.ui.stats

/**
 * Holds a most-used chart's names string, its buckets and the maxTotal value.
 */
data class MostUsedChartState(
    val names: String,
    val buckets: List<MostUsedBucket>,
    val maxTotal: Int,
)
