package com.cybenex.kjournal.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.navigation.BottomTab
import com.cybenex.kjournal.ui.stats.StatsBreaksScreen
import com.cybenex.kjournal.ui.stats.StatsDetailScreen
import com.cybenex.kjournal.ui.stats.StatsDetailViewModel
import com.cybenex.kjournal.ui.stats.StatsDrillDownViewModel
import com.cybenex.kjournal.ui.stats.StatsExperienceListScreen
import com.cybenex.kjournal.ui.stats.StatsIngestionListScreen
import com.cybenex.kjournal.ui.stats.StatsTabScreen
import com.cybenex.kjournal.ui.stats.ToleranceChartScreen
import com.cybenex.kjournal.ui.stats.statsListRange
import com.cybenex.kjournal.ui.stats.statsViewModel
import kotlinx.coroutines.coroutineScope

/** The app's navigation graph: the bottom tabs and every screen their routes open. */
@Composable
fun AppNavGraph(
    navController: NavHostController,
    otaController: OtaController,
    modifier: Modifier = Modifier,
) {
    NavHost(navController, startDestination = BottomTab.START.route, modifier = modifier) {
        composable(BottomTab.START.route) { TabPlaceholder(BottomTab.START) }
        composable(BottomTab.CALENDAR.route) { TabPlaceholder(BottomTab.CALENDAR) }
        composable(BottomTab.STATS.route) { StatsTabScreen { navController.navigate(it) } }
        composable(BottomTab.SAFER_USE.route) { TabPlaceholder(BottomTab.SAFER_USE) }
        composable(BottomTab.SETTINGS.route) { TabPlaceholder(BottomTab.SETTINGS) }

        // stats
        composable("stats/tolerance") { ToleranceChartScreen { navController.popBackStack() } }
        composable("stats/detail") {
            StatsDetailScreen(
                statsViewModel { StatsDetailViewModel(it.database.journalDao(), it.substanceRepository) },
                { navController.navigate(it) },
                { navController.popBackStack() },
            )
        }
        composable("stats/experiences?substance={substance}&start={start}&end={end}") { entry ->
            StatsExperienceListScreen(
                entry.arguments?.getString("substance").orEmpty(), statsListRange(entry),
                statsViewModel { StatsDrillDownViewModel(it.database.journalDao()) },
                { navController.popBackStack() },
            ) { navController.navigate("journal/experience/" + it.toLong()) }
        }
        composable("stats/ingestions?substance={substance}&start={start}&end={end}") { entry ->
            StatsIngestionListScreen(
                entry.arguments?.getString("substance").orEmpty(), statsListRange(entry),
                statsViewModel { StatsDrillDownViewModel(it.database.journalDao()) },
                { navController.popBackStack() },
            ) { navController.navigate("addIngestion/edit/$it") }
        }
        composable("stats/breaks?substances={substances}") { entry ->
            val substances = entry.arguments?.getString("substances").orEmpty().split("\n").filter { it.isNotEmpty() }
            StatsBreaksScreen(substances) { navController.popBackStack() }
        }
    }
}

/** Opens the screen that MainActivity's launch extras ask for. */
suspend fun NavHostController.AppNavigation(openExperienceId: Int, openAddIngestionFor: Int) = coroutineScope {
    KJournalApp3Lambda1(openExperienceId, this@AppNavigation, openAddIngestionFor).invoke(this)
}

@Composable
private fun TabPlaceholder(tab: BottomTab) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(tab.labelRes))
    }
}
