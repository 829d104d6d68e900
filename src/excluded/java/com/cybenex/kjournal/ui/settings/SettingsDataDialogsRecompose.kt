/*
 * Wraps SettingsDataDialogs(action, onDismiss) as a composable function object; every classId,
 * including 0, makes the same call with the stored arguments.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.runtime.Composable

internal class SettingsDataDialogsRecompose(
    private val action: SettingsDataAction,
    private val onDismiss: () -> Unit,
    private val classId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId) {
            0 -> SettingsDataDialogs(action, onDismiss)
            else -> SettingsDataDialogs(action, onDismiss)
        }
    }
}
