/*
 * Holds three serializable lists of interaction names, each empty when missing from input.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class InteractionsDto(
    val dangerous: List<String> = emptyList(),
    val unsafe: List<String> = emptyList(),
    val uncertain: List<String> = emptyList(),
)
