/*
 * Exposes journal rows, the substance catalog, companion colours and two settings to the journal
 * screen as state flows. Each repository or settings flow is shared with WhileSubscribed(2). It is
 * collected only while the UI observes it, and collection stops 2 ms after the last collector
 * leaves. The catalog loads once when the view model is created. The calendar toggle writes to
 * settings, and the new value comes back through isJournalCalendar.
 */
package com.cybenex.kjournal.ui.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.repository.JournalRepository
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JournalViewModel(
    journalRepository: JournalRepository,
    private val journalDao: JournalDao,
    private val substanceRepository: SubstanceRepository,
    private val settings: SettingsRepository,
) : ViewModel() {
    /** The repository's journal data as a state flow. Null until first emission. */
    val journalData =
        journalRepository.journalData.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), null)

    /**
     * Starts as an empty list, so this value alone cannot tell "not loaded yet" apart from "no
     * rows".
     */
    val experienceRows: StateFlow<List<JournalExperienceRow>> =
        journalRepository.experienceRows
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    /**
     * Holds null until the load launched in init completes, so readers of catalog must handle that
     * gap.
     */
    private val _catalog = MutableStateFlow<com.cybenex.kjournal.data.substances.SubstanceCatalog?>(null)
    val catalog: StateFlow<com.cybenex.kjournal.data.substances.SubstanceCatalog?> = _catalog.asStateFlow()

    /** Substance name → its chosen colour, read again whenever the rows change. */
    val companions: StateFlow<Map<String, AdaptiveColor>> =
        journalRepository.experienceRows.map {
            // The row list itself is ignored: each rows emission only triggers a fresh DAO read,
            // so a colour change shows up only when the rows re-emit. If two companions share a
            // name, associate keeps the last colour.
            journalDao.getSubstanceCompanions().associate { it.substanceName to it.color }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyMap())

    /** Per-substance independent rendering (Settings). */
    val substanceHeightsIndependent: StateFlow<Boolean> =
        settings.areSubstanceHeightsIndependent
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), false)

    /** Journal card layout: true = calendar (month × day grid), false = cards. */
    val isJournalCalendar: StateFlow<Boolean> =
        settings.isJournalCalendar
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), false)

    init {
        viewModelScope.launch { _catalog.value = substanceRepository.catalog() }
    }

    /**
     * Does not set isJournalCalendar directly; the new value appears only after the settings flow
     * emits it.
     */
    fun setJournalCalendar(value: Boolean) {
        viewModelScope.launch { settings.setJournalCalendar(value) }
    }

}
