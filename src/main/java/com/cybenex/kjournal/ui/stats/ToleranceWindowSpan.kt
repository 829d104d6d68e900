/*
 * Records an ingestion time with the start, end and type of the tolerance window that follows it.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.domain.tolerance.ToleranceType

import java.time.Instant

data class ToleranceWindowSpan(val ingestionTime: Instant, val start: Instant, val end: Instant, val type: ToleranceType)
