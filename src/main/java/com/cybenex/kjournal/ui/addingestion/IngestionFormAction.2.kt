package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.ui.settings.SettingsDataRunImportCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Differs from RunImportFlagClearAction only in passing true to SettingsDataRunImportCoroutine.
 */
class RunImportFlagSetAction(
    private val context: Context,
    private val state: MutableState<String?>,
    private val importService: JournalImportExportService,
    private val dictionary: KJournalNameDictionary,
    private val invalidJsonFile: String,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        // Cleared synchronously, before the import coroutine starts, so state is already null
        // while the import runs.
        state.value = null
        coroutineScope.launch(block = SettingsDataRunImportCoroutine(onBack, true, dictionary, invalidJsonFile, importService, context))
    }
}

/**
 * Same as RunImportFlagSetAction but passes false.
 */
class RunImportFlagClearAction(
    private val context: Context,
    private val state: MutableState<String?>,
    private val importService: JournalImportExportService,
    private val dictionary: KJournalNameDictionary,
    private val invalidJsonFile: String,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        state.value = null
        coroutineScope.launch(block = SettingsDataRunImportCoroutine(onBack, false, dictionary, invalidJsonFile, importService, context))
    }
}

class IngestionFormAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddIngestionViewModel,
    private val context: Context,
    private val ingestionResourceHelper: ManagedActivityResultLauncher<Array<out String>?, Boolean>,
    private val onSuccess: (Long?) -> Unit,
    private val description: MutableState<String?>,
    private val isSaving: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        // Returns at once. The save runs in coroutineScope, so cancelling that scope cancels an
        // unfinished save.
        coroutineScope.launch(block = FinishIngestionCoroutine(viewModel, context, ingestionResourceHelper, onSuccess, description, isSaving))
    }
}

class OpenJsonDocumentAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, *>,
): () -> Unit {
    override fun invoke() {
        // The array lists the MIME types the launcher is asked to accept; only JSON here.
        launcher.launch(arrayOf("application/json"))
    }
}
