/*
 * Wraps a substance name, a back action and a route callback so that invoking the object draws
 * ChooseRouteOfAddIngestionScreen with those three values in that order.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

private class ChooseRouteContent(
    private val substanceName: String,
    private val onBack: () -> Unit,
    private val onRouteSelected: (AdministrationRoute) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChooseRouteOfAddIngestionScreen(
            substanceName,
            onBack,
            onRouteSelected
        )
    }
}
