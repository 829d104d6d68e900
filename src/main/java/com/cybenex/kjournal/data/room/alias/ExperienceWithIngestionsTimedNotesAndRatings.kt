package com.cybenex.kjournal.data.room.alias

import androidx.room.Embedded
import androidx.room.Relation
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote

/**
 * Experience with everything.
 */
data class ExperienceWithIngestionsTimedNotesAndRatings(
    @Embedded val experience: Experience,
    @Relation(parentColumn = "id", entityColumn = "experienceId")
    val ingestions: List<Ingestion>,
    @Relation(parentColumn = "id", entityColumn = "experienceId")
    val timedNotes: List<TimedNote>,
    @Relation(parentColumn = "id", entityColumn = "experienceId")
    val ratings: List<ShulginRating>,
)
