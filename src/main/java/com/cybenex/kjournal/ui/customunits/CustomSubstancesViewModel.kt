/*
 * Holds the custom substances shown on screen, starting empty until load is called. Each load
 * launches a read from the dao and replaces the whole list when that read returns.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomSubstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CustomSubstancesViewModel(private val dao: JournalDao) : ViewModel() {
    private val _substances: MutableStateFlow<List<CustomSubstance>> = MutableStateFlow(emptyList())

    val substances: StateFlow<List<CustomSubstance>> = _substances.asStateFlow()

    /**
     * Calls are not deduplicated: each launches its own read, and whichever finishes last sets the
     * list.
     */
    fun load() {
        viewModelScope.launch {
            _substances.value = dao.getCustomSubstances()
        }
    }
}
