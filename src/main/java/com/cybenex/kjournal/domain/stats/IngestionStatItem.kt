package com.cybenex.kjournal.domain.stats

/**
 * The counts carry no route, so list order alone ties each count to a route.
 */
data class IngestionStatItem(
    val nameOfSubstanceOrCustomUnit: String,
    val isCustomUnit: Boolean,
    val relativeSize: Double,
    val totalIngestionCount: Int,
    val routeIngestionCount: List<Int>
)
