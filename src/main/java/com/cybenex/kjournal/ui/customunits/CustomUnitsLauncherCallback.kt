/*
 * Result handler for the document launcher. It takes the picked Uri and, in a new coroutine in the
 * given scope, runs either the import or the export routine against the DAO. Its isImport flag
 * should match the one given to CustomUnitsFilePickerCallback.
 */
package com.cybenex.kjournal.ui.customunits

import android.content.Context
import android.net.Uri
import com.cybenex.kjournal.data.room.dao.JournalDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles the document picked for exporting or importing custom units. */
class CustomUnitsLauncherCallback(
    private val scope: CoroutineScope,
    private val dao: JournalDao,
    private val context: Context,
    private val isImport: Boolean,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri means the picker returned no document, for example when the user backs out,
        // so nothing runs.
        uri?.let { selectedUri ->
            if (isImport) {
                // Each call starts its own coroutine and returns at once; the suspend work lives
                // in scope and stops if that scope is cancelled.
                scope.launch {
                    importCustomUnits(
                        dao = dao,
                        context = context,
                        uri = selectedUri,
                    )
                }
            } else {
                scope.launch {
                    exportCustomUnits(
                        dao = dao,
                        context = context,
                        uri = selectedUri,
                    )
                }
            }
        }
    }
}
