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
import com.cybenex.kjournal.ui.saferuse.DrugTestingScreen
import com.cybenex.kjournal.ui.saferuse.ReagentTestingScreen
import com.cybenex.kjournal.ui.saferuse.SaferUseTabScreen
import com.cybenex.kjournal.ui.settings.FaqScreen
import com.cybenex.kjournal.ui.settings.QuickGuideScreen
import com.cybenex.kjournal.ui.settings.SettingsTabScreen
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
        composable(BottomTab.STATS.route) { TabPlaceholder(BottomTab.STATS) }
        // Settings tab and data, FAQ, quick guide; safer-use tab and its testing screens
        composable(BottomTab.SAFER_USE.route) { SaferUseTabScreen({ navController.navigate(it) }) }
        composable("saferUse/drugTesting") { DrugTestingScreen(onBack = { navController.popBackStack() }) }
        composable("saferUse/reagentTesting") {
            ReagentTestingScreen({ navController.navigate(it) }, onBack = { navController.popBackStack() })
        }
        composable(BottomTab.SETTINGS.route) {
            SettingsTabScreen({ navController.navigate(it) }, statusText = otaController.statusText)
        }
        composable("settings/faq") { FaqScreen() }
        composable("settings/quickGuide") { QuickGuideScreen() }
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
