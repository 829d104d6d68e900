/*
 * Top-level shape of the substance JSON; absent arrays decode as empty lists.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class SubstanceCatalogDto(
    val categories: List<CategoryDto> = emptyList(),
    val substances: List<SubstanceDto> = emptyList(),
)
