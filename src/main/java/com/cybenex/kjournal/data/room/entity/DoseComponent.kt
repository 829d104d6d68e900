package com.cybenex.kjournal.data.room.entity

import java.time.Instant

/**
 * Belongs to exactly one parent custom unit; dose and child unit are optional.
 */
data class DoseComponent(
    val id: Int = 0,
    val creationDate: Instant,
    val dose: Double?,
    val isEstimate: Boolean,
    val estimatedDoseStandardDeviation: Double?,
    val note: String?,
    val substanceName: String?,
    val substanceUnit: String?,
    val childCustomUnitId: Int?,
    val parentCustomUnitId: Int
)
