/*
 * Draws the top app bar of a stats list when the composer calls it with a composer and a
 * changed-flags number. classId picks one of two title and navigation-icon pairs, and both pairs
 * are built from the same title and onBack. Drawing is skipped when the flags and composer allow
 * it.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda

import com.cybenex.kjournal.feature.tool.ToolInputLambda
import com.cybenex.kjournal.ui.addingestion.IngestionFormLambda
import com.cybenex.kjournal.ui.settings.FaqScreenLambda

/** Top app bar of a stats list; [classId] selects which title and back button lambdas are used. */
class StatsListScaffoldLambda(
    val title: String,
    val onBack: Function0<Unit>,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as ComposerImpl
                // If the two low bits of the flags equal 2 (for example 2 or 6, since 6 and 3 is
                // 2) and the composer is skipping, nothing is drawn and the current group is
                // closed instead.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both slots get remembered composable lambdas that capture title or onBack;
                    // the else branch differs only in which lambda classes and numbers it passes.
                    TopAppBar(
                        title = rememberComposableLambda(-883182531, true, ToolInputLambda(title, 17), composer, 54),
                        navigationIcon = rememberComposableLambda(-410842885, true, FaqScreenLambda(onBack, 18), composer, 54),
                    )
                }
                return Unit
            }
            else -> {
                val composer = first as ComposerImpl
                // This is the same skip test as branch 0; only the lambdas built below differ.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TopAppBar(
                        title = rememberComposableLambda(-1978958746, true, ToolInputLambda(title, 7), composer, 54),
                        navigationIcon = rememberComposableLambda(457600488, true, IngestionFormLambda(onBack, 13), composer, 54),
                    )
                }
                return Unit
            }
        }
    }
}
