/*
 * Fixed ARGB colors for the OTA screen, grouped on one object; White reuses Compose's built-in
 * Color.White.
 */
package com.cybenex.kjournal.feature.ota

import androidx.compose.ui.graphics.Color

/**
 * The OTA screen's bespoke colors.
 */
object OtaColors {
    val Background = Color(0xFF121D26)
    val Cyan = Color(0xFF50D2FF)
    val Muted = Color(0xFFBECDD7)
    val BadgeText = Color(0xFF0A1E28)
    val White = Color.White
    val Green = Color(0xFF5FD38D)
}
