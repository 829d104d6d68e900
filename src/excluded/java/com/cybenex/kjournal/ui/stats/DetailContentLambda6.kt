/*
 * Renders small pieces of composable content, mostly buttons, for a three-argument content slot:
 * classId chooses the piece, and the single captured callback becomes its click handler. Each
 * branch first applies the same skip check to the changed bits in p3. It then draws one of the
 * following: a TextButton with start padding, an AddCustomSubstanceRow, or an IconButton whose
 * content comes from one of several shared ComposableSingletons lambdas.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$AddIngestionScreenKt`
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$ChooseRouteAndDoseScreenKt`
import com.cybenex.kjournal.ui.addingestion.IngestionModelsKt
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$AddRatingScreenKt`

// Shared composable content class: classId selects the rendered item or app bar action.
class DetailContentLambda6(
    @JvmField val onShowBreaks: Function0<Unit>?,
    @JvmField val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerImpl
        val changed = (p3 as Number).toInt()
        when (this.classId) {
            0 -> {
                // Masking with 0x11 keeps bits 0 and 4, and a result of 16 means bit 4 is set and
                // bit 0 is clear. With changed = 0x10 the group is skipped while the composer is
                // skipping. With changed = 0x11 the result is 17, so the content is emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(start = 10.dp)
                    CardKt.TextButton(
                        onShowBreaks, modifier, false, null, null, null,
                        `ComposableSingletons$StatsDetailScreenKt`.lambda_9, composer, 805306416, 508
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the button branches, this one passes the callback to
                    // AddCustomSubstanceRow with a changed value of 0 and no modifier.
                    IngestionModelsKt.AddCustomSubstanceRow(onShowBreaks, composer, 0)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CardKt.IconButton(
                        onShowBreaks, null, false, null,
                        `ComposableSingletons$AddIngestionScreenKt`.lambda_3, composer, 196608, 30
                    )
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CardKt.IconButton(
                        onShowBreaks, null, false, null,
                        `ComposableSingletons$ChooseRouteAndDoseScreenKt`.lambda_2, composer, 196608, 30
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val function = onShowBreaks
                    // Only this branch checks for null: when onShowBreaks is null nothing is
                    // drawn, while the other branches pass it on as given.
                    if (function != null) {
                        CardKt.IconButton(
                            function, null, false, null,
                            `ComposableSingletons$AddRatingScreenKt`.lambda_5, composer, 196608, 30
                        )
                    }
                }
            }
        }
        return Unit
    }
}
