package com.cybenex.kjournal.data.room.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/** One journal entry; its ingestions, timed notes and ratings refer to it by experienceId. */
@Entity
data class Experience(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val text: String,
    val creationDate: Instant,
    val sortDate: Instant,
    val isFavorite: Boolean,
    @Embedded val location: Location,
)

/** Where an experience took place; embedded as the columns name, longitude and latitude. */
data class Location(
    val longitude: Double?,
    val latitude: Double?,
    val name: String?,
)
