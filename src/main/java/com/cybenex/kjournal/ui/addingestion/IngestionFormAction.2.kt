/*
 * Callable actions for a settings import flow. Two of the actions clear a shared nullable string
 * state and then start runImport in the given coroutine scope. They differ only in the boolean
 * they pass. The third action opens the system document picker, restricted to JSON files.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.ui.settings.runImport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Differs from RunImportFlagClearAction only in passing true to runImport.
 */
internal class RunImportFlagSetAction(
    private val context: Context,
    private val state: MutableState<String?>,
    private val importService: JournalImportExportService,
    private val dictionary: KJournalNameDictionary,
    private val invalidJsonFile: String,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        // The state is cleared on the caller's thread before the coroutine starts, so observers
        // see null while the import is still running.
        state.value = null
        coroutineScope.launch { runImport(onBack, true, dictionary, invalidJsonFile, importService, context) }
    }
}

internal class RunImportFlagClearAction(
    private val context: Context,
    private val state: MutableState<String?>,
    private val importService: JournalImportExportService,
    private val dictionary: KJournalNameDictionary,
    private val invalidJsonFile: String,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        // Apart from the false flag below, this matches RunImportFlagSetAction step for step.
        state.value = null
        coroutineScope.launch { runImport(onBack, false, dictionary, invalidJsonFile, importService, context) }
    }
}

class OpenJsonDocumentAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, *>,
): () -> Unit {
    override fun invoke() {
        // The launcher's contract must accept an array of MIME types. The single entry limits
        // choices to JSON documents.
        launcher.launch(arrayOf("application/json"))
    }
}
