/*
 * Draws the check-mark floating action button that saves the dose. On tap it launches in the
 * caller's scope and passes the dose, the estimate flag and the parsed standard deviation to the
 * view model's record. It then calls onSaved once record returns.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ChooseDoseCustomUnitSaveFab(
    doseValue: Double?,
    scope: CoroutineScope,
    viewModel: ChooseDoseCustomUnitViewModel,
    experienceId: Int,
    route: AdministrationRoute,
    onSaved: () -> Unit,
    isEstimateState: MutableState<Boolean>,
    stdDevTextState: MutableState<String>,
) {
    // The button shows with or without a dose: a null dose records the ingestion without one.
    FloatingActionButton(
        onClick = {
            scope.launch {
                // The standard-deviation text is parsed at tap time: "1.5" gives 1.5, and blank or
                // invalid text gives null.
                viewModel.record(
                    experienceId = experienceId,
                    route = route,
                    dose = doseValue,
                    isEstimate = isEstimateState.value,
                    estimatedDoseStandardDeviation = stdDevTextState.value.toDoubleOrNull(),
                )
                // This follows record in the same coroutine, so it is skipped if record throws.
                onSaved()
            }
        },
        containerColor = CustomUnitPalette.fabContainer,
        contentColor = CustomUnitPalette.fabContent,
    ) {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "saveDose",
        )
    }
}
