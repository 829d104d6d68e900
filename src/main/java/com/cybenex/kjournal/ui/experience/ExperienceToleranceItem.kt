/*
 * Places the tolerance card in a lazy list item, passing the current range and the view model's
 * setter, so range changes go back through the view model.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cybenex.kjournal.settings.ToleranceChartRangeOption

@Composable
internal fun LazyItemScope.ExperienceToleranceItem(
    viewModel: ExperienceViewModel,
    toleranceState: State<ExperienceToleranceState?>,
    rangeOption: State<ToleranceChartRangeOption>
) {
    // The !! makes the caller responsible for emitting this item only while the tolerance state is
    // non-null; a null value throws.
    ExperienceToleranceCard(
        toleranceState.value!!,
        rangeOption.value,
        viewModel::setToleranceRange
    )
}
