/*
 * Wraps one SaferUseTabScreen call as a Function2 of Composer and Int. It keeps onNavigate,
 * modifier and bodyRows as public fields, so each later call renders the screen again with the
 * same inputs.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/* Re-invokes SaferUseTabScreen with the captured arguments on recomposition. */
public class SaferUseTabScreenLambda4(
    public val onNavigate: Function1<String, Unit>,
    public val modifier: Modifier,
    public val bodyRows: List<Pair<Int, Any>>,
    changedFlags: Int,
    public val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The variant only chooses a branch, and both branches pass the same arguments.
        when(variant) {
            0 -> {
                // The changed flags handed on come from updateChangedFlags applied to 1.
                val changed1: Int = updateChangedFlags(1)
                SaferUseTabScreen(
                    onNavigate,
                    modifier,
                    bodyRows,
                    composer,
                    changed1
                )
            }
            else -> {
                val changed1: Int = updateChangedFlags(1)
                SaferUseTabScreen(
                    onNavigate,
                    modifier,
                    bodyRows,
                    composer,
                    changed1
                )
            }
        }
    }
}
