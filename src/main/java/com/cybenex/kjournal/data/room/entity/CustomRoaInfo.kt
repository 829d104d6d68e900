package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import java.time.Instant

/** 用户自定义的 RoA 信息 */
@Entity
data class CustomRoaInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val creationDate: Instant,
    val administrationRoute: AdministrationRoute,
    /** Onset Time */
    val onsetMin: Double?,
    val onsetMax: Double?,
    val onsetUnit: DurationUnits?,
    /** Come up Time */
    val comeupMin: Double?,
    val comeupMax: Double?,
    val comeupUnit: DurationUnits?,
    /** peak Time */
    val peakMin: Double?,
    val peakMax: Double?,
    val peakUnit: DurationUnits?,
    /** Offset Time */
    val offsetMin: Double?,
    val offsetMax: Double?,
    val offsetUnit: DurationUnits?,

    val lightMinDose: Double,
    val commonMinDose: Double,
    val strongMinDose: Double,
    val heavyMinDose: Double,

    val customUnitId: Int
)
