/*
 * Turns the loaded Ingestion entity into an editable IngestionDraft held in Compose state, or sets
 * the draft to null when nothing is loaded. Numeric fields become text through formatNumber, and
 * nullable text fields become empty strings, so the draft never holds null text.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.Ingestion

internal fun buildIngestionDraft(
    loaded: MutableState<Ingestion?>,
    draftDelegate: MutableState<IngestionDraft?>
) {
    val value = loaded.value
    draftDelegate.value = if (value != null) {
        val id = value.id
        val experienceId = value.experienceId
        val substanceName = value.substanceName
        val administrationRoute = value.administrationRoute
        val dose = value.dose
        // A null dose becomes an empty string rather than a formatted zero. A non-null dose is
        // widened to Double before formatting, and the standard deviation below follows the same
        // rule.
        val doseStr = if (dose != null) {
            formatNumber(dose.toDouble())
        } else {
            ""
        }
        val units = value.units ?: ""
        val isDoseAnEstimate = value.isDoseAnEstimate
        val estimatedDoseStandardDeviation = value.estimatedDoseStandardDeviation
        val stddevStr = if (estimatedDoseStandardDeviation != null) {
            formatNumber(estimatedDoseStandardDeviation.toDouble())
        } else {
            ""
        }
        val time = value.time
        val endTime = value.endTime
        val notes = value.notes ?: ""
        val consumerName = value.consumerName ?: ""
        val customUnitId = value.customUnitId
        val isHiddenInTimeline = value.isHiddenInTimeline
        val stomachFullness = value.stomachFullness
        // The arguments are positional, so their order must match the IngestionDraft constructor;
        // time, endTime, customUnitId and stomachFullness pass through unchanged.
        IngestionDraft(
            id, experienceId, substanceName, administrationRoute, doseStr, units, isDoseAnEstimate,
            stddevStr, time, endTime, notes, consumerName, customUnitId, isHiddenInTimeline, stomachFullness)
    } else {
        null
    }
}
