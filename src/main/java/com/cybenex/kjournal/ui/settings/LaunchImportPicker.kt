/*
 * Opens the JSON document picker only while the flag is false. The flag is set to true before
 * launch, so later calls do nothing until other code sets it back to false.
 */
package com.cybenex.kjournal.ui.settings

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal suspend fun launchImportPicker(
    importPicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    importPickerLaunched: MutableState<Boolean>,
) {
    if (!importPickerLaunched.value) {
        importPickerLaunched.value = true
        importPicker.launch(arrayOf("application/json"))
    }
}
