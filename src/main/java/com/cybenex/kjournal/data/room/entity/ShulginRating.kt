package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import java.time.Instant

/** A Shulgin rating of an experience; a null time rates the whole experience. */
@Entity
data class ShulginRating(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val time: Instant?,
    val creationDate: Instant?,
    val option: ShulginRatingOption,
    val experienceId: Int,
    val isHiddenInTimeline: Boolean = false,
)
