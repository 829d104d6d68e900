package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.StomachFullness
import java.time.Instant

/** One dose of a substance, or of a custom unit when customUnitId is set. */
@Entity
data class Ingestion(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val substanceName: String?,
    val time: Instant,
    val endTime: Instant?,
    val creationDate: Instant?,
    val administrationRoute: AdministrationRoute,
    val dose: Double?,
    val isDoseAnEstimate: Boolean,
    val estimatedDoseStandardDeviation: Double?,
    val units: String?,
    val experienceId: Int,
    val notes: String?,
    val stomachFullness: StomachFullness?,
    val consumerName: String?,
    val customUnitId: Int?,
    val isHiddenInTimeline: Boolean = false,
)
