package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/**
 * Same four fields as QuickLogKey plus the distinct doses logged under them.
 */
data class QuickLogEntry(
    val substanceName: String?,
    val customUnitId: Int?,
    val administrationRoute: AdministrationRoute,
    val units: String?,
    val doses: List<Double>,
    val customUnitSubstance: String?
)
