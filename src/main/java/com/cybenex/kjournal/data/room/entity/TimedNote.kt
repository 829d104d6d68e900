package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import java.time.Instant

/** A note at a point in an experience's timeline. */
@Entity
data class TimedNote(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val creationDate: Instant,
    val time: Instant,
    val note: String,
    val color: AdaptiveColor,
    val experienceId: Int,
    val isPartOfTimeline: Boolean,
)
