/*
 * Stores every argument of a stats list screen call so the screen can be called again with nothing
 * but a composer. The second argument is ignored, and each branch returns Unit.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

import com.cybenex.kjournal.domain.stats.StatsDateRange

/**
 * Recomposes a stats list screen: [classId] 0 restarts the ingestion list,
 * any other value restarts the experience list.
 */
class StatsListScreensLambda0(
    val substance: String,
    val dateRange: StatsDateRange,
    val viewModel: StatsDrillDownViewModel,
    val onBack: Function0<Unit>,
    val onAction: Function1<Any?, Unit>,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * first must be a ComposerImpl, or the cast throws a ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as ComposerImpl
                // changed or 1 sets the lowest bit of the stored flags before updateChangedFlags
                // adjusts them; for example, 4 becomes 5.
                StatsIngestionListScreen(substance, dateRange, viewModel, onBack, onAction, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                val composer = first as ComposerImpl
                StatsExperienceListScreen(substance, dateRange, viewModel, onBack, onAction, composer, updateChangedFlags(changed or 1))
                return Unit
            }
        }
    }
}
