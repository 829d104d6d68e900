package com.cybenex.kjournal.domain.stats

import java.time.temporal.ChronoUnit

/** Width of one bar of the stats trend chart. */
enum class StatsBucketSize(val unit: ChronoUnit) {
    DAY(ChronoUnit.DAYS),
    WEEK(ChronoUnit.WEEKS),
    MONTH(ChronoUnit.MONTHS),
    YEAR(ChronoUnit.YEARS),
}
