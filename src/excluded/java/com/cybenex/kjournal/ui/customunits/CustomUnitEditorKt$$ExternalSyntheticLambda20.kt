/*
 * Redraws an editor text field by forwarding the captured label, change callback, hint, modifier
 * and enabled flag to UnsignedKt.EditorField. The composer arrives as the first argument of
 * invoke.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda20`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: Function1<Any?, Any?>?,
    @JvmField val `f$2`: String?,
    @JvmField val `f$3`: Modifier?,
    @JvmField val `f$4`: Boolean,
    @JvmField val `f$5`: Int,
    @JvmField val `f$6`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val label = `f$0`
        val onValueChange = `f$1`
        val hint = `f$2`
        val modifier = `f$3`
        val enabled = `f$4`
        val defaults = `f$6`
        // Bit 1 is set on the captured flags before they are normalized, so 6 becomes 7. `f$6` is
        // passed through unchanged as the last argument.
        UnsignedKt.EditorField(label, onValueChange, hint, modifier, enabled, composer, AnchoredGroupPath.updateChangedFlags(`f$5` or 1), defaults)
        return Unit
    }
}
