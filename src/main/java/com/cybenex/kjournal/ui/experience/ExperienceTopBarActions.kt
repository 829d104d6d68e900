/*
 * Builds the action slot of a top app bar as a RowScope lambda: a row of three icon buttons,
 * followed by three dropdown menus inside one Box. Each button only sets its own MutableState flag
 * to true. The matching menu reads that same flag for expanded and writes false back on dismiss,
 * so the caller-owned state objects are what connect each button to its menu. The time and edit
 * menus get their content from ExperienceTimeOptionMenu and ExperienceEditMenu. The add menu's
 * content lambda comes from ExperienceAddMenuContent, built from the three add callbacks.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Top bar actions: three icon buttons, each opening its own dropdown menu anchored in the same box.
fun ExperienceTopBarActions(
    timeMenuExpanded: MutableState<Boolean>,
    editMenuExpanded: MutableState<Boolean>,
    addMenuExpanded: MutableState<Boolean>,
    viewModel: ExperienceViewModel,
    timeDisplayOption: State<SavedTimeDisplayOption>,
    onEditExperience: () -> Unit,
    current: ExperienceUiState,
    experienceId: Int,
    context: Context,
    onBack: () -> Unit,
    confirm: MutableState<DeleteConfirmation?>,
    onAddIngestion: () -> Unit,
    onAddTimedNote: () -> Unit,
    onAddRating: () -> Unit,
): @Composable RowScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Companion.TopStart,
        modifier = Modifier.Companion,
    ) {
        // The menus are siblings of this Row inside the Box, not children of any button, so the
        // buttons and menus are linked only through the flags.
        Row(
            verticalAlignment = Alignment.Companion.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.Companion,
        ) {
            // Tapping sets the time flag; it is cleared again only by the time menu's
            // onDismissRequest below or by whatever else holds the same state.
            IconButton(
                onClick = { timeMenuExpanded.value = true },
                content = { NoticeRowContent.TIME_DISPLAY_ICON() },
            )
            IconButton(
                onClick = { editMenuExpanded.value = true },
                content = { NoticeRowContent.EDIT_OPTION_ICON() },
            )
            IconButton(
                onClick = { addMenuExpanded.value = true },
                content = { NoticeRowContent.ADD_OPTION_ICON() },
            )
        }
        // expanded is read from the flag on each recomposition, so setting timeMenuExpanded
        // anywhere opens or closes this menu.
        DropdownMenu(
            expanded = timeMenuExpanded.value,
            onDismissRequest = { timeMenuExpanded.value = false },
            content = { ExperienceTimeOptionMenu(
                viewModel,
                timeMenuExpanded,
                timeDisplayOption,
            ) },
        )
        // Arguments are positional and must follow ExperienceEditMenu's parameter order; the
        // shared confirm state and onBack are passed through unchanged.
        DropdownMenu(
            expanded = editMenuExpanded.value,
            onDismissRequest = { editMenuExpanded.value = false },
            content = { ExperienceEditMenu(
                onEditExperience,
                viewModel,
                current,
                experienceId,
                context,
                onBack,
                editMenuExpanded,
                confirm,
            ) },
        )
        // The add menu, driven by the three add callbacks.
        DropdownMenu(
            expanded = addMenuExpanded.value,
            onDismissRequest = { addMenuExpanded.value = false },
            content = ExperienceAddMenuContent(
                onAddIngestion,
                onAddTimedNote,
                onAddRating,
                addMenuExpanded,
            ),
        )
    }
}
