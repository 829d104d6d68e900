/*
 * Groups the values of one ingestion entry into an immutable data class, with the dose and its
 * standard deviation kept as text rather than numbers.
 */
package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.StomachFullness
import java.time.Instant

/**
 * Nullable fields may be absent, and only customUnitSubstance has a default, null, so it is the
 * one argument callers can omit.
 */
data class IngestionDraft(
    val id: Int,
    val experienceId: Int,
    val substanceName: String?,
    val administrationRoute: AdministrationRoute,
    val dose: String,
    val units: String,
    val isEstimate: Boolean,
    val estimatedDoseStandardDeviation: String,
    val time: Instant,
    val endTime: Instant?,
    val notes: String,
    val consumerName: String,
    val customUnitId: Int?,
    val isHiddenInTimeline: Boolean,
    val stomachFullness: StomachFullness?,
    val customUnitSubstance: String? = null,
)
