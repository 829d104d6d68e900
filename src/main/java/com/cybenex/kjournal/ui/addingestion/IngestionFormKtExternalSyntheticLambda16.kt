/*
 * Writes a fixed result into a shared MutableState according to classId, so one class serves as
 * many small handlers. Cases 5, 9, 14, 15, 17 and 19 set true, cases 7, 8 and 16 flip the current
 * value, and cases 22, 24 and 25 write null. Every other case sets false, including any classId
 * outside 0 to 28.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

// classId selects which of the merged state-updating callbacks runs.
class IngestionFormKtExternalSyntheticLambda16(
    val state: MutableState<Any?>,
    val classId: Int,
) : () -> Unit {
  override fun invoke(): Unit = when (classId) {
    0 -> run {
      // Each write goes through MutableState, so composables that read this state see the new
      // value when they next recompose.
      state.value = false
    }
    1 -> run {
      state.value = false
    }
    2 -> run {
      state.value = false
    }
    3 -> run {
      state.value = false
    }
    4 -> run {
      state.value = false
    }
    5 -> run {
      state.value = true
    }
    6 -> run {
      state.value = false
    }
    7 -> run {
      // Toggling reads the current value first, so the state must already hold a non-null Boolean.
      // A null or any other type makes the cast throw.
      state.value = !(state.value as Boolean)
    }
    8 -> run {
      state.value = !(state.value as Boolean)
    }
    9 -> run {
      state.value = true
    }
    10 -> run {
      state.value = false
    }
    11 -> run {
      state.value = false
    }
    12 -> run {
      state.value = false
    }
    13 -> run {
      state.value = false
    }
    14 -> run {
      state.value = true
    }
    15 -> run {
      state.value = true
    }
    16 -> run {
      state.value = !(state.value as Boolean)
    }
    17 -> run {
      state.value = true
    }
    18 -> run {
      state.value = false
    }
    19 -> run {
      state.value = true
    }
    20 -> run {
      state.value = false
    }
    21 -> run {
      state.value = false
    }
    22 -> run {
      state.value = null
    }
    23 -> run {
      state.value = false
    }
    24 -> run {
      state.value = null
    }
    25 -> run {
      state.value = null
    }
    26 -> run {
      state.value = false
    }
    27 -> run {
      state.value = false
    }
    28 -> run {
      state.value = false
    }
    else -> run {
      state.value = false
    }
  }
}
