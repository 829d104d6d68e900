/*
 * Draws a bottom-tab indicator as a fixed 56 by 33.5 dp pill. When selected, the pill is filled
 * with pillColor and shows the tab's selectedIcon. Otherwise it is transparent and shows the plain
 * icon.
 */
package com.cybenex.kjournal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.ui.navigation.BottomTab

class BottomTabPill(
  val selected: Boolean,
  val pillColor: Color,
  val tab: BottomTab,
) {
  @Composable
  operator fun invoke() {
    // CircleShape on this non-square box gives fully rounded ends.
    val modifier = Modifier.size(56.dp, 33.5.dp).background(
      color = if (selected) pillColor else Color.Transparent,
      shape = CircleShape,
    )
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      // A null contentDescription means accessibility services do not announce the icon.
      Icon(
        if (selected) tab.selectedIcon else tab.icon,
        null,
      )
    }
  }
}
