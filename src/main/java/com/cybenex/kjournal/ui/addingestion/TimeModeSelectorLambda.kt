/*
 * Packs an Int, a variant and an untyped target into a no-argument function, so one object can
 * serve as a click handler. Variants other than 0 build a route from value and navigate on the
 * target as a NavHostController.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.navigation.NavHostController

// Variant 0 reports whether the second mode is selected; the others navigate using value as an id.
internal class TimeModeSelectorLambda(
    val value: Int,
    val variant: Int,
    val target: Any
) : () -> Unit {
    /**
     * The casts are checked only when invoke runs, so a target of the wrong type fails at click
     * time, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> (target as (Boolean) -> Unit).invoke(value == 1)
            1 -> (target as NavHostController).navigate("journal/experience/$value/timeline")
            // toLong() gives the same decimal text as the Int, so value 7 yields
            // "journal/experience/7/edit".
            2 -> (target as NavHostController).navigate("journal/experience/${value.toLong()}/edit")
            3 -> (target as NavHostController).navigate("addIngestion/$value")
            4 -> (target as NavHostController).navigate("journal/experience/${value.toLong()}/addRating")
            else -> (target as NavHostController).navigate("journal/experience/${value.toLong()}/addTimedNote")
        }
    }
}
