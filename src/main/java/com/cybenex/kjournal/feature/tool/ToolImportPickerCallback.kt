/*
 * Connects a document picker to importPickedFile from the settings UI. After a pick, this class
 * never calls onDismiss itself and leaves both nullable states untouched, so status, result and
 * closing are left to importPickedFile.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.ui.settings.importPickedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToolImportPickerCallback(
    private val scope: CoroutineScope,
    private val state: MutableState<String?>,
    private val context: Context,
    private val resultState: MutableState<String?>,
    private val onDismiss: ()->Unit,
) : (Uri?)->Unit {
    override fun invoke(uri: Uri?) {
        // Cancelling still calls onDismiss right away; with a file, onDismiss is passed to
        // importPickedFile instead.
        if (uri == null) onDismiss() else scope.launch { importPickedFile(context, uri, state, resultState, onDismiss) }
    }
}
