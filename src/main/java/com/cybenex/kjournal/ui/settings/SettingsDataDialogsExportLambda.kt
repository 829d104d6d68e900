/*
 * Click handler that runs the before callback and then opens the create-document launcher with the
 * suggested name journal.json; both classId branches behave the same.
 */
package com.cybenex.kjournal.ui.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import android.net.Uri

internal class SettingsDataDialogsExportLambda(
    private val before: () -> Unit,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // before runs synchronously before launch, so whatever it sets is already in place
                // when the picker opens.
                before()
                launcher.launch("journal.json")
            }
            else -> {
                before()
                launcher.launch("journal.json")
            }
        }
    }
}
