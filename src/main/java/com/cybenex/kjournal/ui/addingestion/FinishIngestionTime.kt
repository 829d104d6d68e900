/*
 * Applies a one-time cloned start and end time from the view model to the draft.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState

internal suspend fun finishIngestionTime(
    viewModel: AddIngestionViewModel,
    draftDelegate: MutableState<IngestionDraft>
) {
    val clonedTime = viewModel.consumeClonedIngestionTime()
    val start = clonedTime.component1()
    val end = clonedTime.component2()
    // When start is null the draft is left unchanged, even if end is set; otherwise end, which may
    // be null, replaces endTime.
    if (start != null) {
        draftDelegate.value = draftDelegate.value.copy(time = start, endTime = end)
    }
}
