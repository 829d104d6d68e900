/*
 * Turns a Boolean switch change into a coroutine that calls updateInteractionSetting with the
 * stored state, setting name and repository.
 */
package com.cybenex.kjournal.feature.tool

import com.cybenex.kjournal.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

private class ToolSettingsToggleCallback(
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val name: String,
    private val repository: SettingsRepository,
) : (Boolean)->Unit {
    override fun invoke(enabled: Boolean) {
        // invoke returns at once, and the setting is written later inside the launched coroutine.
        scope.launch { updateInteractionSetting(state, enabled, name, repository) }
    }
}
