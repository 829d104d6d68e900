/*
 * Date range for statistics, given as start and end LocalDate values.
 */
package com.cybenex.kjournal.domain.stats

import java.time.LocalDate

data class StatsDateRange(
    val start: LocalDate,
    val end: LocalDate
)
