/*
 * Turns the route-of-administration dialog's text and unit states into an updated CustomRoaInfo
 * when invoked, and hands the result to onSave. Because it implements Function0<Unit>, an instance
 * can stand wherever a () -> Unit handler is expected. The states are read only at invoke time, so
 * the saved values are whatever the fields hold when it runs.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo

/** Builds the edited route info from the dialog's fields; unparsable doses keep their previous value. */
class RoaSaveAction(
    val onSave: (CustomRoaInfo) -> Unit,
    val info: CustomRoaInfo,
    val lightMinDoseState: MutableState<String>,
    val commonMinDoseState: MutableState<String>,
    val strongMinDoseState: MutableState<String>,
    val heavyMinDoseState: MutableState<String>,
    val onsetMinState: MutableState<String>,
    val onsetMaxState: MutableState<String>,
    val onsetUnitState: MutableState<DurationUnits>,
    val comeupMinState: MutableState<String>,
    val comeupMaxState: MutableState<String>,
    val comeupUnitState: MutableState<DurationUnits>,
    val peakMinState: MutableState<String>,
    val peakMaxState: MutableState<String>,
    val peakUnitState: MutableState<DurationUnits>,
    val offsetMinState: MutableState<String>,
    val offsetMaxState: MutableState<String>,
    val offsetUnitState: MutableState<DurationUnits>,
) : Function0<Unit> {
    override fun invoke() {
        // copy leaves every field not named here as it is in info. The four dose thresholds fall
        // back to info's value when parsing yields null. The onset, comeup, peak and offset bounds
        // have no fallback, so a null parse clears them: the same bad input keeps the old
        // lightMinDose but empties onsetMin. Units are taken straight from their states.
        val updated =
            info.copy(
                lightMinDose = lightMinDoseState.value.parseDoubleOrNull() ?: info.lightMinDose,
                commonMinDose =
                    commonMinDoseState.value.parseDoubleOrNull() ?: info.commonMinDose,
                strongMinDose =
                    strongMinDoseState.value.parseDoubleOrNull() ?: info.strongMinDose,
                heavyMinDose =
                    heavyMinDoseState.value.parseDoubleOrNull() ?: info.heavyMinDose,
                onsetMin = onsetMinState.value.parseDoubleOrNull(),
                onsetMax = onsetMaxState.value.parseDoubleOrNull(),
                onsetUnit = onsetUnitState.value,
                comeupMin = comeupMinState.value.parseDoubleOrNull(),
                comeupMax = comeupMaxState.value.parseDoubleOrNull(),
                comeupUnit = comeupUnitState.value,
                peakMin = peakMinState.value.parseDoubleOrNull(),
                peakMax = peakMaxState.value.parseDoubleOrNull(),
                peakUnit = peakUnitState.value,
                offsetMin = offsetMinState.value.parseDoubleOrNull(),
                offsetMax = offsetMaxState.value.parseDoubleOrNull(),
                offsetUnit = offsetUnitState.value,
            )
        // onSave receives the new copy, and info itself is left unchanged.
        onSave(updated)
    }
}
