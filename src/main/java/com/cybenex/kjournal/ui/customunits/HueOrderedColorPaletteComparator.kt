/*
 * Comparator that orders AdaptiveColor values by ascending hue, computed with hsvOf.
 */
package com.cybenex.kjournal.ui.customunits

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.substancecolors.hsvOf

/** Orders colors by their hue. */
class HueOrderedColorPaletteComparator : Comparator<AdaptiveColor> {
    /**
     * Index 0 is the hue; saturation and value are ignored, so colors of equal hue compare as 0
     * and keep their order under a stable sort such as sortedWith.
     */
    override fun compare(firstColor: AdaptiveColor, secondColor: AdaptiveColor): Int =
        compareValues(hsvOf(firstColor)[0], hsvOf(secondColor)[0])
}
