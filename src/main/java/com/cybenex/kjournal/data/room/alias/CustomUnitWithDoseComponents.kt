package com.cybenex.kjournal.data.room.alias

import androidx.room.Embedded
import androidx.room.Relation
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent

/**
 * Room relation: a [CustomUnit] together with its dose components.
 */
data class CustomUnitWithDoseComponents(
    @Embedded val customUnit: CustomUnit,
    @Relation(parentColumn = "id", entityColumn = "parentCustomUnitId")
    val doseComponents: List<DoseComponent>,
)
