package com.cybenex.kjournal.feature.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Renders ToolBody with fixed arguments as a composable lambda; a null align is passed through
 * unchanged.
 */
private class ToolBodyContent(
    private val text: String,
    private val fontSize: TextUnit,
    private val align: TextAlign?,
) : @Composable ()->Unit {
    @Composable @NonRestartableComposable override fun invoke() = ToolBody(text, fontSize, align)
}
