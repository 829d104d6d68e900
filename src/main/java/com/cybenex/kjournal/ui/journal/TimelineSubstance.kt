/*
 * Groups the values for one substance on the journal timeline: its name, color, list of shapes,
 * and optional route and equivalent-unit fields.
 */
package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/**
 * Among the equivalent fields, only equivalentUnits is non-null.
 */
data class TimelineSubstance(
    val name: String,
    val adaptiveColor: AdaptiveColor,
    val shapes: List<TimelineShape>,
    val readoutName: String?,
    val route: AdministrationRoute?,
    val equivalentFactor: Double?,
    val equivalentUnits: String,
    val equivalentUnitName: String?,
    val equivalentUnitPlural: String?,
    val equivalentPerUnit: Double?,
)
