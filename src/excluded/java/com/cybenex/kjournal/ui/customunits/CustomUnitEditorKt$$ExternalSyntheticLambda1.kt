/*
 * Redraws a duration row by handing every captured value to UnsignedKt.DurationRow. The values are
 * the three strings, the DurationUnits value and the three one-argument callbacks, in the order
 * they were captured. The invoke method takes the composer as its first argument and ignores the
 * second.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.cybenex.kjournal.data.room.converter.DurationUnits
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda1`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: String?,
    @JvmField val `f$2`: String?,
    @JvmField val `f$3`: DurationUnits?,
    @JvmField val `f$4`: Function1<Any?, Any?>?,
    @JvmField val `f$5`: Function1<Any?, Any?>?,
    @JvmField val `f$6`: Function1<Any?, Any?>?,
    changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val name = `f$0`
        val label = `f$1`
        val hint = `f$2`
        val units = `f$3`
        val onFirst = `f$4`
        val onSecond = `f$5`
        val onThird = `f$6`
        // The changed flags come from a fixed constant passed through
        // AnchoredGroupPath.updateChangedFlags, not from any field of this object.
        UnsignedKt.DurationRow(name, label, hint, units, onFirst, onSecond, onThird, composer, AnchoredGroupPath.updateChangedFlags(1794055))
        return Unit
    }
}
