/*
 * Holds one name's total dose for a single administration route, together with the ingestion rows
 * gathered under it.
 */
package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

data class CumulativeDoseGroup(
    val name: String,
    val administrationRoute: AdministrationRoute,
    val totalDose: Double?,
    val displayUnits: String?,
    val rows: List<ExperienceIngestionRow>
)
