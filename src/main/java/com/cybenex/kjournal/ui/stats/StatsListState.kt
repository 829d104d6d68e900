/*
 * Holds a stats list's loading flag with its experiences and ingestions, starting as loading with
 * both lists empty.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion

data class StatsListState(val isLoading: Boolean = true, val experiences: List<Experience> = emptyList(), val ingestions: List<Ingestion> = emptyList())
