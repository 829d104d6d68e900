/*
 * Redraws the custom unit editor by forwarding every captured value, in order, to
 * UnsignedKt.CustomUnitEditor_N3THUTQ. The values include the draft, lists, many callbacks, five
 * Booleans, a Float and a final Boolean. The composer comes from invoke's first argument. Three
 * captured flag words are normalized before the call, and the fourth is passed on unchanged.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.UnsignedKt

class `CustomUnitEditorKt$$ExternalSyntheticLambda8`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: CustomUnitDraft?,
    @JvmField val `f$2`: Function1<Any?, Any?>?,
    @JvmField val `f$3`: List<Any?>?,
    @JvmField val `f$4`: String?,
    @JvmField val `f$5`: String?,
    @JvmField val `f$6`: Function3<Any?, Any?, Any?, Any?>?,
    @JvmField val `f$7`: Function4<Any?, Any?, Any?, Any?, Any?>?,
    @JvmField val `f$8`: Function1<Any?, Any?>?,
    @JvmField val `f$9`: Function0<Any?>?,
    @JvmField val `f$10`: Function0<Any?>?,
    @JvmField val `f$11`: Boolean,
    @JvmField val `f$12`: Boolean,
    @JvmField val `f$13`: Boolean,
    @JvmField val `f$14`: Boolean,
    @JvmField val `f$15`: Boolean,
    @JvmField val `f$16`: Function1<Any?, Any?>?,
    @JvmField val `f$17`: Function0<Any?>?,
    @JvmField val `f$18`: Float,
    @JvmField val `f$19`: List<Any?>?,
    @JvmField val `f$21`: Function1<Any?, Any?>?,
    @JvmField val `f$23`: Function1<Any?, Any?>?,
    @JvmField val `f$24`: Boolean,
    @JvmField val `f$25`: Int,
    @JvmField val `f$26`: Int,
    @JvmField val `f$27`: Int,
    @JvmField val `f$28`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl?
        val changedFlags = AnchoredGroupPath.updateChangedFlags(`f$25` or 1)
        // The second and third words are normalized as they are, without any bit added.
        val changedFlags1 = AnchoredGroupPath.updateChangedFlags(`f$26`)
        val changedFlags2 = AnchoredGroupPath.updateChangedFlags(`f$27`)
        // The parameter positions must match the target's order exactly, because many neighbouring
        // arguments share a type and a swap would still compile.
        UnsignedKt.CustomUnitEditor_N3THUTQ(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, `f$21`, `f$23`, `f$24`, composer, changedFlags, changedFlags1, changedFlags2, `f$28`)
        return Unit
    }
}
