/*
 * Serializable tolerance record with text for full, half and zero levels plus hour durations.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class ToleranceDto(
    val full: String = "",
    val half: String = "",
    val zero: String = "",
    val halfToleranceInHours: Double? = null,
    val zeroToleranceInHours: Double = 0.0
)
