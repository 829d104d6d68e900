/*
 * A data-class key whose equality and hash cover substance name, custom unit id, route and units.
 */
package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

data class QuickLogKey(
    val substanceName: String?,
    val customUnitId: Int?,
    val administrationRoute: AdministrationRoute,
    val units: String?
)
