package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.stats.StatsDateRange

import kotlinx.coroutines.CoroutineScope

/** Effect that loads the ingestion list of [substance] within [dateRange]. */
class StatsIngestionListLoad(
    val viewModel: StatsDrillDownViewModel,
    val substance: String,
    val dateRange: StatsDateRange,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // false selects the ingestion list; the experience effect passes true with identical
        // arguments.
        viewModel.load(dateRange, false, substance)
    }
}
