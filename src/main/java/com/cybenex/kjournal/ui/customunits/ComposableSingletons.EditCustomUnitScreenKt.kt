/*
 * Holds fixed composable lambdas for the edit custom unit screen: an empty text, a back-arrow
 * icon, and a content lambda that takes PaddingValues.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object `ComposableSingletons$EditCustomUnitScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        1567106368,
        false,
        @Composable {
            Text("")
        })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        -1316156543,
        false,
        @Composable {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로")
        })

    /**
     * Takes PaddingValues like a Scaffold content slot. fillMaxSize comes before padding, so the
     * element first claims the whole area and then insets its content by the given padding, rather
     * than shrinking its outer size.
     */
    @JvmField
    val lambda_3: ComposableLambda =
        composableLambdaInstance(
            1448955535,
            false,
            @Composable { padding: PaddingValues ->
                Text(
                    "",
                    Modifier.fillMaxSize().padding(padding)
                )
            })
}
