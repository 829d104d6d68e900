/*
 * Hides the watch update prompt by clearing its visible state, then asks WearSync to dismiss the
 * update with a fixed value.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DismissWatchUpdateAction(
    @JvmField val context: Context,
    @JvmField val visibleState: MutableState<Boolean>,
) {
    operator fun invoke() {
        visibleState.value = false
        com.cybenex.kjournal.wear.WearSync.dismissWatchUpdate(
            context,
            5040L,
        )
    }
}
