/*
 * Fills a dropdown column with three entries for one experience: edit details, toggle favorite and
 * delete. Menu visibility and the pending delete confirmation are shared with the caller through
 * the MutableState parameters. The edit and delete entries collapse the menu before acting, and
 * deletion is deferred through the confirm state.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.ExperienceEditMenu(onEditExperience: () -> Unit, viewModel: ExperienceViewModel, current: ExperienceUiState, experienceId: Int, context: Context, onBack: () -> Unit, editMenuExpanded: MutableState<Boolean>, confirm: MutableState<DeleteConfirmation?>) {
    // The menu is collapsed before the edit callback runs.
    DropdownMenuItem(text = { NoticeRowContent.EDIT_DETAILS_TEXT() }, onClick = remember(onEditExperience) { { editMenuExpanded.value = false; onEditExperience() } }, leadingIcon = { NoticeRowContent.EDIT_EXPERIENCE_ICON() })
    // Remembered on viewModel and current, so a new state yields a fresh action bound to the
    // latest favorite value.
    DropdownMenuItem(text = { ExperienceFavoriteText(current) }, onClick = remember(viewModel, current) { ExperienceOptionAction(viewModel, current, editMenuExpanded) }, leadingIcon = { ExperienceFavoriteIcon(current) })
    // The action is rebuilt only when the id, context, view model or back callback change.
    DropdownMenuItem(text = { NoticeRowContent.DELETE_EXPERIENCE_TEXT() }, onClick = remember(experienceId, context, viewModel, onBack) { ExperienceDeleteMenuAction(editMenuExpanded, experienceId, context, viewModel, onBack, confirm) }, leadingIcon = { NoticeRowContent.DELETE_EXPERIENCE_ICON() })
}
