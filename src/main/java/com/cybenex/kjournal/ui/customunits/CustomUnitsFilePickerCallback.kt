/*
 * Click handler that first sets the shared boolean state to false, then starts the given launcher.
 * In import mode it passes a JSON MIME type array; in export mode it passes a suggested file name.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/** Closes the menu and opens the document picker for importing or exporting custom units. */
class CustomUnitsFilePickerCallback(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<Boolean>,
    private val isImport: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        if (isImport) {
            // The launcher's input type is a star projection, so it is cast to the input the
            // chosen mode needs; the caller must supply a launcher whose input type matches
            // isImport.
            @Suppress("UNCHECKED_CAST")
            (launcher as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf("application/json"))
        } else {
            @Suppress("UNCHECKED_CAST")
            (launcher as ManagedActivityResultLauncher<String, *>).launch("customUnits.json")
        }
    }
}
