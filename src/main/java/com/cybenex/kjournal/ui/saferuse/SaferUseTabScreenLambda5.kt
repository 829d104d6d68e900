/*
 * Casts an untyped value to the type tied to the variant number and writes it into one
 * MutableState. A single class can therefore serve as the setter callback for many state holders.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.ui.customunits.CustomUnitDraft
import com.cybenex.kjournal.ui.journal.TimelineReadoutState

/* Stores the received value in the captured state; the variant selects the value's type. */
public class SaferUseTabScreenLambda5(
    public val state: MutableState<Any?>,
    public val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when(variant) {
            0, 1, 3, 4, 6, 7, 9, 10, 12, 13, 14, 15, 18, 20, 21, 22 -> {
                state.value = it as String
            }
            2, 5, 8, 11 -> {
                state.value = it as DurationUnits
            }
            16 -> {
                state.value = it as CustomUnitDraft
            }
            // Only these casts and the Offset cast accept null; the String, DurationUnits,
            // CustomUnitDraft and Boolean casts throw on null.
            23, 24 -> {
                state.value = it as TimelineReadoutState?
            }
            25 -> {
                state.value = it as Offset?
            }
            else -> {
                // Any other variant, such as 17 or 19, expects a Boolean, and a value of another
                // type throws ClassCastException.
                state.value = it as Boolean
            }
        }
    }
}
