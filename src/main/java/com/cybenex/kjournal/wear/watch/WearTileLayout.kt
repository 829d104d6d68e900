/*
 * Resolves stored tile layout keys, falling back to GRAPH for a null or unknown key, which matches
 * the WearUiSettings default.
 */
package com.cybenex.kjournal.wear.watch

enum class WearTileLayout(val key: String) {
    SUMMARY("summary"),
    GRAPH("graph"),
    STATS("stats");

    companion object {
        fun from(value: String?): WearTileLayout = entries.firstOrNull { it.key == value } ?: GRAPH
    }
}
