/*
 * Builds the app's root Compose UI, which stays blank until the stored conditions-consent setting
 * is read, shows the consent screen while it is false, and shows the main UI once it is true. The
 * main branch creates the navigation controller and works out from the current route pattern
 * whether the bottom bar should be visible. It also builds an OtaController tied to the hosting
 * Activity, starts the launch update check and the initial navigation in effects, and hosts
 * AppNavGraph inside a Scaffold. The bottom bar remembers the last top-level tab, so that tab
 * stays highlighted on nested screens. The colour constants come in light and dark pairs, picked
 * by the system theme.
 */
package com.cybenex.kjournal.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.navigation.BottomTab
import com.cybenex.kjournal.ui.onboarding.ConditionsConsentScreen
import com.cybenex.kjournal.ui.onboarding.saveConditionsConsent
import kotlinx.coroutines.launch

/**
 * Each light constant below has a matching dark one, and KJournalBottomBar chooses between them
 * with isSystemInDarkTheme.
 */
val BottomBarContainerLight: Color = Color(0xFFEEEDF4)

val BottomBarSelectedPillLight: Color = Color(0xFFDDE2F9)

val BottomBarSelectedLabelLight: Color = Color(0xFF3C4255)

val BottomBarUnselectedLight: Color = Color(0xFF40434B)

val BottomBarSelectedIconLight: Color = Color(0xFF151B2C)

val BottomBarContainerDark: Color = Color(0xFF1E1F25)

val BottomBarSelectedPillDark: Color = Color(0xFF414659)

val BottomBarSelectedLabelDark: Color = Color(0xFFC4CAE1)

val BottomBarUnselectedDark: Color = Color(0xFFC9CAD4)

val BottomBarSelectedIconDark: Color = Color(0xFFDDE2F9)

@Composable
fun KJournalApp(
    openExperienceId: Int,
    openAddIngestionFor: Int,
) {
    val context = LocalContext.current
    // Keyed on context, so the lookup reruns only when the context changes; the cast throws if the
    // application object is not a KJournalApplication.
    val container = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }

    // With initial = null nothing is drawn until the stored value arrives, so a user who already
    // accepted never sees the consent screen briefly.
    val consentAccepted by container.settings.areConditionsAccepted.collectAsState(initial = null)
    val scope = rememberCoroutineScope()

    when (consentAccepted) {
        // The setting has not loaded yet, so nothing is rendered.
        null -> Unit

        false -> {
            ConditionsConsentScreen(
                onAccept = remember(scope, container) {
                    {
                        // saveConditionsConsent runs in a coroutine; once it is stored, the flow
                        // emits true and this branch switches to the main UI.
                        scope.launch {
                            saveConditionsConsent(container)
                        }
                    }
                },
            )
        }

        true -> {
            val navController = rememberNavController()

            // Before the first back stack entry arrives this is null, so currentRoute is null too.
            val currentEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
            // This is the route pattern, for example "journal/rating/{ratingId}/edit", not a
            // filled-in path, so the set below lists patterns. Only routes starting with
            // "addIngestion/" need the prefix test. A null route is not in the set and passes the
            // null check, so the bar shows while the route is unknown.
            val currentRoute = currentEntry?.destination?.route
            // The bottom bar is hidden on editor and add screens
            val showBottomBar = currentRoute !in setOf(
                "customUnits/add",
                "customUnits/{customUnitId}/edit",
                "settings/menhera?query={query}",
                "settings/menhera",
                "journal/experience/{experienceId}/edit",
                "journal/ingestion/{ingestionId}/edit",
                "journal/experience/{experienceId}/addTimedNote",
                "journal/timedNote/{timedNoteId}/edit",
                "journal/experience/{experienceId}/addRating",
                "journal/rating/{ratingId}/edit",
            ) && (currentRoute == null || !currentRoute.startsWith("addIngestion/"))

            // These shadow the outer context and scope; coroutines launched in this scope are
            // cancelled when this branch leaves composition.
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val otaController = remember(context, scope) {
                val app = context.applicationContext
                // Walks down the ContextWrapper chain to find the hosting Activity, giving null if
                // a context that is not a wrapper is reached first.
                val activity = run {
                    var ctx: Context? = context
                    while (ctx != null && ctx !is Activity) {
                        ctx = (ctx as? ContextWrapper)?.baseContext
                    }
                    ctx as? Activity
                }
                OtaController(app, activity, scope)
            }

            // Keyed on Unit, so the update check runs once each time this branch enters
            // composition.
            LaunchedEffect(Unit) {
                CheckUpdateOnLaunch(otaController).invoke(this)
            }
            // Reruns whenever either id changes, so a new pair of ids triggers navigation again.
            LaunchedEffect(openExperienceId, openAddIngestionFor) {
                navController.AppNavigation(openExperienceId, openAddIngestionFor)
            }

            // Zero window insets stop the Scaffold from adding system-bar padding, so the padding
            // passed to the content accounts only for the bottom bar. Both slide animations use
            // the full bar height as the offset, moving the bar completely below its own bounds.
            Scaffold(
                bottomBar = {
                    AnimatedVisibility(
                        visible = showBottomBar,
                        enter =
                            slideInVertically(
                                animationSpec =
                                    tween(
                                        durationMillis = 350,
                                        delayMillis = 10,
                                        easing = FastOutSlowInEasing,
                                    ),
                                initialOffsetY = { fullHeight -> fullHeight },
                            ),
                        exit =
                            slideOutVertically(
                                animationSpec =
                                    tween(
                                        durationMillis = 250,
                                        easing = FastOutSlowInEasing,
                                    ),
                                targetOffsetY = { fullHeight -> fullHeight },
                            ),
                    ) {
                        // This receives the raw current route; KJournalBottomBar maps it to the
                        // highlighted tab.
                        KJournalBottomBar(
                            navController = navController,
                            selectedRoute = currentRoute,
                        )
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                AppNavGraph(
                    navController = navController,
                    otaController = otaController,
                    modifier = Modifier.padding(padding),
                )
            }
        }
    }
}

@Composable
fun KJournalBottomBar(
    navController: NavHostController,
    selectedRoute: String?,
) {
    // Built once per composition, since the set of tab routes does not change.
    val tabRoutes = remember { BottomTab.entries.map(BottomTab::route).toSet() }
    // rememberSaveable keeps the last tab across configuration changes and process recreation; it
    // starts at the START tab.
    val lastTabRoute = rememberSaveable { mutableStateOf<String?>(BottomTab.START.route) }

    LaunchedEffect(selectedRoute) {
        // Only top-level tab routes update the stored tab, so on an edit or add screen the tab the
        // user came from stays highlighted.
        if (selectedRoute in tabRoutes) {
            lastTabRoute.value = selectedRoute.orEmpty()
        }
    }

    val isDarkTheme = isSystemInDarkTheme()
    val containerColor = if (isDarkTheme) BottomBarContainerDark else BottomBarContainerLight
    val selectedPillColor = if (isDarkTheme) BottomBarSelectedPillDark else BottomBarSelectedPillLight
    val selectedLabelColor = if (isDarkTheme) BottomBarSelectedLabelDark else BottomBarSelectedLabelLight
    val unselectedColor = if (isDarkTheme) BottomBarUnselectedDark else BottomBarUnselectedLight
    val selectedIconColor = if (isDarkTheme) BottomBarSelectedIconDark else BottomBarSelectedIconLight

    NavigationBar(
        containerColor = containerColor,
    ) {
        // The items receive the remembered tab state rather than selectedRoute, so selection
        // follows lastTabRoute.
        KJournalBottomBarItems(
            navController = navController,
            selectedIcon = selectedIconColor,
            selectedLabel = selectedLabelColor,
            unselected = unselectedColor,
            selectedTabRoute = lastTabRoute,
            pillColor = selectedPillColor,
        )
    }
}

@Composable
fun rememberContainer(): AppContainer {
    val context = LocalContext.current
    return remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
}
