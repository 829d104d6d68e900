/*
 * Wraps a dose recording in a no-argument callable: each call launches a coroutine in the given
 * scope that passes the stored route, dose, notification id, completion callback and both UI
 * states to the view model's recordDose.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.ui.addingestion.ChooseDoseCustomUnitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChooseDoseRecordAction(
    private val viewModel: ChooseDoseCustomUnitViewModel,
    private val route: AdministrationRoute,
    private val onFinish: () -> Unit,
    private val scope: CoroutineScope,
    private val dose: Double?,
    private val notificationId: Int,
    private val hintExpanded: MutableState<Boolean>,
    private val doseSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // invoke returns before the dose is recorded; onFinish is not called here but handed on to
        // recordDose as onDone.
        scope.launch {
            viewModel.recordDose(
                route = route,
                userDose = dose,
                notificationId = notificationId,
                onDone = onFinish,
                hintExpanded = hintExpanded,
                doseSheetVisible = doseSheetVisible,
            )
        }
    }
}
