/*
 * Redraws a switch row by forwarding the captured title, checked state, change callback and
 * enabled flag to UnsignedKt.SwitchRow, using invoke's first argument as the composer.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda22`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: Boolean,
    @JvmField val `f$2`: Function1<Any?, Any?>?,
    @JvmField val `f$3`: Boolean,
    @JvmField val `f$4`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val title = `f$0`
        val checked = `f$1`
        val onCheckedChange = `f$2`
        val enabled = `f$3`
        // Bit 1 is set on `f$4` before it is normalized, so a value of 0 is passed on as 1.
        UnsignedKt.SwitchRow(title, checked, onCheckedChange, enabled, composer, AnchoredGroupPath.updateChangedFlags(`f$4` or 1))
        return Unit
    }
}
