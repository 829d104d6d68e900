/*
 * Lays out a card's content in a top-aligned Column with 10dp padding on every side.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class IngestionCardContent(
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The content runs as a ColumnScope lambda, so callers stack their children vertically
            // and can use column modifiers such as weight.
            content()
        }
    }
}
