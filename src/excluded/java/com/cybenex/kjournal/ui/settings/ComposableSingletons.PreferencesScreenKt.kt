/*
 * Supplies the preferences screen's top bar title and back arrow as two shared composable lambdas,
 * which are created once when the object loads and reused by every composition.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Top bar title and back icon of the preferences screen.
object `ComposableSingletons$PreferencesScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-1442687417, false, @Composable {
        // Reads "Preferences".
        Text("환경설정")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(904409254, false, @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
    })
}
