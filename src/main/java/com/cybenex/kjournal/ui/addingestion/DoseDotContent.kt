/*
 * Holds a filled flag and a color so that invoking the object draws DoseDot with those two values.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class DoseDotContent(
    private val filled: Boolean,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DoseDot(filled, color)
    }
}
