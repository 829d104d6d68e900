/*
 * Implements () -> Unit, so an instance can be passed directly wherever a screen expects a
 * no-argument callback. Invoke dispatches on the number fixed at construction. Selectors 4, 5, 15,
 * 16 and 17 navigate to fixed routes, and every other value, including negatives or anything above
 * 17, pops the back stack. An instance holds only the controller and the selector, so calling it
 * again repeats the same action.
 */
package com.cybenex.kjournal.ui.substances

import androidx.navigation.NavHostController

// Navigation callback; classId selects whether it pops the back stack or opens a fixed route.
internal class SubstanceNavigationActions(
    private val navController: NavHostController,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The Boolean that popBackStack returns is discarded, so the caller cannot tell
                // whether anything was popped.
                navController.popBackStack()
            }

            1 -> {
                navController.popBackStack()
            }

            2 -> {
                navController.popBackStack()
            }

            3 -> {
                navController.popBackStack()
            }

            4 -> {
                // These routes carry no arguments, so each must match a destination registered on
                // the graph exactly as written.
                navController.navigate("journal/experience/explainTimeline")
            }

            5 -> {
                navController.navigate("customUnits/add")
            }

            6 -> {
                navController.popBackStack()
            }

            7 -> {
                navController.popBackStack()
            }

            8 -> {
                navController.popBackStack()
            }

            9 -> {
                navController.popBackStack()
            }

            10 -> {
                navController.popBackStack()
            }

            11 -> {
                navController.popBackStack()
            }

            12 -> {
                navController.popBackStack()
            }

            13 -> {
                navController.popBackStack()
            }

            // SubstanceGraphScreens passes 14 as the detail screen's back action and 15 to 17 for
            // its info buttons.
            14 -> {
                navController.popBackStack()
            }

            15 -> {
                navController.navigate("substances/info/volumetricDosing")
            }

            16 -> {
                navController.navigate("substances/info/dosageExplanation")
            }

            17 -> {
                navController.navigate("substances/info/explainTimeline")
            }

            else -> {
                // Catches any selector without a case, for example the 18 that the category screen
                // passes.
                navController.popBackStack()
            }
        }
    }
}
