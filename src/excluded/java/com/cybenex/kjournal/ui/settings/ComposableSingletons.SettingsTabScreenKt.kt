/*
 * Keeps the settings tab's title, "Settings", as a single composable lambda that is created once
 * and reused whenever the tab recomposes.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Title of the settings tab.
object `ComposableSingletons$SettingsTabScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-1973254719, false, @Composable {
        Text("설정")
    })
}
