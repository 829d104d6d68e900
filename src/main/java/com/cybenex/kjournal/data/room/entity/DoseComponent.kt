/*
 * Declares a Room table row holding a dose, its estimate details, a note, substance fields and two
 * custom unit ids.
 */
package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * On insert, Room treats the default id of 0 as unset and generates a key; creationDate,
 * isEstimate and parentCustomUnitId are required, and the other fields may be null.
 */
@Entity
data class DoseComponent(
    @PrimaryKey(autoGenerate = true)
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
