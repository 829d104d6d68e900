/*
 * Pairs an instant on the timeline with the readout items computed there.
 */
package com.cybenex.kjournal.ui.journal

import java.time.Instant

data class TimelineReadout(
    val instant: Instant,
    val items: List<TimelineReadoutItem>,
)
