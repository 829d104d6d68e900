/*
 * Builds the route string for the finish step of adding an ingestion, with dose and units passed
 * as query values.
 */
package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

object AddIngestionRoutes {
    fun finish(
        experienceId: Int,
        encodedSubstanceName: String,
        route: AdministrationRoute,
        dose: Double? = null,
        units: String? = null,
    ): String {
        // A null dose or units becomes an empty value, so finish(3, "x", r) gives
        // "addIngestion/3/finish/x/" + r.name + "?dose=&units=&customUnitId=".
        val dosePart =
            dose?.let { dose.toString() }.orEmpty()
        val unitsPart =
            units.orEmpty()
        val routePart = route.name
        return "addIngestion/$experienceId/finish/$encodedSubstanceName/$routePart" +
            "?dose=$dosePart&units=$unitsPart&customUnitId="
    }
}
