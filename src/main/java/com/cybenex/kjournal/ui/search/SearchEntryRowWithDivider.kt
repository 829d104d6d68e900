/*
 * Wraps content in a top-start Box that draws a divider line along its bottom, behind the content.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

@Composable fun SearchEntryRowWithDivider(content: @Composable () -> Unit, divider: Color) {
    // remember keeps the draw lambda until divider changes. The 2px stroke is centred at height−2,
    // so it covers pixels height−3 to height−1.
    Box( modifier = Modifier.drawBehind(remember(divider) {
            // 2px line along the bottom edge
            { drawLine(divider, start = Offset(0f, size.height - 2f), end = Offset(size.width, size.height - 2f), strokeWidth = 2f) }
        }), contentAlignment = Alignment.TopStart) { content() }
}
