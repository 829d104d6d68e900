/*
 * Pairs two substance names with the interaction level found between them.
 */
package com.cybenex.kjournal.data.substances

data class InteractionWarning(
    val substanceName: String,
    val otherName: String,
    val level: InteractionLevel,
)
