/*
 * Draws the confirm TextButton of the date picker dialog and remembers its click handler, a
 * StatsDetailScreen12Lambda0 with classId 0, across recompositions. The handler is rebuilt
 * whenever the picker state, screen state, zone, target or view model changes.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.material3.CardKt
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import java.time.ZoneId

// Confirm button content of the date picker dialog.
class StatsDetailScreen12(
    @JvmField val pickerState: DatePickerStateImpl,
    @JvmField val state: MutableState<Any?>,
    @JvmField val zone: ZoneId,
    @JvmField val target: PickerTarget,
    @JvmField val viewModel: StatsDetailViewModel,
    @JvmField val pickerTarget: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // When p2 and 3 equals 2, no parameter changed, so a button that is already composed is
        // skipped.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-847103467)
            var invalid = composer.changed(pickerState)
            invalid = invalid or composer.changed(state) or composer.changedInstance(zone)
            invalid = invalid or composer.changed(target)
            invalid = invalid or composer.changedInstance(viewModel)
            var remembered = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet.
            if (invalid || remembered === Composer.Empty) {
                val onConfirm = StatsDetailScreen12Lambda0(pickerState, zone, target, viewModel, state, pickerTarget, 0)
                composer.updateRememberedValue(onConfirm)
                remembered = onConfirm
            }
            val onClick = remembered as Function0<*>
            // Closes the replace group opened above before the button is emitted, so group starts
            // and ends stay balanced.
            composer.end(false)
            CardKt.TextButton(
                onClick, null, false, null, null, null,
                `ComposableSingletons$StatsDetailScreenKt`.lambda_6, composer, 805306368, 510
            )
        }
        return Unit
    }
}
