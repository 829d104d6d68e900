/*
 * Holds one ingestion's curve: start second, phase ranges, scaled and raw heights, and flags
 * choosing trapezoid or smooth curve.
 */
package com.cybenex.kjournal.ui.journal

data class TimelineShape(
    val startSeconds: Float,
    val onset: TimelineRange,
    val comeup: TimelineRange,
    val peak: TimelineRange,
    val offset: TimelineRange?,
    val afterglow: TimelineRange?,
    val heightFraction: Float,
    val smooth: Boolean = true,
    val rawHeightFraction: Float = heightFraction,
    val fullTimeline: Boolean = true,
    val peakControlPercent: Float = 0.5f,
) {
    /**
     * A smooth shape ignores comeup and peak, spanning only onset midpoint plus offset.
     */
    val contentWidthSeconds: Float
        get() = if (smooth) {
            onset.midSeconds + (offset?.at(peakControlPercent) ?: 0f)
        } else {
            onset.midSeconds +
                comeup.midSeconds +
                peak.at(peakControlPercent) +
                (offset?.at(peakControlPercent) ?: 0f)
        }
}
