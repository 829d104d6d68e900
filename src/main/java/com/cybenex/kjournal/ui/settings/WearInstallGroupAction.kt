package com.cybenex.kjournal.ui.settings

import androidx.compose.runtime.MutableState

internal fun WearInstallGroupAction(
    showBootstrap: MutableState<Boolean>,
    showAdbInstall: MutableState<Boolean>,
) {
    // The ADB install dialog opens only while the bootstrap dialog is hidden; otherwise nothing
    // changes.
    if (!showBootstrap.value) {
        showAdbInstall.value = true
    }
}

// Closes the bootstrap dialog and opens the ADB install one.
internal fun switchToAdbInstall(
    showBootstrap: MutableState<Boolean>,
    showAdbInstall: MutableState<Boolean>,
) {
    showBootstrap.value = false
    showAdbInstall.value = true
}
