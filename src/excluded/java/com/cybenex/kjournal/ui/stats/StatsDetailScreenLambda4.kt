/*
 * Calls the StatsDetailScreen composable again with the captured view model and callbacks whenever
 * the composition runs this lambda.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import okio.Okio

// Recomposition callback that re-invokes the stats detail screen.
class StatsDetailScreenLambda4(
    @JvmField val viewModel: StatsDetailViewModel,
    @JvmField val onChange: Function1<Any?, Unit>,
    @JvmField val onBack: Function0<Unit>,
    changedFlags: Int,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a ComposerImpl or the cast throws ClassCastException, and p2 is not read.
        val composer = p1 as ComposerImpl
        when (this.classId) {
            // updateChangedFlags(1) supplies the changed bits, so the repeated call composes with
            // the same captured inputs.
            0 -> Okio.StatsDetailScreen(viewModel, onChange, onBack, composer, AnchoredGroupPath.updateChangedFlags(1))
            1 -> Okio.StatsDetailScreen(viewModel, onChange, onBack, composer, AnchoredGroupPath.updateChangedFlags(1))
            else -> Okio.StatsDetailScreen(viewModel, onChange, onBack, composer, AnchoredGroupPath.updateChangedFlags(1))
        }
        return Unit
    }
}
