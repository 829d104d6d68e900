/*
 * Suspends while the view model's substance repository looks up the name, then writes the result
 * into the given state, replacing any previous value.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.data.substances.SubstanceDto

private suspend fun loadSubstance(
    viewModel: AddIngestionViewModel,
    substanceName: String,
    substance: MutableState<SubstanceDto?>
) {
    substance.value = viewModel.substanceRepository.findSubstance(substanceName)
}
