/*
 * Carries one named numeric value and its color as a segment.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

data class StatsBucketSegment(
    val name: String,
    val value: Double,
    val color: AdaptiveColor,
)
