package com.cybenex.kjournal.ui.stats

/**
 * Defaults describe the state before any load: loading, with no items.
 */
data class StatsListState(val isLoading: Boolean = true, val experiences: List<Any> = emptyList(), val ingestions: List<Any> = emptyList())
