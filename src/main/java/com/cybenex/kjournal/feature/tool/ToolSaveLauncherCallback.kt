/*
 * Finishes a save: the pending pair is taken from state, then written through updateSaveStatus
 * only when both a destination Uri and a pair exist.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToolSaveLauncherCallback(
    private val state: MutableState<Pair<String, String>?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val messageState: MutableState<String>,
) : (Uri?)->Unit {
    override fun invoke(uri: Uri?) {
        val pending = state.value
        // The pair is cleared even when the picker is cancelled, so a later result can never write
        // old data.
        state.value = null
        if (uri != null && pending != null) {
            scope.launch { updateSaveStatus(context, uri, pending, messageState) }
        }
    }
}
