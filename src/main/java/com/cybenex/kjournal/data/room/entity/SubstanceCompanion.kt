package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

/** The colour chosen for a substance. */
@Entity
data class SubstanceCompanion(
    @PrimaryKey
    val substanceName: String,
    val color: AdaptiveColor,
)
