/*
 * Draws one segmented button per label in a single-choice segmented row, marking the one whose
 * position equals selected and passing a tapped position to onRangeChange. invoke gets the row
 * scope, the composer and a change mask. It skips all work when the scope is unchanged and the
 * composer allows skipping. Otherwise it walks the labels in order, remembering one click handler
 * per index and building each button's label content.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

import com.cybenex.kjournal.feature.tool.ToolInputContent

class TimeModeSelectorContent(
    private val labels: List<String>,
    private val selected: Int,
    private val onRangeChange: (Int) -> Unit,
) : (SingleChoiceSegmentedButtonScopeWrapper, Composer, Int) -> Unit {

    override fun invoke(scope: SingleChoiceSegmentedButtonScopeWrapper, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((dirty and 19) != 18 || !composer.skipping) {
            val list = labels
            var index = 0
            for (next in list) {
                val nextIndex = index + 1
                if (index < 0) throw ArithmeticException("Index overflow has happened.")
                // The shape depends on position and count. With three labels, index 0 gets the
                // leading shape, 1 the middle shape and 2 the trailing shape.
                val shape = SegmentedButtonDefaults.itemShape(index, list.size)
                // Click handler is remembered per index and callback.
                composer.startReplaceGroup(-87145951)
                val invalid = composer.changed(onRangeChange) or composer.changed(index)
                var onClick = composer.rememberedValue()
                // Composer.Empty means this slot has no stored value yet, which is the case on
                // first composition.
                if (invalid || onClick === Composer.Empty) {
                    onClick = TimeModeSelectorLambda(index, 0, onRangeChange)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                scope.SegmentedButton(
                    selected = index == selected,
                    onClick = onClick as () -> Unit,
                    shape = shape,
                    enabled = true,
                    label = rememberComposableLambda(
                        -1276612122,
                        ToolInputContent(next, 4),
                        composer = composer
                    )
                )
                index = nextIndex
            }
        } else {
            // Nothing changed and skipping is allowed, so the buttons emitted earlier are kept.
            composer.skipToGroupEnd()
        }
    }
}
