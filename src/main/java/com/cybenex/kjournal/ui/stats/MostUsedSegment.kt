package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

/**
 * One chart segment: a name, its count and the AdaptiveColor to draw it with.
 */
data class MostUsedSegment(
    val name: String,
    val count: Int,
    val color: AdaptiveColor,
)
