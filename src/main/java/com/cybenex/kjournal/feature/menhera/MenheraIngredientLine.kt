/*
 * Holds an ingredient name with an optional factor and unit.
 */
package com.cybenex.kjournal.feature.menhera

data class MenheraIngredientLine(
    val name: String,
    val factor: Double?,
    val unit: String?
)
