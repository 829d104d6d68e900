/*
 * Opens the choose-dose step of adding an ingestion once an administration route is picked,
 * building the route from the stored experience id, the encoded substance name and the route
 * enum's name.
 */
package com.cybenex.kjournal.ui

import android.net.Uri
import androidx.navigation.NavHostController
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

class ChooseDoseLambda(
    val `$controller`: NavHostController,
    val `$experienceId`: Int,
    val `$substanceName`: String
) : (AdministrationRoute) -> Unit {
    override fun invoke(administrationRouteField: AdministrationRoute): Unit {
        val substanceEnc = Uri.encode(`$substanceName`)
        val route = administrationRouteField.name
        `$controller`.navigate("addIngestion/${`$experienceId`}/chooseDose/$substanceEnc/$route")
        return Unit
    }
}
