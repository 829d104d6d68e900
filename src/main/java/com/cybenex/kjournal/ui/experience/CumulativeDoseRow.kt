/*
 * Carries one summed dose for display, by name and route, with a colour, optional units and an
 * optional dot count.
 */
package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

data class CumulativeDoseRow(
    val name: String,
    val totalDose: Double?,
    val displayUnits: String?,
    val administrationRoute: AdministrationRoute,
    val adaptiveColor: AdaptiveColor,
    val dotCount: Int?
)
