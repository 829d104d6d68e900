/*
 * Holds fixed composable lambdas for the create-unit-for-substance screen, each built once under
 * its own integer key so it can be reused on every composition instead of being rebuilt.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$CreateUnitForSubstanceScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        644868549,
        false,
        @Composable {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로")
        })

    /**
     * lambda_2 shows "Done" as visible text, while lambda_3 uses the same word only as the check
     * icon's content description.
     */
    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        345505323,
        false,
        @Composable {
            Text("Done")
        })

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(
        -1034279990,
        false,
        @Composable {
            Icon(Icons.Filled.Check, "Done")
        })
}
