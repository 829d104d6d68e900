/*
 * Composes IngestionForm again with the captured title, draft, view model, flags and callbacks.
 * The Int the composer passes is ignored, and defaults is forwarded unchanged.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class IngestionFormKtExternalSyntheticLambda19(
    val title: String,
    val draft: IngestionDraft,
    val viewModel: AddIngestionViewModel,
    val onDraftChange: (IngestionDraft) -> Unit,
    val onDismiss: () -> Unit,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onPick: (IngestionDraft) -> Unit,
    val isNew: Boolean,
    val isEditing: Boolean,
    val onDelete: () -> Unit,
    val isSaving: Boolean,
    val onUpdate: (IngestionDraft) -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignoredFlags: Int) {
    // Only changed is altered, with bit 0 set first: for example 0b0100 reaches updateChangedFlags
    // as 0b0101.
    IngestionForm(title, draft, viewModel, onDraftChange, onDismiss,
        onSave, onCancel, onPick, isNew, isEditing, onDelete,
        isSaving, onUpdate, composer, updateChangedFlags(changed or 1), defaults)
  }
}
