/*
 * Lays out the create-unit form as one vertically scrolling column holding two cards: unit
 * details, then default dose. The class is built once with the shared state holders, and invoke is
 * called during composition with the scaffold's padding. Each section gets the same MutableState
 * objects rather than copies, so what the user types there is what other holders of those states
 * read later.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

internal class CreateUnitBodyContent(
        private val nameFocus: FocusRequester,
        private val name: MutableState<String>,
        private val unit: MutableState<String>,
        private val unitPlural: MutableState<String>,
        private val note: MutableState<String>,
        private val color: MutableState<AdaptiveColor?>,
        private val showColorPicker: MutableState<Boolean>,
        private val dose: MutableState<String>,
        private val substanceName: String,
        private val state: State<CreateUnitForSubstanceViewModel.State>,
        private val isEstimate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding is applied before verticalScroll, so insets stay fixed while the
        // content scrolls. The paddings after it sit inside the scrolled content and move with it.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .padding(padding)
                                .verticalScroll(rememberScrollState())
                                .padding(horizontal = 10.dp)
                                .padding(top = 8.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
        ) {
            // Only name, unit, plural, note, colour and the colour-picker flag go to the details
            // section. The dose section gets its own separate set of states.
            EditorCard {
                UnitDetailsSection(
                        nameFocus = nameFocus,
                        name = name,
                        unit = unit,
                        unitPlural = unitPlural,
                        note = note,
                        color = color,
                        showColorPicker = showColorPicker,
                )
            }
            EditorCard {
                DefaultDoseSection(
                        dose = dose,
                        substanceName = substanceName,
                        state = state,
                        isEstimate = isEstimate,
                )
            }
            // Below the last card this leaves 8dp of column spacing, this 8dp spacer and 24dp of
            // bottom padding. That is 40dp in all, so the last field can scroll clear of the
            // floating button.
            Spacer(Modifier.height(8.dp))
        }
    }
}
