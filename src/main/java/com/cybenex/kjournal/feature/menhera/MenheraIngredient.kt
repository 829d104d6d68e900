/*
 * Holds one parsed ingredient: name, optional numeric value, unit, strength text and role.
 */
package com.cybenex.kjournal.feature.menhera

data class MenheraIngredient(
    val name: String,
    val value: Double?,
    val unit: String,
    val strengthText: String,
    val role: String
)
