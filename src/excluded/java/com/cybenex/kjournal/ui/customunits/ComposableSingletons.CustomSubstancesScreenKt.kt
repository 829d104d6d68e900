/*
 * Holds two fixed composable lambdas for the custom substances screen, a title text and a
 * back-arrow icon, each created once under its own key.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$CustomSubstancesScreenKt` {
    /**
     * The title text matches lambda_8 in the custom units screen, but each object keeps its own
     * instance and key.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        -1290306870,
        false,
        @Composable {
            Text("사용자 지정 물질")
        })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        1005800331,
        false,
        @Composable {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로")
        })
}
