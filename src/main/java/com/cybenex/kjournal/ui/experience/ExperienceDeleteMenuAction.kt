/*
 * Click handler for the delete entry that closes the edit menu and asks for confirmation instead
 * of deleting right away; implementing Function0<Unit> lets it be passed where a () -> Unit click
 * callback is expected.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.compose.runtime.MutableState

class ExperienceDeleteMenuAction(private val editMenuExpanded: MutableState<Boolean>, private val experienceId: Int, private val context: Context, private val viewModel: ExperienceViewModel, private val onBack: () -> Unit, private val confirm: MutableState<DeleteConfirmation?>) : Function0<Unit> {
    override fun invoke() {
        editMenuExpanded.value = false
        // Deletion is wrapped in a lambda, handed to DeleteConfirmation and stored in the shared
        // confirm state, so nothing is deleted by this call itself.
        confirm.value = DeleteConfirmation {
            deleteExperience(
                context = context,
                experienceId = experienceId,
                viewModel = viewModel,
                onBack = onBack
            )
        }
    }
}
