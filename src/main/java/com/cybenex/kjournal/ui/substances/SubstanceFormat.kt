/*
 * Holds light and dark color sets for the five dose levels, a gradient helper, and compact
 * formatting for dose numbers.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val DoseThresholdColor = Color(0xFF32ADE6)
val DoseLightColor = Color(0xFF34C759)
val DoseCommonColor = Color(0xFFFFCC00)
val DoseStrongColor = Color(0xFFFF9500)
val DoseHeavyColor = Color(0xFFFF3B30)

val DoseThresholdColorDark = Color(0xFF64D2FF)
val DoseLightColorDark = Color(0xFF30D158)
val DoseCommonColorDark = Color(0xFFFFD60A)
val DoseStrongColorDark = Color(0xFFFF9F0A)
val DoseHeavyColorDark = Color(0xFFFF453A)

fun doseValueBrush(start: Color, end: Color): Brush = Brush.horizontalGradient(listOf(start, end))

fun Double?.formatDoseNumber(): String {
    val value = this ?: return ".."
    // Null gives "..". Whole values drop the fraction, so 5.0 gives "5" and -2.0 gives "-2". Any
    // other value uses its string form, so 0.25 stays "0.25".
    return if (value % 1.0 == 0.0) value.toLong().toString() else value.toString().trimEnd('0').trimEnd('.')
}
