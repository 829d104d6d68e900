/*
 * Looks up a substance by name through the view model's repository, suspending until it returns,
 * and stores the result in the caller's state.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.data.substances.SubstanceDto

internal suspend fun loadSubstanceForRoute(
    viewModel: AddIngestionViewModel,
    substanceName: String,
    substance: MutableState<SubstanceDto?>
) {
    substance.value = viewModel.substanceRepository.findSubstance(substanceName)
}
