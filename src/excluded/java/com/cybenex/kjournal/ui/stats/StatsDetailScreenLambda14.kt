/*
 * Re-runs the stats row composable with its captured label, values, fraction, color and click
 * callback whenever the composer calls it. The trailing marker is taken but never stored.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import okio.Okio

/** Composable body that re-invokes the stats row with its captured arguments. */
class StatsDetailScreenLambda14(
    @JvmField val label: String,
    @JvmField val values: List<*>,
    @JvmField val fraction: Float,
    @JvmField val color: Long,
    @JvmField val onClick: Function0<*>,
    marker: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val impl = composer as ComposerImpl
        // The incoming change value is not used; the flags are always built from the same
        // constant.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
        Okio.StatsRow_ww6aTOc(label, values, fraction, color, onClick, impl, changedFlags)
        return Unit
    }
}
