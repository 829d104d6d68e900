/*
 * Builds the new-unit screen on top of CustomUnitEditor. The draft, the pending components and the
 * pending route rows live in remembered state, and the editor's callbacks change that state and
 * nothing else. On done, AddCustomUnitScreenLambda4 receives the view model, onSaved and all three
 * state holders. customUnitEditorViewModel is the shared way to get the editor view model; a null
 * id is passed here for a unit that does not exist yet.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.ui.addingestion.CustomRoaInfoAdder
import com.cybenex.kjournal.ui.addingestion.DoseComponentRemover
import java.time.Instant

/**
 * The viewModel initializer runs only when no CustomUnitEditorViewModel exists for the current
 * owner, so the unitId given at first composition is the one the view model keeps.
 */
@Composable
internal fun customUnitEditorViewModel(unitId: Int?): CustomUnitEditorViewModel {
    val dao = (LocalContext.current.applicationContext as KJournalApplication).container.database.journalDao()
    return viewModel { CustomUnitEditorViewModel(dao, unitId) }
}

/** A new unit: its components and route rows wait in lists until the unit is created. */
@Composable
fun AddCustomUnitScreen(onBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel = customUnitEditorViewModel(null)
    // The MutableState object is kept as well as the delegate, so the done handler can read the
    // draft as it is when done is pressed rather than a value captured earlier.
    val draftState = remember { mutableStateOf(CustomUnitDraft("", "", "", "", "", "", "", false, false, AdaptiveColor.YELLOW)) }
    var draft by draftState
    val pending = remember { mutableStateOf(listOf<DoseComponent>()) }
    val pendingRoaInfos = remember { mutableStateOf(listOf<CustomRoaInfo>()) }
    // Edit actions, archiving, deletion and the tolerance switch are turned off, and the empty
    // states are turned off too, because there is no stored unit to archive, delete or reference
    // yet.
    CustomUnitEditor(
        title = "사용자 지정 물질 추가",
        draft = draft,
        onDraftChange = { draft = it },
        doseComponents = pending.value,
        parentUnit = draft.unit,
        parentName = "",
        onAddComponent = { name, dose, unit ->
            pending.value += DoseComponent(
                creationDate = Instant.now(), dose = dose, isEstimate = false, estimatedDoseStandardDeviation = null,
                note = null, substanceName = name.ifBlank { null }, substanceUnit = unit, childCustomUnitId = null,
                parentCustomUnitId = 0,
            )
        },
        onUpdateComponent = AddCustomUnitScreenLambda2(0, pending),
        onDeleteComponent = DoseComponentRemover(pending),
        onBack = onBack,
        onDone = AddCustomUnitScreenLambda4(viewModel, onSaved, draftState, pending, pendingRoaInfos),
        autoFocusName = true,
        showEditActions = false,
        showToleranceSubcomponentSwitch = false,
        ingestedEmptyState = false,
        childReferenceEmptyState = false,
        onArchivedChange = null,
        onDelete = null,
        fabOffsetY = 0.dp,
        roaInfos = pendingRoaInfos.value,
        onInsertRoa = CustomRoaInfoAdder(pendingRoaInfos),
        // A pending row is known by the time its route was picked.
        onUpdateRoa = { roa -> pendingRoaInfos.value = pendingRoaInfos.value.map { if (it.creationDate == roa.creationDate) roa else it } },
        isArchived = false,
    )
}
