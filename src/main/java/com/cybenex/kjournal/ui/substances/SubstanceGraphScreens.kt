/*
 * Renders one destination of the substance navigation graph from its back stack entry, reading a
 * URL-encoded name argument and passing it to the detail or category screen. Most callbacks are
 * SubstanceNavigationActions built with fixed selector numbers, so the action each button performs
 * is decided in that class's invoke. Each callback is wrapped in remember keyed on navController,
 * so recomposition reuses the same instance until the controller changes.
 */
package com.cybenex.kjournal.ui.substances

import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Screen content of the substance graph; classId 0 shows a substance, anything else a category.
internal class SubstanceGraphScreens(
    private val navController: NavHostController,
    private val classId: Int
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ): Unit {
        when (classId) {
            0 -> {
                // A missing bundle or argument falls back to an empty string before decoding.
                val name = Uri.decode(entry.arguments?.getString("substanceName") ?: "")
                SubstanceDetailScreen(
                    substanceName = name,
                    onBack = remember(navController) { SubstanceNavigationActions(navController, 14) },
                    onOpenCategory = remember(navController) { { category: String -> navController.navigate("substances/category/${Uri.encode(category)}") } },
                    onShowVolumetricDosing = remember(navController) { SubstanceNavigationActions(navController, 15) },
                    onShowDosageExplanation = remember(navController) { SubstanceNavigationActions(navController, 16) },
                    onShowExplainTimeline = remember(navController) { SubstanceNavigationActions(navController, 17) }
                )
            }

            else -> {
                // Uses the categoryName argument key, not substanceName, so this destination's
                // route must declare that name.
                val name = Uri.decode(entry.arguments?.getString("categoryName") ?: "")
                CategoryScreen(
                    categoryName = name,
                    onBack = remember(navController) { SubstanceNavigationActions(navController, 18) }
                )
            }
        }
    }
}
