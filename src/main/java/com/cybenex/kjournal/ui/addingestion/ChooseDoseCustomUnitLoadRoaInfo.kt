/*
 * Suspends until viewModel.loadRoaInfo has finished for the given route.
 */
package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

private suspend fun loadRoaInfo(
    viewModel: ChooseDoseCustomUnitViewModel,
    route: AdministrationRoute,
) {
    viewModel.loadRoaInfo(route)
}
