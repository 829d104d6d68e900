/*
 * Stacks the custom unit editor's sections as cards in one scrolling column, in a fixed order: an
 * optional empty-state card, the card built from the draft with the name focus requester, dose
 * components, routes of administration, the draft section and an optional archive card. It holds
 * no state of its own. Changes leave through onDraftChange, onInsertRoa and onArchivedChange, and
 * dialogs are requested by writing to the MutableState holders passed in. showEditActions gates
 * both optional cards and also changes the top padding.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent

/** Scrollable body of the custom unit editor: one card per section. */
@Composable
fun CustomUnitEditorBody(
    padding: PaddingValues,
    draft: CustomUnitDraft,
    onDraftChange: (CustomUnitDraft) -> Unit,
    autoFocusName: Boolean,
    nameFocus: FocusRequester,
    showColorPickerState: MutableState<Boolean>,
    doseComponents: List<DoseComponent>,
    parentUnit: String,
    showToleranceSubcomponentSwitch: Boolean,
    ingestedEmptyState: Boolean,
    childReferenceEmptyState: Boolean,
    editingComponentState: MutableState<DoseComponent?>,
    showAddComponentState: MutableState<Boolean>,
    roaInfos: List<CustomRoaInfo>,
    onInsertRoa: (CustomRoaInfo) -> Unit,
    editingRoaState: MutableState<CustomRoaInfo?>,
    showRoaRoutePickerState: MutableState<Boolean>,
    showDoseDialogState: MutableState<Boolean>,
    showEditActions: Boolean,
    isArchived: Boolean,
    onArchivedChange: (((Boolean) -> Unit)?),
    parentName: String?,
) {
    // The scaffold padding comes before verticalScroll, so the content scrolls inside those
    // insets. The 10dp sides and the top and bottom gaps come after it, so they scroll with the
    // content. The top gap is 4dp with edit actions and 8dp without.
    Column(
        modifier =
            Modifier.Companion
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(10.0f.dp, 0.0f.dp)
                .padding(
                    0.0f.dp,
                    top = (if (showEditActions) 4.0f else 8.0f).dp,
                    bottom = 24.0f.dp,
                ),
        verticalArrangement = Arrangement.spacedBy(8.0f.dp),
    ) {
        // The empty-state card needs edit mode and at least one empty flag. It uses the
        // two-Boolean overload of CustomUnitEditorCardContent, not the draft-based one below.
        if (showEditActions) {
            if (ingestedEmptyState || childReferenceEmptyState) {
                EditorCard {
                    CustomUnitEditorCardContent(ingestedEmptyState, childReferenceEmptyState)
                }
            }
        }
        EditorCard {
            CustomUnitEditorCardContent(draft, onDraftChange, autoFocusName, nameFocus, showColorPickerState)
        }
        // A null parentName is passed on as an empty string.
        EditorCard {
            CustomUnitEditorComponentsContent(
                doseComponents,
                showEditActions,
                draft,
                onDraftChange,
                showToleranceSubcomponentSwitch,
                parentUnit,
                parentName.orEmpty(),
                editingComponentState,
                showAddComponentState,
            )
        }
        EditorCard {
            RoaSection(roaInfos, onInsertRoa, parentUnit, editingRoaState, showRoaRoutePickerState, showDoseDialogState)
        }
        EditorCard {
            DraftSection(draft, onDraftChange)
        }
        if (showEditActions) {
            // Without a callback no archive card is shown, even in edit mode. The check also
            // smart-casts onArchivedChange to the non-null type that ArchivedSwitchSection takes.
            if (onArchivedChange != null) {
                EditorCard {
                    ArchivedSwitchSection(isArchived, onArchivedChange)
                }
            }
        }
        // With the 8dp spacedBy gap before it and the 24dp bottom padding, this spacer leaves 8 +
        // 8 + 24 = 40dp below the last card.
        Spacer(Modifier.Companion.height(8.0f.dp))
    }
}
