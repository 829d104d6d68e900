/*
 * Confirms an edit to a DoseComponent by passing the captured component, a name, an optional
 * Double and an optional String to a four-argument callback, then clearing the shared state.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.DoseComponent

class `CustomUnitEditorKt$$ExternalSyntheticLambda9`(
    @JvmField val `f$0`: Function4<Any?, Any?, Any?, Any?, Any?>?,
    @JvmField val `f$1`: DoseComponent?,
    @JvmField val `f$2`: MutableState<Any?>?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val name = p1 as String
        // The captured component always goes first, followed by the three values received from the
        // caller.
        `f$0`!!.invoke(`f$1`, name, p2 as Double?, p3 as String?)
        // The state is cleared only after the callback has returned.
        `f$2`!!.value = null
        return Unit
    }
}
