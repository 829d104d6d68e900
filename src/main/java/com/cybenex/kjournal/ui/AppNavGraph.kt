/*
 * Builds the app's single NavHost, in which every route string is mapped to a screen, and each
 * screen is handed callbacks that either build another route string and navigate or pop the back
 * stack. Arguments travel inside the route. Path ids are read as strings and parsed by the private
 * id helper, and route segments are parsed by the private route helper into AdministrationRoute by
 * constant name. The add-ingestion flow runs from search to route, dose and finish form, or
 * through a custom unit's dose screen; both finish through leaveAddIngestion. Several entries take
 * the journal data access object from the application's container through LocalContext.
 * AppNavigation opens a screen that was requested at launch.
 */
package com.cybenex.kjournal.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import com.cybenex.kjournal.feature.menhera.MenheraWikiScreen
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.feature.ota.OtaUpdateHost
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
import com.cybenex.kjournal.ui.customunits.AddCustomUnitScreen
import com.cybenex.kjournal.ui.customunits.CreateUnitForSubstanceScreen
import com.cybenex.kjournal.ui.customunits.CustomSubstancesScreen
import com.cybenex.kjournal.ui.customunits.CustomSubstancesViewModel
import com.cybenex.kjournal.ui.customunits.CustomUnitsScreen
import com.cybenex.kjournal.ui.customunits.CustomUnitsViewModel
import com.cybenex.kjournal.ui.customunits.EditCustomUnitScreen
import com.cybenex.kjournal.ui.experience.AddRatingScreen
import com.cybenex.kjournal.ui.experience.AddTimedNoteScreen
import com.cybenex.kjournal.ui.experience.EditExperienceScreen
import com.cybenex.kjournal.ui.experience.EditRatingScreen
import com.cybenex.kjournal.ui.experience.EditTimedNoteScreen
import com.cybenex.kjournal.ui.experience.ExpandedTimelineScreen
import com.cybenex.kjournal.ui.experience.ExperienceScreen
import com.cybenex.kjournal.ui.interactions.InteractionSettingsScreen
import com.cybenex.kjournal.ui.navigation.BottomTab
import com.cybenex.kjournal.ui.saferuse.DrugTestingScreen
import com.cybenex.kjournal.ui.saferuse.ReagentTestingScreen
import com.cybenex.kjournal.ui.search.SubstanceSearchScreen
import com.cybenex.kjournal.ui.settings.FaqScreen
import com.cybenex.kjournal.ui.settings.PreferencesScreen
import com.cybenex.kjournal.ui.settings.QuickGuideScreen
import com.cybenex.kjournal.ui.settings.ReleaseNotesScreen
import com.cybenex.kjournal.ui.stats.StatsBreaksScreen
import com.cybenex.kjournal.ui.stats.StatsDrillDownViewModel
import com.cybenex.kjournal.ui.stats.StatsExperienceListScreen
import com.cybenex.kjournal.ui.stats.StatsIngestionListScreen
import com.cybenex.kjournal.ui.stats.ToleranceChartScreen
import com.cybenex.kjournal.ui.stats.statsListRange
import com.cybenex.kjournal.ui.stats.statsViewModel
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorsScreen
import com.cybenex.kjournal.ui.substances.DosageExplanationScreen
import com.cybenex.kjournal.ui.substances.ExplainTimelineScreen
import com.cybenex.kjournal.ui.substances.SubstanceGraphScreens
import com.cybenex.kjournal.ui.substances.VolumetricDosingScreen
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The app's navigation graph: the bottom tabs and every screen their routes open. */
@Composable
fun AppNavGraph(
    navController: NavHostController,
    otaController: OtaController,
    modifier: Modifier = Modifier,
) {
    // Only the START tab is shown at first; every other destination is reached through
    // navController.navigate with one of the route strings below.
    NavHost(navController, startDestination = BottomTab.START.route, modifier = modifier) {
        // Journal: the tab opens journal/experience/{experienceId} and addIngestion/{experienceId}.
        val navigate = { route: String -> navController.navigate(route) }
        // TabScreenLambda takes the route-navigating lambda and a tab index: 0 here, 1 for the
        // STATS tab and 2 for SAFER_USE. Its result is invoked with this graph builder and the
        // back stack entry.
        composable(BottomTab.START.route) { TabScreenLambda(navigate, 0)(this, it) }
        // Substance search and substance information
        composable(BottomTab.CALENDAR.route) {
            // The CALENDAR tab route shows substance search. Substance and category names go
            // through Uri.encode so that spaces, slashes and other reserved characters stay inside
            // one path segment.
            SubstanceSearchScreen(
                onSubstanceClick = { navController.navigate("substances/${Uri.encode(it)}") },
                onCategoryClick = { navController.navigate("substances/category/${Uri.encode(it)}") },
                onCustomUnitClick = { navController.navigate("customUnits/${it.id}/edit") },
                onExperienceClick = { navController.navigate("journal/experience/${it.experience.id}") },
            )
        }
        // Substances and categories share SubstanceGraphScreens: 0 selects the substance page and
        // 1 the category page.
        composable("substances/{substanceName}") { SubstanceGraphScreens(navController, 0)(this, it) }
        composable("substances/category/{categoryName}") { SubstanceGraphScreens(navController, 1)(this, it) }
        // The same explanation screen is registered under a substances route and a journal route,
        // so it can be opened from either tab and pops back to the screen that opened it.
        composable("substances/info/explainTimeline") { ExplainTimelineScreen(onBack = { navController.popBackStack() }) }
        composable("journal/experience/explainTimeline") { ExplainTimelineScreen(onBack = { navController.popBackStack() }) }
        composable("substances/info/volumetricDosing") { VolumetricDosingScreen(onBack = { navController.popBackStack() }) }
        composable("substances/info/dosageExplanation") { DosageExplanationScreen(onBack = { navController.popBackStack() }) }

        // Substance colours, interaction settings, preferences
        composable("substances/colors") { SubstanceColorsScreen(onBack = navController::popBackStack) }
        composable("settings/interactions") { InteractionSettingsScreen(onBack = navController::popBackStack) }
        // The cast requires the application object to be a KJournalApplication; otherwise it
        // throws ClassCastException.
        composable("settings/preferences") {
            val settings = (LocalContext.current.applicationContext as KJournalApplication).container.settings
            PreferencesScreen(settings, onBack = navController::popBackStack)
        }

        // Custom units; customSubstances is opened by the add-ingestion "add custom substance" action.
        composable("customUnits") {
            // The viewModel initializer runs only when no CustomUnitsViewModel exists yet for this
            // back stack entry, so the dao captured on first composition is the one kept.
            val dao = (LocalContext.current.applicationContext as KJournalApplication).container.database.journalDao()
            CustomUnitsScreen(
                viewModel { CustomUnitsViewModel(dao) },
                onBack = navController::popBackStack,
                onAddUnit = { navController.navigate("customUnits/add") },
                onOpenUnit = { navController.navigate("customUnits/$it/edit") },
            )
        }
        // A new unit closes the same way whether it is cancelled or saved: both callbacks pop
        // back.
        composable("customUnits/add") { AddCustomUnitScreen(navController::popBackStack, navController::popBackStack) }
        // This argument is declared IntType, so it is read with getInt rather than through the
        // string-parsing id helper; the double-bang throws if the entry has no arguments bundle.
        composable("customUnits/{customUnitId}/edit", listOf(navArgument("customUnitId") { type = NavType.IntType })) {
            EditCustomUnitScreen(it.arguments!!.getInt("customUnitId"), navController::popBackStack, navController::popBackStack)
        }
        // The route segment has to be the name of an AdministrationRoute constant, because valueOf
        // throws IllegalArgumentException for a name that matches no constant.
        composable("customUnits/createFor/{substanceName}/{route}") {
            CreateUnitForSubstanceScreen(
                it.arguments?.getString("substanceName").orEmpty(),
                AdministrationRoute.valueOf(it.arguments?.getString("route").orEmpty()),
                navController::popBackStack,
                navController::popBackStack,
            )
        }
        composable("customSubstances") {
            val dao = (LocalContext.current.applicationContext as KJournalApplication).container.database.journalDao()
            CustomSubstancesScreen(viewModel { CustomSubstancesViewModel(dao) }, navController::popBackStack)
        }

        // Menhera
        composable("settings/menhera") { MenheraWikiScreen("", onBack = navController::popBackStack) }
        // The query variant is a separate pattern, and a missing query reads as empty text, just
        // like the plain menhera route above.
        composable("settings/menhera?query={query}") {
            MenheraWikiScreen(it.arguments?.getString("query").orEmpty(), onBack = navController::popBackStack)
        }

        // OTA update
        composable("settings/releaseNotes") {
            // collectAsState recomposes this entry whenever the updater's releaseNotes flow emits,
            // so the screen always shows the latest value.
            ReleaseNotesScreen(otaController.updater.releaseNotes.collectAsState().value) { navController.popBackStack() }
        }

        // Experience: the screen, its edit form, expanded timeline, timed notes and ratings
        val back = { navController.popBackStack(); Unit }
        // The experience screen gets navController::navigate, so it can open any of the journal
        // routes below by their strings.
        composable("journal/experience/{experienceId}") { ExperienceScreen(it.id("experienceId"), navController::navigate, back) }
        composable("journal/experience/{experienceId}/edit") { EditExperienceScreen(it.id("experienceId"), back, back) }
        composable("journal/experience/{experienceId}/timeline") { ExpandedTimelineScreen(it.id("experienceId"), back) }
        composable("journal/experience/{experienceId}/addTimedNote") { AddTimedNoteScreen(it.id("experienceId"), back) }
        composable("journal/timedNote/{timedNoteId}/edit") { EditTimedNoteScreen(it.id("timedNoteId"), back) }
        composable("journal/experience/{experienceId}/addRating") { AddRatingScreen(it.id("experienceId"), back) }
        composable("journal/rating/{ratingId}/edit") { EditRatingScreen(it.id("ratingId"), back) }
        composable(BottomTab.STATS.route) { TabScreenLambda(navigate, 1)(this, it) }

        // Add ingestion: search, route, dose, finish form; edit; dose in a custom unit
        val leaveAddIngestion = { navController.popBackStack("addIngestion/{experienceId}", true) || navController.popBackStack() }
        // experienceId is -1 when the path segment is missing or not a number; every screen
        // further down the flow receives that value through its route.
        composable("addIngestion/{experienceId}") { entry ->
            val experienceId = entry.id("experienceId")
            val quickLogDose = QuickLogDoseLambda(navController, experienceId)
            val dao = (LocalContext.current.applicationContext as KJournalApplication).container.database.journalDao()
            val scope = rememberCoroutineScope()
            AddIngestionScreen(
                onClose = { navController.popBackStack() },
                onSubstanceSelected = { navController.navigate("addIngestion/$experienceId/chooseRoute/${Uri.encode(it)}") },
                onDoseSelected = quickLogDose,
                onOtherDose = {
                    if (it.customUnitId != null) quickLogDose(it, 0.0, null)
                    else ChooseDoseLambda(navController, experienceId, it.substanceName.orEmpty())(it.administrationRoute)
                },
                onNewUnit = { NavigateLambda5(navController, 1).invoke(it) },
                onCustomUnitSelected = { unit ->
                    // A unit made for no route is taken orally, as an imported one is.
                    scope.launch {
                        // getCustomUnit is called inside a coroutine. The scope comes from
                        // rememberCoroutineScope, so a lookup still running when this entry leaves
                        // composition is cancelled and does not navigate.
                        val route = dao.getCustomUnit(unit.id)?.administrationRoute ?: AdministrationRoute.ORAL
                        navController.navigate("customUnits/${unit.id}/dose/${route.name}/$experienceId")
                    }
                },
                onAddCustomSubstance = { navController.navigate("customSubstances") },
            )
        }
        // The substance name is decoded from the path, and the route picked on this screen is
        // passed on to ChooseDoseLambda along with the experience id.
        composable("addIngestion/{experienceId}/chooseRoute/{substanceName}") { entry ->
            val name = entry.arguments?.getString("substanceName").orEmpty()
            ChooseRouteOfAddIngestionScreen(name, { navController.popBackStack() }, ChooseDoseLambda(navController, entry.id("experienceId"), name))
        }
        composable("addIngestion/{experienceId}/chooseDose/{substanceName}/{route}") { entry ->
            val experienceId = entry.id("experienceId")
            val name = entry.arguments?.getString("substanceName").orEmpty()
            val route = entry.route()
            // A preset passes its dose and units into the finish route. "Other dose" leaves both
            // out, so the finish form receives null for each.
            ChooseDoseScreen(
                name,
                route,
                onBack = { navController.popBackStack() },
                onPresetSelected = { dose, units -> navController.navigate(AddIngestionRoutes.finish(experienceId, Uri.encode(name), route, dose, units)) },
                onOtherDose = { navController.navigate(AddIngestionRoutes.finish(experienceId, Uri.encode(name), route)) },
                onNewUnit = { navController.navigate("customUnits/createFor/${Uri.encode(name)}/${route.name}") },
            )
        }
        // The three query arguments are declared as nullable strings and parsed below, so a
        // missing or malformed value becomes null instead of failing the match. For example,
        // "?dose=2.5&units=mg" gives dose 2.5, units "mg" and customUnitId null.
        composable(
            "addIngestion/{experienceId}/finish/{substanceName}/{route}?dose={dose}&units={units}&customUnitId={customUnitId}",
            listOf("dose", "units", "customUnitId").map { navArgument(it) { type = NavType.StringType; nullable = true } },
        ) { entry ->
            val args = entry.arguments
            // A save closes the whole flow through leaveAddIngestion, while back pops only this
            // form.
            FinishIngestionScreen(
                entry.id("experienceId"),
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
        // The same edit screen is registered under two patterns: the stats ingestion list opens
        // the addIngestion/edit one.
        for (pattern in listOf("addIngestion/edit/{ingestionId}", "journal/ingestion/{ingestionId}/edit")) {
            composable(pattern) { entry ->
                EditIngestionScreen(entry.id("ingestionId"), { navController.popBackStack() }, { navController.popBackStack() }, addAtSameTime(navController))
            }
        }
        // The custom-unit dose screen is opened from add ingestion with the unit's stored route,
        // or ORAL, in the route segment.
        composable("customUnits/{customUnitId}/dose/{route}/{experienceId}") { entry ->
            val dao = (LocalContext.current.applicationContext as KJournalApplication).container.database.journalDao()
            val scope = rememberCoroutineScope()
            ChooseDoseCustomUnitScreenHost(
                entry.id("experienceId"),
                entry.route(),
                entry.id("customUnitId"),
                onCancel = { navController.popBackStack() },
                onSaved = { leaveAddIngestion() },
                onNewUnit = { id ->
                    // A new unit for the same substance and route; a unit of components alone gets the add-unit screen.
                    scope.launch {
                        // The unit is looked up in a coroutine. A null id, or an id with no stored
                        // unit, gives a null name and opens the plain add-unit screen.
                        val name = id?.let { dao.getCustomUnit(it) }?.substanceName
                        navController.navigate(if (name == null) "customUnits/add" else "customUnits/createFor/${Uri.encode(name)}/${entry.route().name}")
                    }
                },
            )
        }

        // stats
        composable("stats/tolerance") { ToleranceChartScreen { navController.popBackStack() } }
        // The stats detail page and the settings tab share SettingsAndStatsScreenLambda: here it
        // is given the navController and 1, and for the settings tab the otaController and 0.
        composable("stats/detail") { SettingsAndStatsScreenLambda(navigate, navController, 1)(this, it) }
        // The start and end query values are read by statsListRange, and a missing substance
        // becomes empty text. The picked experience id is written into the journal experience
        // route.
        composable("stats/experiences?substance={substance}&start={start}&end={end}") { entry ->
            StatsExperienceListScreen(
                entry.arguments?.getString("substance").orEmpty(), statsListRange(entry),
                statsViewModel { StatsDrillDownViewModel(it.database.journalDao()) },
                { navController.popBackStack() },
            ) { navController.navigate("journal/experience/" + it.toLong()) }
        }
        // Choosing an ingestion in this list opens the edit route under the addIngestion prefix.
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
        // Settings tab and data, FAQ, quick guide; safer-use tab and its testing screens
        composable(BottomTab.SAFER_USE.route) { TabScreenLambda(navigate, 2)(this, it) }
        composable("saferUse/drugTesting") { DrugTestingScreen(onBack = { navController.popBackStack() }) }
        composable("saferUse/reagentTesting") {
            // The reagent screen is given a raw navigate callback, so it can open any route string
            // of this graph.
            ReagentTestingScreen({ navController.navigate(it) }, onBack = { navController.popBackStack() })
        }
        composable(BottomTab.SETTINGS.route) { SettingsAndStatsScreenLambda(navigate, otaController, 0)(this, it) }
        // The FAQ and quick guide screens receive no back callback.
        composable("settings/faq") { FaqScreen() }
        composable("settings/quickGuide") { QuickGuideScreen() }
    }
    // OtaUpdateHost is composed beside the NavHost rather than inside a route, so it stays
    // composed whichever destination is showing.
    OtaUpdateHost(otaController)
}

/** Opens the screen that MainActivity's launch extras ask for. */
suspend fun NavHostController.AppNavigation(openExperienceId: Int, openAddIngestionFor: Int) = coroutineScope {
    // coroutineScope suspends until the launch request has been handled. An experience id above 0
    // takes precedence over the add-ingestion id.
    OpenRequestedScreen(openExperienceId, this@AppNavigation, openAddIngestionFor).invoke(this)
}

/**
 * Throws IllegalArgumentException when the route segment names no AdministrationRoute constant.
 */
private fun NavBackStackEntry.route() = AdministrationRoute.valueOf(arguments?.getString("route").orEmpty())

/** "Add at the same time": stores the draft's times for the next new form and opens the search. */
@Composable
private fun addAtSameTime(navController: NavHostController): (IngestionDraft) -> Unit {
    // The view model is obtained through viewModel for the current owner, inside a composable
    // entry that is its back stack entry. The factory runs only when no AddIngestionViewModel
    // exists there yet.
    val container = (LocalContext.current.applicationContext as KJournalApplication).container
    val model: AddIngestionViewModel = viewModel(factory = viewModelFactory { initializer { AddIngestionViewModel(container) } })
    val scope = rememberCoroutineScope()
    // Each call launches on the remembered scope, which is cancelled when the calling screen
    // leaves composition. AddAtSameTimeAction is given the draft and a callback that opens an
    // add-ingestion route.
    return { draft -> scope.launch { AddAtSameTimeAction(model, draft) { navController.navigate("addIngestion/$it") }.addAtSameTime() } }
}

/**
 * Both a missing argument and one that is not a whole number become -1. For example, "12" gives
 * 12, and "abc" gives -1.
 */
private fun NavBackStackEntry.id(name: String) = arguments?.getString(name)?.toIntOrNull() ?: -1
