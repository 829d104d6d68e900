/*
 * Holds the watch sync section's "Close" button label and its sync interval label as composable
 * lambdas that are built once and shared across recompositions.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Labels of the watch sync settings section.
object `ComposableSingletons$WearSyncSettingsSectionKt` {
    /**
     * The RowScope receiver fits a button content slot.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-1428515990, false, @Composable { _: RowScope ->
        Text("닫기")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-444786447, false, @Composable {
        // Reads "Sync interval".
        Text("동기화 주기")
    })
}
