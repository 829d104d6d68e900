/*
 * Provides a two-argument composable body that forwards its captured ingestion id and three
 * callbacks to EditIngestionScreen, together with the composer it is invoked with.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class IngestionFormLambda9(
    private val ingestionId: Int,
    private val onBack: () -> Unit,
    private val onFinished: () -> Unit,
    private val onValueChange: (Int) -> Unit
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The incoming changed argument is ignored, and the flag value from updateChangedFlags(1) is
     * passed on instead.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        EditIngestionScreen(
            ingestionId,
            onBack,
            onFinished,
            onValueChange,
            composer,
            AnchoredGroupPath.updateChangedFlags(1)
        )
    }
}
