/*
 * Dismiss handler that resets a dialog's state and then calls onDismiss, with classId choosing
 * how. Ids 0, 9 and 10 reset the state to null and most others to false. Ids 1 and 4 read the
 * value as a Boolean: when it is true they only reset it to false, so it takes a second call to
 * reach onDismiss.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.runtime.MutableState

internal class SettingsDataDialogsDismissCallback(
    private val onDismiss: () -> Unit,
    private val state: MutableState<Any?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                state.value = null
                onDismiss()
            }
            // The Boolean cast throws if the state holds null or a non-Boolean, so ids 1 and 4
            // need a state that always holds a Boolean.
            1 -> if (state.value as Boolean) state.value = false else onDismiss()
            2 -> { state.value = false; onDismiss?.invoke() }
            3 -> { state.value = false; onDismiss?.invoke() }
            4 -> if (state.value as Boolean) state.value = false else onDismiss()
            5 -> { state.value = false; onDismiss() }
            6 -> { state.value = false; onDismiss() }
            7 -> { state.value = false; onDismiss() }
            8 -> { state.value = false; onDismiss() }
            9 -> { state.value = null; onDismiss() }
            10 -> { state.value = null; onDismiss() }
            else -> { state.value = false; onDismiss() }
        }
    }
}
