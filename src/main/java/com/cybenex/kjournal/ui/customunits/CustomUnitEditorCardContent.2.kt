/*
 * Renders a custom unit draft's editable text fields and a colour swatch inside the caller's
 * column. The draft is never changed in place. Each edit builds a new draft with copy, changing
 * one field, and hands it to onDraftChange, so the caller has to pass the updated draft back in.
 * Tapping the swatch only sets showColorPicker to true, and whoever holds that state decides what
 * to show and when to reset it.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.ui.substancecolors.composeColor

@Composable
internal fun ColumnScope.CustomUnitEditorCardContent(
    draft: CustomUnitDraft,
    onDraftChange: (CustomUnitDraft) -> Unit,
    autoFocusName: Boolean,
    nameFocus: FocusRequester,
    showColorPicker: MutableState<Boolean>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        EditorField(
            value = draft.name,
            onValueChange = { onDraftChange(draft.copy(name = it)) },
            label = "Name",
            modifier = if (autoFocusName) Modifier.focusRequester(nameFocus) else Modifier,
        )
        // The arguments are positional here (value, callback, label) and no modifier is passed, so
        // these fields never take the focus requester.
        EditorField(draft.unit, { onDraftChange(draft.copy(unit = it)) }, "단수형 단위")
        EditorField(draft.unitPlural, { onDraftChange(draft.copy(unitPlural = it)) }, "단위 복수형")
        EditorField(draft.note, { onDraftChange(draft.copy(note = it)) }, "메모")
    }
    // This is read during composition, so a change of system theme recomposes the swatch and the
    // same stored colour resolves to its light or dark shade.
    val isDarkTheme = isSystemInDarkTheme()
    // The swatch is emitted in the enclosing ColumnScope after the padded column, so it sits below
    // the fields and outside their padding.
    ColorSwatch(
        color = draft.color.composeColor(isDarkTheme),
        onClick = { showColorPicker.value = true },
    )
}
