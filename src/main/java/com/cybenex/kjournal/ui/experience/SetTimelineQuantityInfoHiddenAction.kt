/*
 * Forwards a request to hide the timeline's quantity info to the view model.
 */
package com.cybenex.kjournal.ui.experience

internal class SetTimelineQuantityInfoHiddenAction(
    private val viewModel: ExperienceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setTimelineQuantityInfoHidden()
    }
}
