/*
 * One dosage statistics row for a substance or custom unit, with per-route doses.
 */
package com.cybenex.kjournal.domain.stats

data class DosageStatItem(
    val nameOfSubstanceOrCustomUnit: String,
    val isCustomUnit: Boolean,
    val relativeSize: Double,
    val totalCommonDoses: Double,
    val routeDoses: List<RouteDose>
)
