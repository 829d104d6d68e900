package com.cybenex.kjournal.data.room.alias

import androidx.room.Embedded
import androidx.room.Relation
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion

/** An ingestion with its substance colour, its custom unit and that unit's dose components. */
data class IngestionWithCompanionAndCustomUnit(
    @Embedded val ingestion: Ingestion,
    @Relation(parentColumn = "substanceName", entityColumn = "substanceName")
    val substanceCompanion: SubstanceCompanion?,
    @Relation(parentColumn = "customUnitId", entityColumn = "id")
    val customUnit: CustomUnit?,
    @Relation(parentColumn = "customUnitId", entityColumn = "parentCustomUnitId")
    val doseComponents: List<DoseComponent>,
)
