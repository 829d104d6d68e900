/*
 * Defines the bottom navigation tabs as enum entries. Each entry pairs a route string and a label
 * string resource with two icons: a filled one for the selected state and an outlined one
 * otherwise.
 */
package com.cybenex.kjournal.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.HealthAndSafety
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.HealthAndSafety
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.cybenex.kjournal.R

/** The bottom bar's tabs, in bar order; START is the graph's start destination. */
enum class BottomTab(
    val route: String,
    @StringRes val labelRes: Int,
    val selectedIcon: ImageVector,
    val icon: ImageVector,
) {
    START("journal", R.string.journal, Icons.Filled.Book, Icons.Outlined.Book),
    /**
     * Whatever its entry name, this tab uses the "substances" route with the substances label and
     * the search icons.
     */
    CALENDAR("substances", R.string.tab_substances, Icons.Filled.Search, Icons.Outlined.Search),
    STATS("stats", R.string.tab_stats, Icons.Filled.BarChart, Icons.Outlined.BarChart),
    /**
     * Its route, "saferUse", is the same prefix the safer-use article routes use.
     */
    SAFER_USE("saferUse", R.string.tab_safer_use, Icons.Filled.HealthAndSafety, Icons.Outlined.HealthAndSafety),
    SETTINGS("settings", R.string.tab_settings, Icons.Filled.Settings, Icons.Outlined.Settings),
}
