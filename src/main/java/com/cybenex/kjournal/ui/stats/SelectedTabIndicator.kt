/*
 * Draws a short, rounded bar along the bottom edge of a tab row, centred horizontally under the
 * tab at a fixed index. The class is called like a function, using the tab positions that the row
 * has measured.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectedTabIndicator(
    private val selectedIndex: Int,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The bar has a fixed width. For example, a tab with left 100.dp and width 80.dp places
        // the bar at 100 + (80 − 24) / 2 = 128.dp.
        val width = 24.dp
        // selectedIndex must be a valid index into tabPositions, or this lookup throws.
        val currentTab = tabPositions[selectedIndex]
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomStart,
        ) {
            // Bar centred under the selected tab
            Box(
                Modifier
                    .offset(x = currentTab.left + (currentTab.width - width) / 2)
                    .width(width)
                    .height(3.dp)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(0, 0, 3, 3)),
            )
        }
    }

}
