/*
 * Redraws a dose-component dialog by handing UnsignedKt.DoseComponentDialog the captured title,
 * the dismiss, confirm and cancel callbacks, and three strings. The composer comes from invoke's
 * first argument.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda21`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: Function0<Any?>?,
    @JvmField val `f$2`: Function3<Any?, Any?, Any?, Any?>?,
    @JvmField val `f$3`: String?,
    @JvmField val `f$4`: String?,
    @JvmField val `f$5`: String?,
    @JvmField val `f$6`: Function0<Any?>?,
    changed: Int,
    @JvmField val `f$8`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val title = `f$0`
        val onDismiss = `f$1`
        val onConfirm = `f$2`
        val text1 = `f$3`
        val text2 = `f$4`
        val text3 = `f$5`
        val onCancel = `f$6`
        // Fixed flags of 55 are passed through updateChangedFlags, and `f$8` is passed as the
        // final argument unchanged.
        UnsignedKt.DoseComponentDialog(title, onDismiss, onConfirm, text1, text2, text3, onCancel, composer, AnchoredGroupPath.updateChangedFlags(55), `f$8`)
        return Unit
    }
}
