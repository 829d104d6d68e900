package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ToolImportPickerCallback(
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val context: Context,
    private val resultState: MutableState<*>,
    private val onDismiss: ()->Unit,
) : (Uri?)->Unit {
    override fun invoke(uri: Uri?) {
        // Cancelling still calls onDismiss right away; with a file, onDismiss is passed to
        // importPickerAction instead.
        if (uri == null) onDismiss() else scope.launch { importPickerAction(context, uri, state, resultState, onDismiss) }
    }
}
