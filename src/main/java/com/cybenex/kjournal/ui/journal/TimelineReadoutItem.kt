/*
 * Holds one substance's readout line; percent is null without a four-phase shape.
 */
package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

data class TimelineReadoutItem(
    val name: String,
    val adaptiveColor: AdaptiveColor,
    val text: String,
    val percent: Int?,
)
