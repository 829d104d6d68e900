/*
 * Wraps a Material 3 TopAppBar in a composable lambda. The title comes from
 * ExperienceTitleLambda(current), the navigation icon is a BackButton calling onBack, and the
 * actions slot is built by ExperienceTopBarActions. Every other parameter is forwarded unchanged,
 * so the caller owns the three menu flags and the confirm state that the actions read and write.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cybenex.kjournal.settings.SavedTimeDisplayOption

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ExperienceTopBarContent(
    current: ExperienceUiState,
    onBack: () -> Unit,
    timeMenuExpanded: MutableState<Boolean>,
    editMenuExpanded: MutableState<Boolean>,
    addMenuExpanded: MutableState<Boolean>,
    viewModel: ExperienceViewModel,
    timeDisplayOption: State<SavedTimeDisplayOption>,
    onEditExperience: () -> Unit,
    experienceId: Int,
    context: Context,
    confirm: MutableState<DeleteConfirmation?>,
    onAddIngestion: () -> Unit,
    onAddTimedNote: () -> Unit,
    onAddRating: () -> Unit,
): @Composable () -> Unit = {
    TopAppBar(
        title = ExperienceTitleLambda(current),
        navigationIcon = { BackButton(onBack) },
        actions = ExperienceTopBarActions(
            timeMenuExpanded,
            editMenuExpanded,
            addMenuExpanded,
            viewModel,
            timeDisplayOption,
            onEditExperience,
            current,
            experienceId,
            context,
            onBack,
            confirm,
            onAddIngestion,
            onAddTimedNote,
            onAddRating,
        ),
    )
}
