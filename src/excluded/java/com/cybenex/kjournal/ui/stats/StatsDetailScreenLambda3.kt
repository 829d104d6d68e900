/*
 * Provides a no-argument callback that stores a constant in one captured MutableState, chosen by
 * classId: null, true, false or a PickerTarget.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.MutableState

// Shared callback class: classId selects which state update runs.
class StatsDetailScreenLambda3(
    @JvmField val state: MutableState<Any?>,
    @JvmField val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> state.value = null
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = true
            6 -> state.value = false
            // Branches 7 and 8 record which end of the date range, START or END, the date picker
            // is editing.
            7 -> state.value = PickerTarget.START
            8 -> state.value = PickerTarget.END
            9 -> state.value = true
            10 -> state.value = true
            11 -> state.value = true
            12 -> state.value = false
            else -> state.value = null
        }
        return Unit
    }
}
