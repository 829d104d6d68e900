/*
 * Builds the sub-component section of the unit editor: a header, one row per dose component,
 * optional display switches and an add action. Nothing is changed here directly. A row tap stores
 * its component in editingComponent, the add action sets showAddComponent, and each switch sends a
 * copied draft to onDraftChange.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.entity.DoseComponent

@Composable
internal fun ColumnScope.CustomUnitEditorComponentsContent(
    doseComponents: List<DoseComponent>,
    showEditActions: Boolean,
    draft: CustomUnitDraft,
    onDraftChange: (CustomUnitDraft) -> Unit,
    showToleranceSubcomponentSwitch: Boolean,
    parentUnit: String,
    parentName: String,
    editingComponent: MutableState<DoseComponent?>,
    showAddComponent: MutableState<Boolean>,
) {

    SectionHeader("하위 구성 요소")
    HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)

    // Each row is followed by a divider, so an empty list leaves only the header's divider.
    doseComponents.forEach { component ->
        DoseComponentRow(
            component = component,
            parentUnit = parentUnit,
            parentQualifiedName = parentName.ifBlank { draft.name },
            onEdit = { editingComponent.value = component },
        )
        HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
    }

    // The timeline switch needs edit mode and at least one component.
    if (showEditActions && doseComponents.isNotEmpty()) {
        SwitchRow(
            "타임라인에도 하위 구성 표시",
            draft.areTimelinesShown,
            { onDraftChange(draft.copy(areTimelinesShown = it)) },
            false,
        )
        HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
    }

    // The tolerance switch depends on the flag passed in, not on the component list, so it can
    // appear when there are no components.
    if (showEditActions && showToleranceSubcomponentSwitch) {
        SwitchRow(
            "내성 차트에도 하위 구성 표시",
            draft.areTolerancesShown,
            { onDraftChange(draft.copy(areTolerancesShown = it)) },
            false,
        )
        HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
    }

    // The add action is shown even when showEditActions is false.
    CardActionText("하위 구성요소 추가", { showAddComponent.value = true })
}
