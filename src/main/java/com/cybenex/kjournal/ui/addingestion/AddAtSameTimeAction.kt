/*
 * Stores the draft's time and end time on the view model, then passes the draft's experience id to
 * onAddAtSameTime if it is set.
 */
package com.cybenex.kjournal.ui.addingestion

class AddAtSameTimeAction(
    val viewModel: AddIngestionViewModel,
    val draft: IngestionDraft,
    val onAddAtSameTime: ((Int) -> Unit)?,
) {
    suspend fun addAtSameTime() {
        viewModel.rememberIngestionAtSameTime(draft.time, draft.endTime)
        onAddAtSameTime?.invoke(draft.experienceId)
    }
}
