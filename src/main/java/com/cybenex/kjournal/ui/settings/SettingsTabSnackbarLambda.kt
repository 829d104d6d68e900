/*
 * Shows each received message as a snackbar by launching a new coroutine in the stored scope, so
 * the suspending showSnackbar does not block the caller; both classId branches behave the same.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SettingsTabSnackbarLambda(
    private val scope: CoroutineScope,
    private val state: SnackbarHostState,
    private val classId: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        when (classId) {
            0 -> scope.launch { state.showSnackbar(message) }
            else -> scope.launch { state.showSnackbar(message) }
        }
    }
}
