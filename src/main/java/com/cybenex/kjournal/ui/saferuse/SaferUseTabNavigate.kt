/*
 * Sends target to onNavigate first, then clears openTarget by setting it to null.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.runtime.MutableState

internal fun navigateAndClear(
    onNavigate: (String) -> Unit,
    target: String,
    openTarget: MutableState<String?>
) {
    onNavigate(target)
    openTarget.value = null
}
