package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.stats.StatsDateRange

import kotlinx.coroutines.CoroutineScope

/** Effect that loads the experience list of [substance] within [dateRange]. */
class StatsExperienceListLoad(
    val viewModel: StatsDrillDownViewModel,
    val substance: String,
    val dateRange: StatsDateRange,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // true selects the experience list; the ingestion effect passes false with the same range
        // and substance.
        viewModel.load(dateRange, true, substance)
    }
}
