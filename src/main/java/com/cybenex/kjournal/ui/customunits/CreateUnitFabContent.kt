/*
 * Shows the "Create" floating button that saves the form as a custom unit. A tap launches a
 * SaveUnitAction in the given coroutine scope, and that action inserts the unit and then calls
 * onSaved. The click handler is remembered together with its job, so a second save cannot start
 * while the same handler is in use.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CreateUnitFabContent(
        private val scope: CoroutineScope,
        private val viewModel: CreateUnitForSubstanceViewModel,
        private val onSaved: () -> Unit,
        private val name: MutableState<String>,
        private val unit: MutableState<String>,
        private val unitPlural: MutableState<String>,
        private val note: MutableState<String>,
        private val color: MutableState<AdaptiveColor?>,
        private val dose: MutableState<String>,
        private val isEstimate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The handler and its job are rebuilt only when scope, viewModel or onSaved change, and a
        // rebuild clears the guard. The form states are not keys. They are read through .value
        // only when the save runs, so the save uses the text as it stands at the tap.
        val onClick =
                remember<() -> Unit>(scope, viewModel, onSaved) {
                    // This is local to the remembered block, so it lives as long as this handler
                    // does. In this code it is set once and never cleared.
                    var job: Job? = null
                    val action: () -> Unit = action@{
                        // Once a save has started, later taps are ignored: also one that comes
                        // after the save has ended but before the screen has closed.
                        if (job != null) return@action
                        // The tap returns at once. The insert and the onSaved call run later in
                        // scope, in that order.
                        job = scope.launch {
                            SaveUnitAction(
                                    viewModel,
                                    onSaved,
                                    name,
                                    unit,
                                    unitPlural,
                                    note,
                                    color,
                                    dose,
                                    isEstimate
                            )()
                        }
                    }
                    action
                }
        ExtendedFloatingActionButton(
                onClick = onClick,
                containerColor = CustomUnitPalette.fabContainer,
                contentColor = CustomUnitPalette.fabContent,
                text = { Text(text = "Create") },
                icon = { Icon(imageVector = Icons.Default.Add, contentDescription = "Create") },
                modifier =
                        Modifier.navigationBarsPadding()
                                .imePadding()
                                .offset(y = (-24).dp), // lifts FAB 24dp
        )
    }
}
