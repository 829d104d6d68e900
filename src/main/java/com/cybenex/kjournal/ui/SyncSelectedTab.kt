package com.cybenex.kjournal.ui

import androidx.compose.runtime.MutableState

/**
 * A null or non-tab route leaves the previous selection unchanged.
 */
fun syncSelectedTab(
  currentRoute: String?,
  tabRoutes: Set<String>,
  selectedTabRoute: MutableState<String>,
) {
  // Only routes that belong to a bottom tab change the selected tab.
  if (currentRoute != null && tabRoutes.contains(currentRoute)) {
    selectedTabRoute.value = currentRoute
  }
}
