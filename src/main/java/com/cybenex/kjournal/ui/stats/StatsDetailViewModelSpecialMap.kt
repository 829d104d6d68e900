package com.cybenex.kjournal.ui.stats

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.substancecolors.composeColor
import kotlin.math.roundToInt

/** Orders names by their position in [order]; names missing from it go last. */
internal fun Set<String>.sortedByMapOrder(order: Map<String, Int>): List<String> =
    this.sortedWith { a, b ->
        compareValues(order[a] ?: Int.MAX_VALUE, order[b] ?: Int.MAX_VALUE)
    }

/** Breaks ties by descending HSV value of the palette color. */
internal fun Comparator<AdaptiveColor>.thenByPaletteValue(): Comparator<AdaptiveColor> =
    thenByDescending { it.composeColor(false).toHsv().third }

/** Breaks ties by descending HSV saturation of the palette color, in whole percent. */
internal fun Comparator<AdaptiveColor>.thenByPaletteSaturation(): Comparator<AdaptiveColor> =
    thenByDescending { (it.composeColor(false).toHsv().second * 100).roundToInt() }

/** Converts the color to its hue, saturation and value components. */
private fun Color.toHsv(): Triple<Float, Float, Float> {
    // Filled as hue in degrees 0..360, then saturation and value, each 0..1.
    val hsv = FloatArray(3)
    // colorToHSV takes a packed ARGB int, so the Compose color is converted first.
    AndroidColor.colorToHSV(toArgb(), hsv)
    return Triple(hsv[0], hsv[1], hsv[2])
}
