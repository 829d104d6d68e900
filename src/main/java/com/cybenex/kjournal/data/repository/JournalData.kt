package com.cybenex.kjournal.data.repository

import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote

/**
 * Bundles all four root entity lists.
 */
data class JournalData(
    val experiences: List<Experience>,
    val ingestions: List<Ingestion>,
    val timedNotes: List<TimedNote>,
    val ratings: List<ShulginRating>,
)
