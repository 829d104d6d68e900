/*
 * Pairs a named lane and its colour with the tolerance window spans drawn in it.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

data class ToleranceLane(val name: String, val color: AdaptiveColor, val windows: List<ToleranceWindowSpan>)
