/*
 * Builds an updated CustomUnitDraft from `f$1` and sends it to the callback in `f$0`, with
 * `$r8$classId` choosing which value changes. Case 0 sets a picked AdaptiveColor and then sets the
 * shared state to false. The other case stores typed text in the shared state before building the
 * draft.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

class `CustomUnitEditorKt$$ExternalSyntheticLambda7`(
    @JvmField val `f$0`: Function1<Any?, Any?>?,
    @JvmField val `f$1`: CustomUnitDraft?,
    @JvmField val `f$2`: MutableState<Any?>?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val color = p1 as AdaptiveColor
                // Copy of the draft with only the color replaced
                val draft = CustomUnitDraft.`copy$default`(`f$1`, null, null, null, null, null, null, null, false, false, color, 511)
                `f$0`!!.invoke(draft)
                // The flag is set to false only after the callback has received the new draft.
                `f$2`!!.value = false
                return Unit
            }
            else -> {
                val text = p1 as String
                // The raw text goes into the state before the draft callback runs, so the state
                // holds the new text even if the callback throws.
                `f$2`!!.value = text
                // The copy works like the colour case, but this time only the text position
                // receives a value.
                val draft = CustomUnitDraft.`copy$default`(`f$1`, null, null, null, null, null, null, text, false, false, null, 959)
                `f$0`!!.invoke(draft)
                return Unit
            }
        }
    }
}
