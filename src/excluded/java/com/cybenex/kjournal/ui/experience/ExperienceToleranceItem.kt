package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.settings.ToleranceChartRangeOption

@Composable
fun LazyItemScope.ExperienceToleranceItem(
    viewModel: ExperienceViewModel,
    toleranceState: MutableState<ExperienceToleranceState?>,
    rangeOption: MutableState<ToleranceChartRangeOption>
) {
    // Throws if toleranceState is null, so this item must only be emitted once that state is set.
    ExperienceToleranceCard(
        toleranceState.value!!,
        rangeOption.value,
        viewModel::setToleranceRange
    )
}
