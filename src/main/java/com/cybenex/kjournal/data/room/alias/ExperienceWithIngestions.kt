package com.cybenex.kjournal.data.room.alias

import androidx.room.Embedded
import androidx.room.Relation
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion

/**
 * Experience with its ingestions.
 */
data class ExperienceWithIngestions(
    @Embedded val experience: Experience,
    @Relation(parentColumn = "id", entityColumn = "experienceId")
    val ingestions: List<Ingestion>,
)
