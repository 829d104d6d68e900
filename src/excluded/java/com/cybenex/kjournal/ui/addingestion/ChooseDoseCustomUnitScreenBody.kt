/*
 * Lays out the scrolling body of the custom-unit dose screen. Three cards show the unit and route
 * details, the component list, and an editable dose field with an estimate switch, and two text
 * buttons follow them. The caller owns every MutableState passed in, and the text field and switch
 * write straight back into it. The save button reads that state only when tapped, records through
 * the view model in the given scope, and then calls onSaved. The other button hands the current
 * unit's id to onNewUnit.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.AddCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.R
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Apart from the scroll position, this holds no state of its own: every value shown or edited
 * comes from the parameters, and every action goes out through viewModel, onSaved or onNewUnit.
 */
@Composable
private fun ChooseDoseCustomUnitScreenBody(
    padding: PaddingValues,
    scope: CoroutineScope,
    viewModel: ChooseDoseCustomUnitViewModel,
    experienceId: Int,
    route: AdministrationRoute,
    onSaved: () -> Unit,
    onNewUnit: (Int?) -> Unit,
    unit: CustomUnit?,
    componentsState: MutableState<List<Component>?>,
    roaInfoState: MutableState<ChooseDoseCustomUnitRoaInfo?>,
    doseValue: Double?,
    doseTextState: MutableState<String>,
    isEstimateState: MutableState<Boolean>,
    stdDevTextState: MutableState<String>,
) {
    // The scaffold padding comes before verticalScroll, so the scroll area stays inside it; the
    // 10.dp padding after it belongs to the scrolled content and moves with the cards.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Unit and route information
        AddIngestionCard {
            // roaInfo is read from state at this point, so the card recomposes when the view model
            // fills it in; until then it is null.
            ChooseDoseCustomUnitScreenContent(
                unit = unit,
                route = route,
                roaInfo = roaInfoState.value,
            )
        }

        // Component list
        AddIngestionCard {
            // Components may still be null before loading, and that null is passed on unchanged.
            ChooseDoseCustomUnitScreenBreaks(
                components = componentsState.value,
            )
        }

        // Editable dose info
        AddIngestionCard {
            // The string is resolved once here and reused as the text field's label.
            val doseClipboardText = stringResource(R.string.substance_add_custom_unit_dose_clipboard)

            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The text field takes weight(1f), so it fills whatever width the switch and its
                // label leave over.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // INPUT FIELD
                    OutlinedTextField(
                        modifier = Modifier.weight(1f),
                        value = doseTextState.value,
                        onValueChange = { doseTextState.value = it },
                        label = { Text(doseClipboardText) },
                        singleLine = true,
                    )

                    // TOGGLE (Estimate)
                    val estimateLabel = stringResource(R.string.c_dosis_estimate)
                    // The two strings are joined with nothing between them to form the switch's
                    // label.
                    val uncertaintyLabel = stringResource(R.string.c_dosis_uncertainty)
                    
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Toggling only flips the caller's state; the flag takes effect when a
                        // save action reads it.
                        Switch(
                            checked = isEstimateState.value,
                            onCheckedChange = { isEstimateState.value = it },
                        )
                        Text(
                            text = estimateLabel + uncertaintyLabel,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(end = 2.dp),
                        )
                    }
                }
            }
        }

        // Record without a dose value
        TextButton(
            onClick = {
                scope.launch {
                    viewModel.record(
                        experienceId = experienceId,
                        route = route,
                        numericValue = null,
                        isEstimate = isEstimateState.value,
                        slightUncertaintyDouble = stdDevTextState.value.toDoubleOrNull(),
                    )
                    // This runs in the same coroutine, after record returns, so it is not reached
                    // if record throws.
                    onSaved()
                }
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = CustomUnitPalette.primaryAccent,
            ),
        ) {
            // The contentDescription matches the button text, so screen readers announce the same
            // action.
            Icon(
                imageVector = Icons.Outlined.Add,
                contentDescription = stringResource(R.string.dose_action_save_dose),
                modifier = Modifier.size(ButtonDefaults.IconSize),
            )
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            Text(stringResource(R.string.dose_action_save_dose))
        }

        // Add another unit
        TextButton(
            onClick = { onNewUnit(unit?.id) },
            colors = ButtonDefaults.textButtonColors(
                contentColor = CustomUnitPalette.primaryAccent,
            ),
        ) {
            // This button passes unit?.id to onNewUnit, which is null when no unit was supplied,
            // and leaves the next step to the caller.
            Icon(
                imageVector = Icons.Outlined.AddCircle,
                contentDescription = stringResource(R.string.substance_add_custom_unit_add_from_other_substance),
                modifier = Modifier.size(ButtonDefaults.IconSize),
            )
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            Text(stringResource(R.string.substance_add_custom_unit_add_from_other_substance))
        }

        // A trailing 24.dp gap below the last button, inside the scrolled content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
