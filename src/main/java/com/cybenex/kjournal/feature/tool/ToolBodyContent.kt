/*
 * Stores the text, color and optional alignment for ToolBody as a composable function object, and
 * invoke simply calls ToolBody with them.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

private class ToolBodyContent(
    private val text: String,
    private val color: Color,
    private val align: TextAlign?,
) : @Composable ()->Unit {
    @Composable @NonRestartableComposable override fun invoke() = ToolBody(text, color, align)
}
