package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import java.time.Instant

/** A user-defined unit (a pill, a drop…) holding a dose of a substance or of sub-components. */
@Entity
data class CustomUnit(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val substanceName: String? = null,
    val name: String,
    val creationDate: Instant,
    val administrationRoute: AdministrationRoute? = null,
    val dose: Double? = null,
    val estimatedDoseStandardDeviation: Double? = null,
    val isEstimate: Boolean? = null,
    val isArchived: Boolean,
    val unit: String,
    val unitPlural: String?,
    val originalUnit: String?,
    val note: String,
    val color: AdaptiveColor?,
    val areTimelinesOfSubcomponentsShown: Boolean,
    val areTolerancesOfSubcomponentsShown: Boolean,
    val halfToleranceInDays: Double?,
    val zeroToleranceInDays: Double?,
)
