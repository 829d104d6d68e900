/*
 * Serializable route record: a required name plus dose and duration, each null when absent.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class RoaDto(
    val name: String,
    val dose: DoseDto? = null,
    val duration: DurationDto? = null,
) {
    override fun toString(): String = "" + name + ", dose=" + dose + ", duration=" + duration + ")"
}
