/*
 * Holds a count and a color so that invoking the object draws DoseDots with those two values.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class DoseDotsContent(
    private val count: Int,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DoseDots(count, color)
    }
}
