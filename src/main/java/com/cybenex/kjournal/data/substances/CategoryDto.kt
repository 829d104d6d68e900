package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

/** A substance category of the catalog, e.g. "psychedelic". */
@Serializable
data class CategoryDto(
    val name: String,
    val description: String = "",
    val url: String = "",
)
