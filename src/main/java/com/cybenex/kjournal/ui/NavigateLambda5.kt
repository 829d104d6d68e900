/*
 * Routes app-shell navigation events through one object whose fixed `$id` decides both how the
 * untyped argument is cast and where it leads. invoke(Any?) casts by id and forwards to a typed
 * overload: ids 0, 5 and 6 take a string, 1 a quick-log entry, 9 a NavOptionsBuilder, and 2–4, 7,
 * 8 and 10–13 an Int. Every branch returns Unit.
 */
package com.cybenex.kjournal.ui

import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.cybenex.kjournal.ui.addingestion.QuickLogEntry

/**
 * Navigation closures for the app shell; `$id` selects which route or option set is applied.
 */
class NavigateLambda5(
    val navController: NavHostController,
    val `$id`: Int
) : (Any?) -> Any? {
    /**
     * Each id maps to one route template, and ids without a case of their own, such as 13, reach
     * the timed-note edit route; for id 2 and value 5 the route is "journal/experience/5".
     */
    fun invoke(experienceField: Int) {
        when (`$id`) {
            2 -> {
                val route = "journal/experience/$experienceField"
                // Go back to the experience if it is already on the back stack, else open it
                if (!navController.popBackStack(route, inclusive = false, saveState = false)) {
                    navController.navigate(route, navOptions {
                        popUpTo(route) { inclusive = true }
                        launchSingleTop = true
                    })
                }
            }
            3, 4 -> navController.navigate(route = "addIngestion/$experienceField")
            7, 10 -> navController.navigate(route = "customUnits/$experienceField/edit")
            8 -> navController.navigate(route = "journal/experience/$experienceField")
            11 -> navController.navigate(route = "addIngestion/edit/$experienceField")
            12 -> navController.navigate(route = "journal/rating/$experienceField/edit")
            else -> navController.navigate(route = "journal/timedNote/$experienceField/edit")
        }
    }

    fun invoke(quickLogDoubleField: String) {
        when (`$id`) {
            // Id 0 treats the string as a complete route and navigates to it unchanged.
            0 -> navController.navigate(route = quickLogDoubleField)
            // The name is encoded so it fits in one path segment; for id 5, "A B" gives
            // "substances/A%20B".
            5 -> navController.navigate(route = "substances/${Uri.encode(quickLogDoubleField)}")
            else -> navController.navigate(route = "substances/category/${Uri.encode(quickLogDoubleField)}")
        }
    }

    fun invoke(quickLogEntryField: QuickLogEntry) {
        // The custom-unit substance name takes precedence over the plain substance name.
        val name = quickLogEntryField.customUnitSubstance ?: quickLogEntryField.substanceName.orEmpty()
        val route = quickLogEntryField.administrationRoute.name
        navController.navigate("customUnits/createFor/${Uri.encode(name)}/$route")
    }

    override fun invoke(p1: Any?): Any {
        when (`$id`) {
            0 -> {
                invoke(p1 as String)
                return Unit
            }

            1 -> {
                invoke(p1 as QuickLogEntry)
                return Unit
            }

            2 -> {
                invoke(p1 as Int)
                return Unit
            }

            3 -> {
                invoke(p1 as Int)
                return Unit
            }

            4 -> {
                invoke(p1 as Int)
                return Unit
            }

            5 -> {
                invoke(p1 as String)
                return Unit
            }

            6 -> {
                invoke(p1 as String)
                return Unit
            }

            7 -> {
                invoke((p1 as Int))
                return Unit
            }

            8 -> {
                invoke((p1 as Int))
                return Unit
            }

            9 -> {
                invoke(p1 as NavOptionsBuilder)
                return Unit
            }

            10 -> {
                invoke(p1 as Int)
                return Unit
            }

            11 -> {
                invoke(p1 as Int)
                return Unit
            }

            12 -> {
                invoke(p1 as Int)
                return Unit
            }

            13 -> {
                invoke((p1 as Int))
                return Unit
            }
        }
        // Reached by any id outside 0–13, where the argument must be a String; the string overload
        // then sends it to the substance category route.
        invoke(p1 as String)
        return Unit
    }

    fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Sets options on the caller's builder rather than navigating: clears back to the graph's
        // start destination while keeping it, and launchSingleTop avoids a duplicate on top.
        navOptionsBuilder.popUpTo(id = navController.graph.findStartDestination().id) { inclusive = false }
        navOptionsBuilder.launchSingleTop = true
    }
}
