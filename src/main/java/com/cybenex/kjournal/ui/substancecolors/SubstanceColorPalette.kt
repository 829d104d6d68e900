/*
 * Maps each AdaptiveColor to a pair of ARGB values, one used in dark mode and one in light mode,
 * and turns them into Compose colors. The map's insertion order fixes the palette list, and the
 * palette list is what name-based default colors index into. So the map, the list and the hash
 * lookup below must stay in step. Reordering, inserting or removing entries changes which default
 * color an existing substance name gets.
 */
package com.cybenex.kjournal.ui.substancecolors

import androidx.compose.ui.graphics.Color
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

/**
 * Each value holds two 0xAARRGGBB literals with a full 0xFF alpha byte. mapOf keeps insertion
 * order, so this order is the palette order used below. Any AdaptiveColor left out of this map
 * makes composeColor throw for that color. The table has 111 entries, from index 0 at NIGHT_AZURE
 * to index 110 at ORANGE.
 */
val SubstanceColorSwatches = mapOf(
    AdaptiveColor.NIGHT_AZURE to SubstanceColorSwatch(0xFF053BFF, 0xFF02196B),
    AdaptiveColor.ELECTRIC_COBALT to SubstanceColorSwatch(0xFF0550FF, 0xFF03319C),
    AdaptiveColor.ROYAL_COBALT to SubstanceColorSwatch(0xFF0062FF, 0xFF002F7A),
    AdaptiveColor.DEEP_AZURE_EDGE to SubstanceColorSwatch(0xFF0073FF, 0xFF00306B),
    AdaptiveColor.SAPPHIRE_WAVE to SubstanceColorSwatch(0xFF058AFF, 0xFF023E73),
    AdaptiveColor.COBALT_CURRENT to SubstanceColorSwatch(0xFF059BFF, 0xFF02416B),
    AdaptiveColor.CERULEAN_SURGE to SubstanceColorSwatch(0xFF0AADFF, 0xFF055882),
    AdaptiveColor.AZURE_TIDE to SubstanceColorSwatch(0xFF14B9FF, 0xFF094E6B),
    AdaptiveColor.ULTRAMARINE_GLOW to SubstanceColorSwatch(0xFF4F2BFF, 0xFF281682),
    AdaptiveColor.MIDNIGHT_AZURE to SubstanceColorSwatch(0xFF6759FF, 0xFF6255F2),
    AdaptiveColor.ELECTRIC_SAPPHIRE to SubstanceColorSwatch(0xFF035BFF, 0xFF013491),
    AdaptiveColor.DEEP_SKY_CERULEAN to SubstanceColorSwatch(0xFF0D6AFF, 0xFF042559),
    AdaptiveColor.COBALT_SURGE to SubstanceColorSwatch(0xFF59B7FF, 0xFF458DC4),
    AdaptiveColor.CELESTIAL_AZURE to SubstanceColorSwatch(0xFF2BA7FF, 0xFF2798E8),
    AdaptiveColor.BRONZED_HONEY to SubstanceColorSwatch(0xFFD0FF00, 0xFF5E7300),
    AdaptiveColor.SUNLIT_OCHRE to SubstanceColorSwatch(0xFFE9FF1F, 0xFF74800F),
    AdaptiveColor.MARIGOLD_FLARE to SubstanceColorSwatch(0xFFF7FF05, 0xFF8F9403),
    AdaptiveColor.AMBER_BURST to SubstanceColorSwatch(0xFFFFF719, 0xFF736F0B),
    AdaptiveColor.SAFFRON_BLAZE to SubstanceColorSwatch(0xFFFFE70A, 0xFFA69607),
    AdaptiveColor.AUREATE_GOLD to SubstanceColorSwatch(0xFFFFC31F, 0xFF997512),
    AdaptiveColor.CLOVER_GLOW to SubstanceColorSwatch(0xFF54B75B, 0xFF129B1B),
    AdaptiveColor.HERBAL_NEON to SubstanceColorSwatch(0xFF66E76B, 0xFF21AC26),
    AdaptiveColor.LIME_SPARK to SubstanceColorSwatch(0xFF65C654, 0xFF28AC11),
    AdaptiveColor.APPLE_ZEST to SubstanceColorSwatch(0xFF80C366, 0xFF4DA829),
    AdaptiveColor.PERIDOT_FLARE to SubstanceColorSwatch(0xFF7EE74A, 0xFF3BAA02),
    AdaptiveColor.KIWI_PUNCH to SubstanceColorSwatch(0xFF6FB24B, 0xFF379405),
    AdaptiveColor.VERDANT_CHARTREUSE to SubstanceColorSwatch(0xFF9DDE77, 0xFF5FA635),
    AdaptiveColor.CITRUS_LEAF to SubstanceColorSwatch(0xFFA1CD6B, 0xFF6EA32B),
    AdaptiveColor.WASABI_ZING to SubstanceColorSwatch(0xFF9CE147, 0xFF5CA700),
    AdaptiveColor.ACID_LIME to SubstanceColorSwatch(0xFF8BB84C, 0xFF5E9C07),
    AdaptiveColor.BLACK_CHERRY to SubstanceColorSwatch(0xFF7E4A58, 0xFF440011),
    AdaptiveColor.RADIANT_MULBERRY to SubstanceColorSwatch(0xFFE754C2, 0xFFDD11AA),
    AdaptiveColor.DEEP_PLUM_WINE to SubstanceColorSwatch(0xFF854778, 0xFF550044),
    AdaptiveColor.ELECTRIC_ORCHID to SubstanceColorSwatch(0xFFFF9DF3, 0xFFDE68D0),
    AdaptiveColor.LILAC_MIST to SubstanceColorSwatch(0xFFFFE7FF, 0xFFA48EA4),
    AdaptiveColor.COTTON_CANDY_MAGENTA to SubstanceColorSwatch(0xFFFFC2FF, 0xFFBF7EBF),
    AdaptiveColor.SOFT_PERIWINKLE to SubstanceColorSwatch(0xFFC2C2F3, 0xFF8F8FC9),
    AdaptiveColor.DUSTY_PERIWINKLE to SubstanceColorSwatch(0xFFB6B6C2, 0xFF9393A4),
    AdaptiveColor.LASER_BLUE to SubstanceColorSwatch(0xFF4747FF, 0xFF0000FF),
    AdaptiveColor.SATURATED_COBALT to SubstanceColorSwatch(0xFF4A4ABD, 0xFF000099),
    AdaptiveColor.MIDNIGHT_COBALT to SubstanceColorSwatch(0xFF525299, 0xFF000055),
    AdaptiveColor.ABYSSAL_NAVY to SubstanceColorSwatch(0xFF575775, 0xFF000022),
    AdaptiveColor.STORM_SLATE_BLUE to SubstanceColorSwatch(0xFF78859D, 0xFF445577),
    AdaptiveColor.DEEP_HARBOR_BLUE to SubstanceColorSwatch(0xFF476C9D, 0xFF003377),
    AdaptiveColor.TROPICAL_AQUA to SubstanceColorSwatch(0xFF47FFCE, 0xFF00A97D),
    AdaptiveColor.SEAFOAM_JADE to SubstanceColorSwatch(0xFF9DE7C2, 0xFF58A37E),
    AdaptiveColor.BLACK_PINE to SubstanceColorSwatch(0xFF476054, 0xFF002211),
    AdaptiveColor.FROSTED_MINT to SubstanceColorSwatch(0xFFF3FFF3, 0xFF8D978D),
    AdaptiveColor.SILVER_SAGE to SubstanceColorSwatch(0xFFA9C2A9, 0xFF7D9D7D),
    AdaptiveColor.PALE_PISTACHIO to SubstanceColorSwatch(0xFFDAFFC2, 0xFF7F9E69),
    AdaptiveColor.SPRING_BUD to SubstanceColorSwatch(0xFFC2FF91, 0xFF6DA342),
    AdaptiveColor.MOSS_APPLE to SubstanceColorSwatch(0xFF9DCE47, 0xFF69A500),
    AdaptiveColor.ELECTRIC_CHARTREUSE to SubstanceColorSwatch(0xFFDAFF47, 0xFF81A000),
    AdaptiveColor.NEON_LEMON to SubstanceColorSwatch(0xFFF3FF91, 0xFF919B3F),
    AdaptiveColor.MIDNIGHT_OLIVE to SubstanceColorSwatch(0xFF6C6C47, 0xFF333300),
    AdaptiveColor.HONEY_SAFFRON to SubstanceColorSwatch(0xFFFFE79D, 0xFFAA9350),
    AdaptiveColor.SUNSET_APRICOT to SubstanceColorSwatch(0xFFFFC291, 0xFFC88650),
    AdaptiveColor.ROSE_QUARTZ to SubstanceColorSwatch(0xFFF3C2C2, 0xFFBD8787),
    AdaptiveColor.SMOKED_ROSEWOOD to SubstanceColorSwatch(0xFF786C6C, 0xFF443333),
    AdaptiveColor.GARNET_NOIR to SubstanceColorSwatch(0xFF914747, 0xFF660000),
    AdaptiveColor.MAROON to SubstanceColorSwatch(0xFFBB5263, 0xFFBE3144),
    AdaptiveColor.JAZZBERRY_JAM to SubstanceColorSwatch(0xFFE63B7A, 0xFFB92D5D),
    AdaptiveColor.HOT_PINK to SubstanceColorSwatch(0xFFFF69B4, 0xFFB44A7E),
    AdaptiveColor.GRAYISH_MAGENTA to SubstanceColorSwatch(0xFFA16080, 0xFFA16080),
    AdaptiveColor.DEEP_PINK to SubstanceColorSwatch(0xFFFF1493, 0xFFCD1075),
    AdaptiveColor.FUCHSIA to SubstanceColorSwatch(0xFFD64492, 0xFFBD3C81),
    AdaptiveColor.DARK_MAGENTA to SubstanceColorSwatch(0xFFD900D9, 0xFF8B008B),
    AdaptiveColor.MAGENTA to SubstanceColorSwatch(0xFFFF00FF, 0xFFCD00CD),
    AdaptiveColor.BYZANTIUM to SubstanceColorSwatch(0xFFBE38F3, 0xFF9929BD),
    AdaptiveColor.HELIOTROPE to SubstanceColorSwatch(0xFF975DAF, 0xFF975DAF),
    AdaptiveColor.DARK_VIOLET to SubstanceColorSwatch(0xFFA24CD2, 0xFF9400D3),
    AdaptiveColor.BLUE_VIOLET to SubstanceColorSwatch(0xFFA649FC, 0xFF8A2BE2),
    AdaptiveColor.DEEP_LAVENDER to SubstanceColorSwatch(0xFF874EFE, 0xFF874EFE),
    AdaptiveColor.ROYAL_BLUE to SubstanceColorSwatch(0xFF4875FB, 0xFF4169E1),
    AdaptiveColor.DODGER_BLUE to SubstanceColorSwatch(0xFF1E90FF, 0xFF1874CD),
    AdaptiveColor.DARK_TURQUOISE to SubstanceColorSwatch(0xFF00CED1, 0xFF008386),
    AdaptiveColor.LIGHT_SEA_GREEN to SubstanceColorSwatch(0xFF20B2AA, 0xFF16807A),
    AdaptiveColor.JUNGLE_GREEN to SubstanceColorSwatch(0xFF038858, 0xFF038858),
    AdaptiveColor.SEA_GREEN to SubstanceColorSwatch(0xFF2E8B57, 0xFF267247),
    AdaptiveColor.FOREST_GREEN to SubstanceColorSwatch(0xFF228B22, 0xFF1C721C),
    AdaptiveColor.LIME to SubstanceColorSwatch(0xFF32CD32, 0xFF208220),
    AdaptiveColor.LIME_GREEN to SubstanceColorSwatch(0xFF00FF00, 0xFF008200),
    AdaptiveColor.MOSS_GREEN to SubstanceColorSwatch(0xFF669C35, 0xFF4F7A28),
    AdaptiveColor.DARK_OLIVE_GREEN to SubstanceColorSwatch(0xFF69853A, 0xFF556B2F),
    AdaptiveColor.OLIVE_DRAB to SubstanceColorSwatch(0xFF9AA60E, 0xFF6F7608),
    AdaptiveColor.OLIVE to SubstanceColorSwatch(0xFF8D8600, 0xFF666100),
    AdaptiveColor.GOLD to SubstanceColorSwatch(0xFFFFD700, 0xFF826D00),
    AdaptiveColor.BRONZE to SubstanceColorSwatch(0xFFA77B00, 0xFF785700),
    AdaptiveColor.KHAKI to SubstanceColorSwatch(0xFFCBB789, 0xFF807256),
    AdaptiveColor.DARK_GOLD to SubstanceColorSwatch(0xFFA96800, 0xFFA96800),
    AdaptiveColor.DARK_ORANGE to SubstanceColorSwatch(0xFFFF8C00, 0xFF9B5400),
    AdaptiveColor.SADDLE_BROWN to SubstanceColorSwatch(0xFFBF5F19, 0xFF8B4513),
    AdaptiveColor.AUBURN to SubstanceColorSwatch(0xFFD95000, 0xFFAD3E00),
    AdaptiveColor.ORANGE_RED to SubstanceColorSwatch(0xFFFF4500, 0xFFCD3700),
    AdaptiveColor.RUST to SubstanceColorSwatch(0xFFC7513A, 0xFFC7513A),
    AdaptiveColor.CINNABAR to SubstanceColorSwatch(0xFFE32400, 0xFFE32400),
    AdaptiveColor.TOMATO to SubstanceColorSwatch(0xFFFF6347, 0xFFB44532),
    AdaptiveColor.CORAL to SubstanceColorSwatch(0xFFFF8379, 0xFFB45C55),
    AdaptiveColor.FIRE_ENGINE_RED to SubstanceColorSwatch(0xFFED2B2A, 0xFFED0E06),
    AdaptiveColor.BROWN to SubstanceColorSwatch(0xFFAC8E68, 0xFFA2845E),
    AdaptiveColor.PINK to SubstanceColorSwatch(0xFFFF375F, 0xFFFF2D55),
    AdaptiveColor.PURPLE to SubstanceColorSwatch(0xFFBF5AF2, 0xFFAF52DE),
    AdaptiveColor.INDIGO to SubstanceColorSwatch(0xFF5E5CE6, 0xFF5856D6),
    AdaptiveColor.BLUE to SubstanceColorSwatch(0xFF0A84FF, 0xFF007AFF),
    AdaptiveColor.CYAN to SubstanceColorSwatch(0xFF64D2FF, 0xFF32ADE6),
    AdaptiveColor.TEAL to SubstanceColorSwatch(0xFF40C8E0, 0xFF30B0C7),
    AdaptiveColor.MINT to SubstanceColorSwatch(0xFF66D4CF, 0xFF00C7BE),
    AdaptiveColor.GREEN to SubstanceColorSwatch(0xFF30D158, 0xFF34C759),
    AdaptiveColor.RED to SubstanceColorSwatch(0xFFFF453A, 0xFFFF3B30),
    AdaptiveColor.YELLOW to SubstanceColorSwatch(0xFFFFD60A, 0xFFFFCC00),
    AdaptiveColor.ORANGE to SubstanceColorSwatch(0xFFFF9F0A, 0xFFFF9500),
)

/**
 * The list is built once from the keys in insertion order, so its size equals the entry count of
 * the map above (111). Its indices are what defaultSubstanceColor returns into. Adding a color at
 * the end shifts no existing index. However, it still changes the modulus, and so it changes most
 * name-to-color results.
 */
val SubstanceColorPalette: List<AdaptiveColor> = SubstanceColorSwatches.keys.toList()

/**
 * Chooses the dark or light ARGB value from this color's swatch and wraps it in a Compose Color.
 * The isDark flag is the only input besides the receiver, so callers decide the theme.
 */
fun AdaptiveColor.composeColor(isDark: Boolean): Color {
    // getValue throws NoSuchElementException instead of returning null, so a color missing from
    // the map fails loudly here rather than drawing a fallback.
    val swatch = SubstanceColorSwatches.getValue(this)
    // The literals are Longs because values like 0xFF053BFF overflow Int. toInt keeps the low 32
    // bits, so 0xFF053BFF (4278533119) becomes the negative Int -433921, which has the same bit
    // pattern. Color(Int) reads that pattern as alpha, red, green and blue bytes.
    return Color((if (isDark) swatch.darkArgb else swatch.lightArgb).toInt())
}

// Picks a stable palette entry from the name's hash.
fun defaultSubstanceColor(substanceName: String): AdaptiveColor {
    // String.hashCode is specified as a polynomial over the characters with multiplier 31. The
    // same name therefore gives the same hash on every run and device, which keeps the default
    // color stable. The hash is case-sensitive, so "Ab" and "ab" usually map to different colors.
    // For example, "ab" hashes to 97 * 31 + 98 = 3105.
    val hashValue = substanceName.hashCode()
    // floorMod always returns a value from 0 to size - 1, even for a negative hash. Plain % would
    // return -5 for a hash of -5, which is an invalid index, while floorMod(-5, 111) gives 106.
    // Continuing the example, 3105 mod 111 is 108, so "ab" gets index 108, which is RED. Distinct
    // names can collide on the same color.
    return SubstanceColorPalette[Math.floorMod(hashValue, SubstanceColorPalette.size)]
}
