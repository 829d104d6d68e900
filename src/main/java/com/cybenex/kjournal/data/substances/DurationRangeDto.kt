/*
 * Serializable min-to-max range with units, and each field takes its declared default when absent
 * from the input.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class DurationRangeDto(
    val min: Double = 0.0,
    val max: Double = 0.0,
    val units: String = "",
)
