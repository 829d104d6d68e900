/*
 * Turns a quick-log pick into navigation: entries with a custom unit go to that unit's dose
 * screen, and all others go straight to the finish step of adding an ingestion with the chosen
 * dose and unit.
 */
package com.cybenex.kjournal.ui

import android.net.Uri
import androidx.navigation.NavHostController
import com.cybenex.kjournal.ui.addingestion.AddIngestionRoutes
import com.cybenex.kjournal.ui.addingestion.QuickLogEntry

class QuickLogDoseLambda(
    val `$controller`: NavHostController,
    val `$experienceId`: Int
) : (QuickLogEntry, Double, String?) -> Unit {
    override fun invoke(quickLogEntryField: QuickLogEntry, doseField: Double, unitField: String?): Unit {
        val customId = quickLogEntryField.customUnitId
        // In the custom-unit branch doseField and unitField are not passed on; the route carries
        // only the unit id, the administration route and the experience id.
        if (customId != null) {
            val route = quickLogEntryField.administrationRoute.name
            `$controller`.navigate("customUnits/$customId/dose/$route/${`$experienceId`}")
            return Unit
        }
        val substance = Uri.encode(quickLogEntryField.substanceName ?: "")
        val target = AddIngestionRoutes.finish(
            `$experienceId`, substance, quickLogEntryField.administrationRoute,
            doseField, unitField,
        )
        `$controller`.navigate(target)
        return Unit
    }
}
