package com.cybenex.kjournal.ui.stats

/** The breaks screen: one tolerance card per substance, then their past ingestions, newest first. */
data class StatsBreaksState(
    val cards: List<BreaksToleranceCard>,
    val entries: List<BreaksTimelineEntry>,
)
