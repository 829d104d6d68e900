/*
 * One statistics row counting experiences for a substance or custom unit.
 */
package com.cybenex.kjournal.domain.stats

data class ExperienceStatItem(
    val nameOfSubstanceOrCustomUnit: String,
    val isCustomUnit: Boolean,
    val relativeSize: Double,
    val experienceCount: Int
)
