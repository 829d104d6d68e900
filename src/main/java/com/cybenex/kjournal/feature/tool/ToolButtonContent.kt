package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label shared by the filled and the outlined tool buttons.
private fun ToolButtonContent(
    text: String,
): @Composable RowScope.() -> Unit = {
    Text(text = text)
}
