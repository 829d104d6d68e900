/*
 * Looks up the default dose unit and the color for one substance taken by one route, once per view
 * model, and publishes both through state. The lookup runs in a coroutine started in init, so
 * observers first see the placeholder state and then the loaded one.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.data.substances.substanceRoa
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CreateUnitForSubstanceViewModel(
	val dao: JournalDao,
	private val substanceRepository: SubstanceRepository,
	val substanceName: String,
	val route: AdministrationRoute,
) : ViewModel() {
	/**
	 * Empty unit and null color mean the lookup has not finished yet.
	 */
	private val _state: MutableStateFlow<State> = MutableStateFlow(State("", null))
	val state: StateFlow<State> = _state.asStateFlow()

	init {
		viewModelScope.launch {
			val substance = substanceRepository.findSubstance(substanceName)
			val roa = substance.substanceRoa(route)
			// Empty when the substance has no entry for this route or that entry gives no dose
			// units.
			val defaultUnit = roa?.dose?.units.orEmpty()
			// A color stored for the substance wins; otherwise one is derived from the name.
			val substanceColor = dao.getSubstanceCompanion(substanceName)
				?.color
				?: defaultSubstanceColor(substanceName)
			_state.value = State(defaultUnit = defaultUnit, substanceColor = substanceColor)
		}
	}

	data class State(val defaultUnit: String, val substanceColor: AdaptiveColor?)
}
