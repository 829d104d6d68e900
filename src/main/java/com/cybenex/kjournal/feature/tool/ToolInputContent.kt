/*
 * Stores the title, change handler, hint and minimum line count for ToolInput as a composable
 * function object, and invoke forwards exactly those values.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable

private class ToolInputContent(
    private val title: String,
    private val onValueChange: (String)->Unit,
    private val hint: String,
    private val minLines: Int,
) : @Composable ()->Unit {
    @Composable @NonRestartableComposable override fun invoke() = ToolInput(title, onValueChange, hint, minLines)
}
