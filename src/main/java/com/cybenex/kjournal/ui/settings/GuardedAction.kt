package com.cybenex.kjournal.ui.settings

internal class GuardedAction(
    private val enabled: Boolean,
    private val action: () -> Unit,
) {
    operator fun invoke() {
        // The action runs only when enabled is true; with false, invoking does nothing.
        if (enabled) action()
    }
}
