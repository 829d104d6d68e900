package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.stats.StatsBucketSize
import java.time.LocalDate

/** Preset ranges of the stats detail: the last [count] buckets of [bucket], this one included. */
enum class StatsRangePreset(val label: String, val bucket: StatsBucketSize, private val count: Long) {
    DAYS_30("30일", StatsBucketSize.DAY, 30),
    WEEKS_26("26주", StatsBucketSize.WEEK, 26),
    MONTHS_12("12개월", StatsBucketSize.MONTH, 12),
    YEARS_10("10년", StatsBucketSize.YEAR, 10);

    /** First day of the range that ends on [today]: the start of its first bucket. */
    fun startDate(today: LocalDate): LocalDate =
        StatsDetailViewModel.alignBucket(bucket, today.minus(count - 1, bucket.unit))

    companion object {
        val DEFAULT = MONTHS_12
    }
}
