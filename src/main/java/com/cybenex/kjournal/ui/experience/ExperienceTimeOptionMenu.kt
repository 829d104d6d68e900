/*
 * Lists one dropdown entry for each SavedTimeDisplayOption value, in enum declaration order. Each
 * entry gets a TimeOptionAction built from the view model, its option and the menu-expanded state.
 * Every leading icon also receives the saved option state together with its own option.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cybenex.kjournal.settings.SavedTimeDisplayOption

@Composable
fun ColumnScope.ExperienceTimeOptionMenu(
    viewModel: ExperienceViewModel,
    timeMenuExpanded: MutableState<Boolean>,
    timeDisplayOption: State<SavedTimeDisplayOption>
) {
    // The actions are not remembered, so new action objects are built on each recomposition.
    SavedTimeDisplayOption.entries.forEach { option ->
        DropdownMenuItem(
            text = { TimeOptionLabel(option) },
            onClick = TimeOptionAction(viewModel, option, timeMenuExpanded),
            leadingIcon = {
                TimeOptionLeadingIcon(option, timeDisplayOption)
            }
        )
    }
}
