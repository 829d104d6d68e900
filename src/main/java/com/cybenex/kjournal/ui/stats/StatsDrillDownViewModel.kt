/*
 * Holds the journal DAO and the drill-down list state. The load extension writes _state, while
 * observers read the read-only state view of the same flow.
 */
package com.cybenex.kjournal.ui.stats

import androidx.lifecycle.ViewModel
import com.cybenex.kjournal.data.room.dao.JournalDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StatsDrillDownViewModel(
    val dao: JournalDao,
) : ViewModel() {

    val _state = MutableStateFlow(StatsListState())
    val state: StateFlow<StatsListState> = _state.asStateFlow()

}
