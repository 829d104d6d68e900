/*
 * Seeds the form once from the view model's state: it sets a default unit and the substance
 * colour.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

internal class InitialiseStateEffect(
        private val colorInitialised: MutableState<Boolean>,
        private val unit: MutableState<String>,
        private val state: State<CreateUnitForSubstanceViewModel.State>,
        private val color: MutableState<AdaptiveColor?>,
) {
    suspend operator fun invoke() {
        // The flag is set whether or not anything was copied, so any later call does nothing.
        if (!colorInitialised.value) {
            // The default unit is applied only when the field is blank, so text the user has
            // already entered is kept.
            if (unit.value.isBlank()) unit.value = state.value.defaultUnit
            // A null substance colour leaves the current colour unchanged.
            state.value.substanceColor?.let { color.value = it }
            colorInitialised.value = true
        }
    }
}
