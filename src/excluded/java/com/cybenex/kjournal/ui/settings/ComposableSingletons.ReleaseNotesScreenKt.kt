/*
 * Holds the release notes top bar's title and back arrow as composable lambdas made once and
 * shared, so the screen hands stable instances to its top bar on every recomposition.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Top bar title and back icon of the release notes screen.
object `ComposableSingletons$ReleaseNotesScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-494045849, false, @Composable {
        // Reads "Release notes".
        Text("릴리스 노트")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(1090071720, false, @Composable {
        // Screen readers announce "Back" for this icon.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
    })
}
