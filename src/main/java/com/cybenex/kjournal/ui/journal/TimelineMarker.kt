/*
 * Holds a note or rating label placed seconds after timeline start.
 */
package com.cybenex.kjournal.ui.journal

data class TimelineMarker(
    val seconds: Float,
    val label: String,
)
