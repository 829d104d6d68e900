/*
 * Data for one named tolerance lane: its color and its tolerance windows.
 */
package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

internal data class ExperienceToleranceLane(val name: String, val color: AdaptiveColor, val windows: List<ExperienceToleranceSpan>)
