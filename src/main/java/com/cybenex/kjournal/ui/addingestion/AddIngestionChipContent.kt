/*
 * Wraps a composable so it can be passed around as a plain composable lambda. Variant 0 sets
 * LocalContentColor for everything drawn inside content. Every other variant draws content under
 * the colour it inherits.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

internal class AddIngestionChipContent(
    private val content: @Composable () -> Unit,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                // Chooses one of two fixed colours from the system dark-theme setting, not from an
                // isDark flag like the sibling row classes take. Text and icons inside content
                // that use the default content colour pick it up.
                CompositionLocalProvider(
                    LocalContentColor provides Color(
                        if (isSystemInDarkTheme()) {
                            0xFFA9BEF0
                        } else {
                            0xFF495D92
                        },
                    ),
                    content = content,
                )
            }
            else -> {
                content()
            }
        }
    }
}
