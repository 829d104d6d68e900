/*
 * Holds the display strings and numeric id for one breaks timeline row.
 */
package com.cybenex.kjournal.ui.stats

data class BreaksTimelineEntry(
    val id: Int,
    val relative: String,
    val dateHeader: String,
    val title: String,
    val time: String,
)
