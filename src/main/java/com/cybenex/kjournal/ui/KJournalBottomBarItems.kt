/*
 * Renders one navigation bar item per BottomTab entry. An item is selected when its route equals
 * the shared selectedTabRoute value, which this function reads but never writes. A click navigates
 * to that tab's route, keeping a separate saved back stack for each tab.
 */
package com.cybenex.kjournal.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.cybenex.kjournal.ui.navigation.BottomTab

/**
 * Item-item [NavigationBarItem] di [KJournalBottomBar].
 */
@Composable
fun RowScope.KJournalBottomBarItems(
    navController: NavHostController,
    selectedIcon: Color,
    selectedLabel: Color,
    unselected: Color,
    selectedTabRoute: MutableState<String?>,
    pillColor: Color,
) {
    BottomTab.entries.forEach { tab: BottomTab ->
        val selected = selectedTabRoute.value == tab.route
        NavigationBarItem(
            selected = selected,
            onClick = remember(navController, tab) {
                {
                    navController.navigate(tab.route) {
                        // Popping to the graph's start destination stops the back stack from
                        // growing on each tab switch, and saveState keeps the stack of the tab
                        // being left.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // launchSingleTop avoids a duplicate destination when the tab is already
                        // on top, and restoreState brings back the stack saved by popUpTo.
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            },
            icon = { BottomTabPill(selected, pillColor, tab)() },
            label = { BottomTabContent(0, tab)() },
            colors =
                NavigationBarItemDefaults.colors(
                    selectedIconColor = selectedIcon,
                    selectedTextColor = selectedLabel,
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = unselected,
                    unselectedTextColor = unselected,
                ),
        )
    }
}
