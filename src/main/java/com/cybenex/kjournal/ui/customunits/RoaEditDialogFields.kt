/*
 * Lays out the editable fields of the route edit dialog as one scrolling column, with four numeric
 * dose thresholds followed by four duration rows. Every field is controlled: it shows the current
 * value of a caller-owned MutableState and writes each edit straight back to that state. The
 * caller therefore holds all dialog input and can read it at any time. Nothing is parsed or
 * checked here, so the states keep raw text, including blanks.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.converter.DurationUnits

/**
 * The composable keeps no input state of its own, only the scroll position. It reads and assigns
 * .value on the passed states, so they must outlive recomposition for edits to persist.
 */
@Composable
fun RoaEditDialogFields(
    light: MutableState<String>,
    common: MutableState<String>,
    strong: MutableState<String>,
    heavy: MutableState<String>,
    onsetMin: MutableState<String>,
    onsetMax: MutableState<String>,
    onsetUnit: MutableState<DurationUnits>,
    comeupMin: MutableState<String>,
    comeupMax: MutableState<String>,
    comeupUnit: MutableState<DurationUnits>,
    peakMin: MutableState<String>,
    peakMax: MutableState<String>,
    peakUnit: MutableState<DurationUnits>,
    offsetMin: MutableState<String>,
    offsetMax: MutableState<String>,
    offsetUnit: MutableState<DurationUnits>,
) {
    // verticalScroll lets the eight rows fit a dialog shorter than its content. The scroll state
    // is remembered here, so it resets when this column leaves the composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp)
    ) {
        // numeric = true is passed to every threshold field, but the text still reaches light
        // exactly as typed, since no conversion happens in this composable.
        EditorField(
            value = light.value,
            onValueChange = { light.value = it },
            label = "light",
            numeric = true
        )
        EditorField(
            value = common.value,
            onValueChange = { common.value = it },
            label = "common",
            numeric = true,
        )
        EditorField(
            value = strong.value,
            onValueChange = { strong.value = it },
            label = "strong",
            numeric = true,
        )
        EditorField(
            value = heavy.value,
            onValueChange = { heavy.value = it },
            label = "heavy",
            numeric = true,
        )
        // Each duration row binds a minimum, maximum and unit to one phase's three states, in the
        // order onset, comeup, peak and offset. The unit callback stores a DurationUnits value
        // directly, without going through text.
        DurationRow(
            label = "발현",
            min = onsetMin.value,
            max = onsetMax.value,
            unit = onsetUnit.value,
            onMinChange = { onsetMin.value = it },
            onMaxChange = { onsetMax.value = it },
            onUnitChange = { onsetUnit.value = it }
        )
        DurationRow(
            label = "상승",
            min = comeupMin.value,
            max = comeupMax.value,
            unit = comeupUnit.value,
            onMinChange = { comeupMin.value = it },
            onMaxChange = { comeupMax.value = it },
            onUnitChange = { comeupUnit.value = it }
        )
        DurationRow(
            label = "정점",
            min = peakMin.value,
            max = peakMax.value,
            unit = peakUnit.value,
            onMinChange = { peakMin.value = it },
            onMaxChange = { peakMax.value = it },
            onUnitChange = { peakUnit.value = it }
        )
        // This last row edits the offset states. Any new phase row would need its own min, max and
        // unit states added as parameters.
        DurationRow(
            label = "감소",
            min = offsetMin.value,
            max = offsetMax.value,
            unit = offsetUnit.value,
            onMinChange = { offsetMin.value = it },
            onMaxChange = { offsetMax.value = it },
            onUnitChange = { offsetUnit.value = it }
        )
    }
}
