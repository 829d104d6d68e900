/*
 * Acts as a public entry point that forwards to the screen. It renames two parameters on the way:
 * unitId becomes customUnitId and onCancel becomes onBack. The other arguments pass through
 * unchanged.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/**
 * Shows [ChooseDoseCustomUnitScreen] with the given arguments.
 *
 * @see ChooseDoseCustomUnitScreen
 */
@Composable
fun ChooseDoseCustomUnitScreenHost(experienceId: Int, route: AdministrationRoute, unitId: Int, onCancel: () -> Unit, onSaved: () -> Unit, onNewUnit: (Int?) -> Unit) {
    ChooseDoseCustomUnitScreen(
        experienceId = experienceId,
        route = route,
        customUnitId = unitId,
        onBack = onCancel,
        onSaved = onSaved,
        onNewUnit = onNewUnit
    )
}
