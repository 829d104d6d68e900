/*
 * Each call launches a FinishIngestionCoroutine in the captured coroutine scope. That block gets
 * the view model, context, permission launcher, success callback and the two form states, and the
 * call returns at once.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own. The description and isSaving states belong to the caller and are
 * handed unchanged to every launched block.
 */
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
