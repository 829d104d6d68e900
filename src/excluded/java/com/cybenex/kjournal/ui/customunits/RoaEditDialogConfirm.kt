/*
 * Renders the confirm button of the route edit dialog. On click, it reads the caller-owned text
 * and unit states, parses them into numbers and passes an edited copy of the given CustomRoaInfo
 * to onConfirm. Each of the four duration phases goes through the same steps: parse the minimum,
 * parse the optional maximum, build a DurationValue range, then copy that range with the chosen
 * unit into the route's existing phase object. The states are read when the button is clicked, not
 * when it is composed, so the copy reflects whatever they hold at that moment.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.cybenex.kjournal.R
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DurationValue

@Composable
fun RoaEditDialogConfirm(
    onConfirm: (CustomRoaInfo) -> Unit,
    roa: CustomRoaInfo,
    light: MutableState<String>,
    common: MutableState<String>,
    strong: MutableState<String>,
    heavy: MutableState<String>,
    onsetMin: MutableState<String>,
    onsetMax: MutableState<String?>,
    onsetUnit: MutableState<DurationUnits>,
    comeupMin: MutableState<String>,
    comeupMax: MutableState<String?>,
    comeupUnit: MutableState<DurationUnits>,
    peakMin: MutableState<String>,
    peakMax: MutableState<String?>,
    peakUnit: MutableState<DurationUnits>,
    offsetMin: MutableState<String>,
    offsetMax: MutableState<String?>,
    offsetUnit: MutableState<DurationUnits>,
) {
    // Builds the edited route info from the current field values
    TextButton(onClick = {
        val baseOnset = roa.effectDurationOnset
        val onsetMinNum = onsetMin.value.toDoubleOrNull()
        val onsetDurationRange = if (onsetMinNum == null) {
            // A blank or non-numeric minimum, such as "" or "abc", clears the onset range whatever
            // the maximum holds.
            null
        } else {
            val maxVal = onsetMax.value
            // A null maximum gives an open range: min "2" with max null yields DurationValue(2.0,
            // null), while max "3" yields (2.0, 3.0).
            val durationValue = maxVal?.toDoubleOrNull()
            // A maximum that is present but not a number drops the whole range
            if (durationValue == null && maxVal != null) {
                // An empty string counts as present here, so min "2" with max "" also ends up with
                // a null range.
                null
            } else {
                // This range and onsetUnit are then copied into the route's existing onset. When
                // roa.effectDurationOnset is null, the safe call keeps the phase null and the
                // typed onset values are dropped.
                DurationValue(min = onsetMinNum, max = durationValue)
            }
        }
        val newOnset = baseOnset?.copy(
            duration = onsetDurationRange,
            durationUnit = onsetUnit.value
        )

        val baseComeup = roa.effectDurationComeup
        val comeupMinNum = comeupMin.value.toDoubleOrNull()
        val comeupDurationRange = if (comeupMinNum == null) {
            // Comeup, peak and offset repeat the onset parsing with their own states, so the same
            // null, empty and non-numeric cases apply to each phase.
            null
        } else {
            val maxVal = comeupMax.value
            val durationValue = maxVal?.toDoubleOrNull()
            if (durationValue == null && maxVal != null) {
                null
            } else {
                DurationValue(min = comeupMinNum, max = durationValue)
            }
        }
        val newComeup = baseComeup?.copy(
            duration = comeupDurationRange,
            durationUnit = comeupUnit.value
        )

        val basePeak = roa.effectDurationPeak
        val peakMinNum = peakMin.value.toDoubleOrNull()
        val peakDurationRange = if (peakMinNum == null) {
            null
        } else {
            val maxVal = peakMax.value
            val durationValue = maxVal?.toDoubleOrNull()
            if (durationValue == null && maxVal != null) {
                null
            } else {
                DurationValue(min = peakMinNum, max = durationValue)
            }
        }
        val newPeak = basePeak?.copy(
            duration = peakDurationRange,
            durationUnit = peakUnit.value
        )

        val baseOffset = roa.effectDurationOffset
        val offsetMinNum = offsetMin.value.toDoubleOrNull()
        val offsetDurationRange = if (offsetMinNum == null) {
            null
        } else {
            val maxVal = offsetMax.value
            val durationValue = maxVal?.toDoubleOrNull()
            if (durationValue == null && maxVal != null) {
                null
            } else {
                DurationValue(min = offsetMinNum, max = durationValue)
            }
        }
        val newOffset = baseOffset?.copy(
            duration = offsetDurationRange,
            durationUnit = offsetUnit.value
        )

        onConfirm(
            roa.copy(
                dosageThresholdLight = light.value.toDoubleOrNull(),
                dosageThresholdCommon = common.value.toDoubleOrNull(),
                dosageThresholdStrong = strong.value.toDoubleOrNull(),
                dosageThresholdHeavy = heavy.value.toDoubleOrNull(),
                effectDurationOnset = newOnset,
                effectDurationComeup = newComeup,
                effectDurationPeak = newPeak,
                effectDurationOffset = newOffset,
            )
        )
    }) {
        // The label comes from string resources, so it follows the device locale.
        Text(
            text = stringResource(
                id = R.string.dialog_conf_ok
            )
        )
    }
}
