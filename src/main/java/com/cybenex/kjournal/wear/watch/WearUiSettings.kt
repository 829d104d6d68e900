/*
 * Holds the watch UI choices and derives from layout and visibleSections which screens to show and
 * in what order.
 */
package com.cybenex.kjournal.wear.watch

data class WearUiSettings(
    val theme: WearThemeMode = WearThemeMode.DARK,
    val layout: WearLayoutMode = WearLayoutMode.SUMMARY_FIRST,
    val accent: WearAccent = WearAccent.INDIGO,
    val visibleSections: Set<WearSection> = WearSection.defaultVisible,
    val tileLayout: WearTileLayout = WearTileLayout.GRAPH,
    val vibrateOnSync: Boolean = false,
) {
    fun orderedSections(): List<WearSection> {
        // Any layout other than GRAPH_FIRST takes the summary-first order; SETTINGS is in neither
        // list, so it is never returned.
        val ordered = when (layout) {
            WearLayoutMode.GRAPH_FIRST -> listOf(
                WearSection.TIMELINE,
                WearSection.SUMMARY,
                WearSection.STATUS,
                WearSection.RECENT,
                WearSection.STATS,
            )
            else -> listOf(
                WearSection.SUMMARY,
                WearSection.TIMELINE,
                WearSection.STATUS,
                WearSection.RECENT,
                WearSection.STATS,
            )
        }
        // With GRAPH_FIRST and {SUMMARY, STATS} visible, the result is [SUMMARY, STATS].
        return ordered.filter { it in visibleSections }
    }

    /**
     * Falls back to SUMMARY when no content section is visible.
     */
    fun initialSection(): WearSection = orderedSections().firstOrNull() ?: WearSection.SUMMARY
}
