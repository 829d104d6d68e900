/*
 * Draws one of two destinations chosen by `$id`: the settings tab for id 0 or the stats detail
 * screen for any other id. `$ota` is read as an OtaController for id 0 and as a NavHostController
 * otherwise, so the value passed in must match the id.
 */
package com.cybenex.kjournal.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.settings.SettingsTabScreen
import com.cybenex.kjournal.ui.stats.StatsDetailScreen
import com.cybenex.kjournal.ui.stats.StatsDetailViewModel

class SettingsAndStatsScreenLambda(
    val `$navigate`: (String) -> Unit,
    val `$ota`: Any?,
    val `$id`: Int
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        when (`$id`) {
            0 -> {
                val statusText = (`$ota` as OtaController).statusText
                SettingsTabScreen(`$navigate`, Modifier, "5 Alpha 1.4", statusText, null, null)
                return Unit
            }

            else -> {
                val container: AppContainer = rememberContainer()
                // The factory is rebuilt on every composition, but viewModel returns the instance
                // the owner's store already holds for this class, so the initializer runs only
                // when none exists yet.
                val vmViewModelProviderFactory = InitializerViewModelFactoryBuilder().apply {
                        addInitializer(StatsDetailViewModel::class) { StatsDetailViewModel(container.database.journalDao(), container.substanceRepository) }
                    }.build()
                // checkNotNull throws IllegalStateException with this message when the composition
                // provides no owner.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Owners with a default factory, such as navigation back-stack entries, supply
                // their own creation extras to the factory; any other owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val statsViewModel = viewModel(
                    StatsDetailViewModel::class, owner,
                    factory = vmViewModelProviderFactory, extras = extras,
                )
                val navController = `$ota` as NavHostController
                // remember keyed on navController keeps the same back action across recompositions
                // and builds a new one only when the controller changes.
                val onBack = remember(navController) { BackStackAction(navController, 12) }
                StatsDetailScreen(statsViewModel, `$navigate`, onBack)
                return Unit
            }
        }
    }
}
