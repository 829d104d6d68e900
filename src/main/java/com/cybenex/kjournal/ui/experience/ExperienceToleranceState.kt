/*
 * Everything needed to draw tolerance lanes: axis bounds, current and optional marked instants,
 * lanes and missing names.
 */
package com.cybenex.kjournal.ui.experience

import java.time.Instant

internal data class ExperienceToleranceState(
    val rangeLabel: String,
    val axisStart: Instant,
    val axisEnd: Instant,
    val now: Instant,
    val here: Instant?,
    val lanes: List<ExperienceToleranceLane>,
    val missingNames: List<String>,
)
