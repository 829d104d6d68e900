/*
 * Re-runs the stats row composable with its captured label, values, fraction, color and click
 * callback whenever the composer calls it, with the caller's changed flags.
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
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val impl = composer as ComposerImpl
        // Bit 0 forces recomposition on top of the caller's flags.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
        Okio.StatsRow_ww6aTOc(label, values, fraction, color, onClick, impl, changedFlags)
        return Unit
    }
}
