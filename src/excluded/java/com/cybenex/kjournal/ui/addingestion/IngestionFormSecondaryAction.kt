/*
 * Turns a button press into a coroutine in the captured scope: the delete action runs
 * editIngestionDelete, and the save action runs addIngestionSave with the draft fixed at
 * construction. Each call returns at once, and every press starts a fresh coroutine.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditIngestionDeleteAction(
    private val scope: CoroutineScope,
    private val dialogState: MutableState<Boolean>,
    private val onDeleted: () -> Unit,
    private val viewModel: AddIngestionViewModel,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            editIngestionDelete(dialogState, onDeleted, viewModel)
        }
    }
}

class AddIngestionSaveAction(
    private val scope: CoroutineScope,
    private val viewModel: AddIngestionViewModel,
    private val draft: IngestionDraft,
    private val onResult: (Long) -> Unit,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            addIngestionSave(viewModel, draft, onResult)
        }
    }
}
