/*
 * Keeps the FAQ top bar's title and back arrow as composable lambdas that are built once in a
 * singleton, so each recomposition passes the same instances instead of new ones.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Top bar title and back icon of the FAQ screen.
object `ComposableSingletons$FaqScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(1513835974, false, @Composable {
        // Title text, meaning "Frequently asked questions".
        Text("자주 묻는 질문")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(618654663, false, @Composable {
        // The contentDescription "뒤로" means "Back", and screen readers announce it for the arrow.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
    })
}
