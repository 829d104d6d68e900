package com.cybenex.kjournal.service.notification

// Maps elapsed seconds to an x coordinate on the timeline axis.
internal fun xOf(axisLeft: Float, pxPerSecond: Float, elapsedSeconds: Float): Float =
    axisLeft + elapsedSeconds * pxPerSecond
