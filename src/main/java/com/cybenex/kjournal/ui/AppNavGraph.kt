package com.cybenex.kjournal.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.addingestion.AddAtSameTimeAction
import com.cybenex.kjournal.ui.addingestion.AddIngestionRoutes
import com.cybenex.kjournal.ui.addingestion.AddIngestionScreen
import com.cybenex.kjournal.ui.addingestion.AddIngestionViewModel
import com.cybenex.kjournal.ui.addingestion.ChooseDoseCustomUnitScreenHost
import com.cybenex.kjournal.ui.addingestion.ChooseDoseScreen
import com.cybenex.kjournal.ui.addingestion.ChooseRouteOfAddIngestionScreen
import com.cybenex.kjournal.ui.addingestion.EditIngestionScreen
import com.cybenex.kjournal.ui.addingestion.FinishIngestionScreen
import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.navigation.BottomTab
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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
        composable(BottomTab.SAFER_USE.route) { TabPlaceholder(BottomTab.SAFER_USE) }
        composable(BottomTab.SETTINGS.route) { TabPlaceholder(BottomTab.SETTINGS) }

        // Add ingestion: search, route, dose, finish form; edit; dose in a custom unit
        val leaveAddIngestion = { navController.popBackStack("addIngestion/{experienceId}", true) || navController.popBackStack() }
        composable("addIngestion/{experienceId}", intArgs("experienceId")) { entry ->
            val experienceId = entry.int("experienceId")
            val quickLogDose = QuickLogDoseLambda(navController, experienceId)
            AddIngestionScreen(
                onClose = { navController.popBackStack() },
                onSubstanceSelected = { navController.navigate("addIngestion/$experienceId/chooseRoute/${Uri.encode(it)}") },
                onDoseSelected = quickLogDose,
                onOtherDose = {
                    if (it.customUnitId != null) quickLogDose(it, 0.0, null)
                    else ChooseDoseLambda(navController, experienceId, it.substanceName.orEmpty())(it.administrationRoute)
                },
                onNewUnit = { NavigateLambda5(navController, 1).invoke(it) },
                onAddCustomSubstance = {},
            )
        }
        composable("addIngestion/{experienceId}/chooseRoute/{substanceName}", intArgs("experienceId")) { entry ->
            val name = entry.arguments?.getString("substanceName").orEmpty()
            ChooseRouteOfAddIngestionScreen(name, { navController.popBackStack() }, ChooseDoseLambda(navController, entry.int("experienceId"), name))
        }
        composable("addIngestion/{experienceId}/chooseDose/{substanceName}/{route}", intArgs("experienceId")) { entry ->
            val experienceId = entry.int("experienceId")
            val name = entry.arguments?.getString("substanceName").orEmpty()
            val route = entry.route()
            ChooseDoseScreen(
                name,
                route,
                onBack = { navController.popBackStack() },
                onPresetSelected = { dose, units -> navController.navigate(AddIngestionRoutes.finish(experienceId, Uri.encode(name), route, dose, units)) },
                onOtherDose = { navController.navigate(AddIngestionRoutes.finish(experienceId, Uri.encode(name), route)) },
                onNewUnit = { navController.navigate("customUnits/createFor/${Uri.encode(name)}/${route.name}") },
            )
        }
        composable(
            "addIngestion/{experienceId}/finish/{substanceName}/{route}?dose={dose}&units={units}&customUnitId={customUnitId}",
            intArgs("experienceId") + listOf("dose", "units", "customUnitId").map { navArgument(it) { type = NavType.StringType; nullable = true } },
        ) { entry ->
            val args = entry.arguments
            FinishIngestionScreen(
                entry.int("experienceId"),
                args?.getString("substanceName").orEmpty(),
                entry.route(),
                args?.getString("dose")?.toDoubleOrNull(),
                args?.getString("units"),
                args?.getString("customUnitId")?.toIntOrNull(),
                onBack = { navController.popBackStack() },
                onSaved = { leaveAddIngestion() },
                onCloneIngestion = addAtSameTime(navController),
            )
        }
        for (pattern in listOf("addIngestion/edit/{ingestionId}", "journal/ingestion/{ingestionId}/edit")) {
            composable(pattern, intArgs("ingestionId")) { entry ->
                EditIngestionScreen(entry.int("ingestionId"), { navController.popBackStack() }, { navController.popBackStack() }, addAtSameTime(navController))
            }
        }
        composable("customUnits/{customUnitId}/dose/{route}/{experienceId}", intArgs("customUnitId", "experienceId")) { entry ->
            ChooseDoseCustomUnitScreenHost(
                entry.int("experienceId"),
                entry.route(),
                entry.int("customUnitId"),
                onCancel = { navController.popBackStack() },
                onSaved = { leaveAddIngestion() },
                onNewUnit = {},
            )
        }
    }
}

/** Opens the screen that MainActivity's launch extras ask for. */
suspend fun NavHostController.AppNavigation(openExperienceId: Int, openAddIngestionFor: Int) = coroutineScope {
    KJournalApp3Lambda1(openExperienceId, this@AppNavigation, openAddIngestionFor).invoke(this)
}

private fun intArgs(vararg names: String) = names.map { navArgument(it) { type = NavType.IntType } }

private fun NavBackStackEntry.int(name: String) = arguments?.getInt(name) ?: -1

private fun NavBackStackEntry.route() = AdministrationRoute.valueOf(arguments?.getString("route").orEmpty())

/** "Add at the same time": stores the draft's times for the next new form and opens the search. */
@Composable
private fun addAtSameTime(navController: NavHostController): (IngestionDraft) -> Unit {
    val container = (LocalContext.current.applicationContext as KJournalApplication).container
    val model: AddIngestionViewModel = viewModel(factory = viewModelFactory { initializer { AddIngestionViewModel(container) } })
    val scope = rememberCoroutineScope()
    return { draft -> scope.launch { AddAtSameTimeAction(model, draft) { navController.navigate("addIngestion/$it") }.addAtSameTime() } }
}

@Composable
private fun TabPlaceholder(tab: BottomTab) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(tab.labelRes))
    }
}
