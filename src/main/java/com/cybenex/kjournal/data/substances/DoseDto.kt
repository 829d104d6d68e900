/*
 * Dose unit and optional per-tier minimums; defaults let absent serialized keys decode as empty or
 * null.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class DoseDto(
    val units: String = "",
    val lightMin: Double? = null,
    val commonMin: Double? = null,
    val strongMin: Double? = null,
    val heavyMin: Double? = null,
)
