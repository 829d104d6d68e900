package com.cybenex.kjournal.domain.stats

/**
 * One count per route, in route order.
 */
data class IngestionStatItem(
    val nameOfSubstanceOrCustomUnit: String,
    val isCustomUnit: Boolean,
    val relativeSize: Double,
    val totalIngestionCount: Int,
    val routeIngestionCount: List<RouteIngestionCount>
)
