/*
 * Redraws a colour swatch by passing the captured Long colour and click callback to
 * UnsignedKt.ColorSwatch_Iv8Zu3U, with fixed flags of 49.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda24`(
    @JvmField val `f$0`: Long,
    @JvmField val `f$1`: Function0<Any?>?,
    changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val color = `f$0`
        val onClick = `f$1`
        UnsignedKt.ColorSwatch_Iv8Zu3U(color, onClick, composer, AnchoredGroupPath.updateChangedFlags(49))
        return Unit
    }
}
