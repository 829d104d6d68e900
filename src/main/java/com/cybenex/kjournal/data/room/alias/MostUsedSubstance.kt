package com.cybenex.kjournal.data.room.alias

/** A substance name with how many ingestions use it. */
data class MostUsedSubstance(
    val substanceName: String?,
    val count: Int,
)
