package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/**
 * Same four fields as QuickLogKey plus the doses, whose list may hold null entries.
 */
data class QuickLogEntry(
    val substanceName: String?,
    val customUnitId: Int?,
    val administrationRoute: AdministrationRoute,
    val units: String?,
    val doses: List<IngestionEventDose?>,
    val customUnitSubstance: String?
)
