/*
 * Builds the view model chosen by an integer id and hands each one the repositories, DAO or
 * settings it needs from the app container. The factory is a function from CreationExtras to
 * ViewModel, so one instance always produces the class for its single fixed id.
 */
package com.cybenex.kjournal.ui.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.ui.addingestion.AddIngestionViewModel
import com.cybenex.kjournal.ui.customunits.CustomSubstancesViewModel
import com.cybenex.kjournal.ui.customunits.CustomUnitsViewModel
import com.cybenex.kjournal.ui.stats.StatsBreaksViewModel
import com.cybenex.kjournal.ui.stats.StatsDetailViewModel
import com.cybenex.kjournal.ui.stats.StatsDrillDownViewModel
import com.cybenex.kjournal.ui.stats.StatsOverviewViewModel

// ------------------------------------------------------------- Factory

/**
 * View-model initializer: creates the [ViewModel] selected by [classId] and wires it
 * to the dependencies it needs, pulled from [AppContainer].
 */
class ViewModelInitializer(
    private val container: AppContainer,
    private val classId: Int,
) : Function1<CreationExtras, ViewModel> {
    /**
     * The extras are never read; every dependency comes from container and classId.
     */
    override operator fun invoke(extras: CreationExtras): ViewModel {
        // Ids 0 to 6 map to specific view models. Any other value, negative ones included, falls
        // through to StatsOverviewViewModel rather than failing.
        return when (classId) {
            0 -> JournalViewModel(
                journalRepository = container.journalRepository,
                journalDao = container.database.journalDao(),
                substanceRepository = container.substanceRepository,
                settings = container.settings,
            )
            1 -> AddIngestionViewModel(
                journalRepository = container.journalRepository,
                dao = container.database.journalDao(),
                substanceRepository = container.substanceRepository,
                settings = container.settings,
            )
            2 -> CustomSubstancesViewModel(container.database.journalDao())
            3 -> CustomUnitsViewModel(container.database.journalDao())
            // Among these branches, only StatsBreaksViewModel also receives the whole container
            // alongside the DAO.
            4 -> StatsBreaksViewModel(container.database.journalDao(), container)
            5 -> StatsDetailViewModel(container.database.journalDao(), container.substanceRepository)
            6 -> StatsDrillDownViewModel(container.database.journalDao())
            else -> StatsOverviewViewModel(
                container.database.journalDao(),
                container.substanceRepository,
                container.settings,
            )
        }
    }
}
