/*
 * Provides a no-argument callback bound to one MutableState, where classId picks a fixed value to
 * store: null, true, false, an empty list, an empty string or one of the SettingsDataAction
 * values. An instance makes the same write each time it is called, so it can serve as a ready-made
 * click or dismiss handler.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.ui.settings.SettingsDataAction

// Shared callback class: classId selects which state update runs.
class StatsDetailScreenLambda2(
    @JvmField val state: MutableState<Any?>,
    @JvmField val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> state.value = null
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = null
            5 -> state.value = true
            6 -> state.value = false
            7 -> state.value = null
            8 -> state.value = null
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = emptyList<Any?>()
            13 -> state.value = ""
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = null
            17 -> state.value = SettingsDataAction.EXPORT
            18 -> state.value = SettingsDataAction.IMPORT
            19 -> state.value = SettingsDataAction.DELETE
            20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = false
            25 -> state.value = true
            // Percentage held in the state, returned as a fraction
            26 -> return (state.value as Number).toInt() / 100.0f
            27 -> state.value = false
            28 -> state.value = true
            else -> state.value = false
        }
        return Unit
    }
}
