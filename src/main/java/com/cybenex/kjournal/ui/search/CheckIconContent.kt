/*
 * Returns a composable slot that draws an outlined check icon when selected is true and emits
 * nothing otherwise.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal fun CheckIconContent(
    selected: Boolean,
): @Composable () -> Unit = {
    if (selected) {
        Icon(
            imageVector = Icons.Outlined.Check,
            contentDescription = "\uD655\uC778",
        )
    }
}
