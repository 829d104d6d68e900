/*
 * Builds a CustomUnit from the form states and the view model's substance and route, inserts it
 * through the DAO, and then calls onSaved. If the insert throws, onSaved is not reached.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.CustomUnit
import java.time.Instant

internal class SaveUnitAction(
        private val model: CreateUnitForSubstanceViewModel,
        private val onSaved: () -> Unit,
        private val name: MutableState<String>,
        private val unit: MutableState<String>,
        private val unitPlural: MutableState<String>,
        private val note: MutableState<String>,
        private val color: MutableState<AdaptiveColor?>,
        private val dose: MutableState<String>,
        private val isEstimate: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val trimmedUnit = unit.value.trim()
        val trimmedName = name.value.trim()
        // The dose becomes null when it does not parse as a double. For example, " 2.5 " gives
        // 2.5, while "" or "2,5" gives null. A blank plural is stored as null. A blank default
        // unit from the state falls back to the trimmed unit, so "mg " with a blank default gives
        // "mg". The note is stored untrimmed.
        model.dao.insertCustomUnit(
                CustomUnit(
                        0,
                        model.substanceName,
                        trimmedName,
                        Instant.now(),
                        model.route,
                        dose.value.trim().toDoubleOrNull(),
                        null,
                        isEstimate.value,
                        false,
                        trimmedUnit,
                        unitPlural.value.trim().ifBlank { null },
                        model.state.value.defaultUnit.ifBlank { trimmedUnit },
                        note.value,
                        color.value,
                        false,
                        false,
                        null,
                        null,
                ),
        )
        onSaved()
    }
}
