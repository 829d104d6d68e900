/*
 * Binds one fixed route to a selection callback, so invoking this no-argument action reports that
 * route.
 */
package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

private class RouteSelectAction(
    private val onRouteSelected: (AdministrationRoute) -> Unit,
    private val route: AdministrationRoute
) : () -> Unit {
    override fun invoke() {
        onRouteSelected(route)
    }
}
