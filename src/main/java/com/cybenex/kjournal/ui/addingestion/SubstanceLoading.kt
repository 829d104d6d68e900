/*
 * Looks up a substance by name through the view model's repository and stores the result in the
 * given Compose state.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.data.substances.SubstanceDto

suspend fun loadSubstanceInto(
    vm: AddIngestionViewModel,
    name: String,
    substance: MutableState<SubstanceDto?>
) {
    substance.value = vm.substanceRepository.findSubstance(name)
}
