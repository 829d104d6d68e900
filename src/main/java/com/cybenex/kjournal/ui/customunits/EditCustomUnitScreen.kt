/*
 * Edits one stored custom unit by feeding the editor view model's flows (the unit, its dose
 * components, the ingestions and child references that point at it, and its route rows) into the
 * shared CustomUnitEditor. Name and unit edits collect in a local CustomUnitDraft that
 * UpdateCustomUnitAction writes when the user finishes, while component and route callbacks call
 * the view model directly with the unit's id.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.addingestion.UpdateCustomUnitAction

/** A stored unit: every change to its components and route rows is written at once. */
@Composable
fun EditCustomUnitScreen(customUnitId: Int, onBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel = customUnitEditorViewModel(customUnitId)
    // While the unit flow still holds null the composable returns here and draws nothing, so every
    // later line can rely on a loaded unit.
    val unit = viewModel.unit.collectAsState().value ?: return
    // Keyed on unit.id, so the draft is built once per loaded unit; later emissions of the same
    // unit keep the user's in-progress edits, and only a different id rebuilds it.
    val draft = remember(unit.id) { mutableStateOf(CustomUnitDraft(unit)) }
    val components by viewModel.components.collectAsState()
    val ingestions by viewModel.ingestions.collectAsState()
    val childReferences by viewModel.childReferences.collectAsState()
    val roaInfos by viewModel.roaInfos.collectAsState()
    // The parent unit and name come from the draft, not the stored unit, so component rows see
    // what the user is typing before it is saved.
    CustomUnitEditor(
        title = unit.name,
        draft = draft.value,
        onDraftChange = { draft.value = it },
        doseComponents = components,
        parentUnit = draft.value.unit,
        parentName = draft.value.name,
        onAddComponent = { name, dose, substanceUnit -> viewModel.addComponent(dose, name, substanceUnit.orEmpty(), unit.id) },
        onUpdateComponent = AddCustomUnitScreenLambda2(1, viewModel),
        onDeleteComponent = viewModel::deleteComponent,
        onBack = onBack,
        onDone = UpdateCustomUnitAction(viewModel, unit, onSaved, draft),
        autoFocusName = false,
        showEditActions = true,
        showToleranceSubcomponentSwitch = components.isNotEmpty(),
        ingestedEmptyState = ingestions.isEmpty(),
        childReferenceEmptyState = childReferences.isEmpty(),
        // An archived unit leaves the editor; the list shows it in its archived section.
        onArchivedChange = { archived ->
            viewModel.setArchived(unit, archived)
            if (archived) onBack()
        },
        onDelete = { viewModel.delete(unit, onBack) },
        fabOffsetY = 0.dp,
        roaInfos = roaInfos,
        onInsertRoa = { viewModel.insertRoa(it, unit.id) },
        onUpdateRoa = viewModel::updateRoa,
        isArchived = unit.isArchived,
    )
}
