/*
 * Composes a top-level tab screen, handing each tab the same string-route navigation callback.
 */
package com.cybenex.kjournal.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.cybenex.kjournal.ui.journal.JournalTabScreen
import com.cybenex.kjournal.ui.saferuse.SaferUseTabScreen
import com.cybenex.kjournal.ui.stats.StatsTabScreen

/**
 * Top-level tab destinations; `$id` picks the tab screen.
 */
class TabScreenLambda(
    val `$navigate`: (String) -> Unit,
    val `$id`: Int
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Only ids 0 and 1 are matched; any other id, including negatives, shows the safer-use
        // tab.
        when (`$id`) {
            0 -> {
                JournalTabScreen(`$navigate`)
                return Unit
            }

            1 -> {
                StatsTabScreen(`$navigate`)
                return Unit
            }

            else -> {
                // The safer-use tab gets the empty default Modifier and null as its last argument.
                SaferUseTabScreen(`$navigate`, Modifier, null)
                return Unit
            }
        }
    }
}
