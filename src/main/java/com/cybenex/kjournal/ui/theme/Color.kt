@file:JvmName("ColorKt")

package com.cybenex.kjournal.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Theme palette. Each literal is a 32-bit ARGB value.
 * Many slots repeat another slot's literal. Every repeat is an independent copy, so editing one
 * leaves its twins unchanged.
 */
val LightPrimary = Color(0xFF405AA9)
val LightOnPrimary = Color(0xFFFFFFFF)
val LightPrimaryContainer = Color(0xFFDBE1FF)
val LightOnPrimaryContainer = Color(0xFF00164D)
val LightInversePrimary = Color(0xFFB5C4FF)
val LightSecondary = Color(0xFF595E72)
val LightOnSecondary = Color(0xFFFFFFFF)
val LightSecondaryContainer = Color(0xFFDDE1F9)
val LightOnSecondaryContainer = Color(0xFF161B2C)
val LightTertiary = Color(0xFF745470)
val LightOnTertiary = Color(0xFFFFFFFF)
val LightTertiaryContainer = Color(0xFFFFD6F7)
val LightOnTertiaryContainer = Color(0xFF2B122A)
val LightBackground = Color(0xFFFEFBFF)
val LightOnBackground = Color(0xFF1B1B1F)
/**
 * Surface repeats Background here, and OnSurface repeats OnBackground.
 */
val LightSurface = Color(0xFFFEFBFF)
val LightOnSurface = Color(0xFF1B1B1F)
val LightSurfaceVariant = Color(0xFFE2E1EC)
val LightOnSurfaceVariant = Color(0xFF45464F)
/**
 * Repeats LightPrimary. DarkInversePrimary repeats it again.
 */
val LightSurfaceTint = Color(0xFF405AA9)
val LightInverseSurface = Color(0xFF303034)
val LightInverseOnSurface = Color(0xFFF2F0F4)
val LightError = Color(0xFFBA1A1A)
val LightOnError = Color(0xFFFFFFFF)
val LightErrorContainer = Color(0xFFFFDAD6)
val LightOnErrorContainer = Color(0xFF410002)
val LightOutline = Color(0xFF767680)
val LightOutlineVariant = Color(0xFFC6C6D0)
val LightScrim = Color(0xFF000000)
val LightDivider = Color(0xFF797A83)
/**
 * Repeats LightInversePrimary, and so does DarkSurfaceTint.
 */
val DarkPrimary = Color(0xFFB5C4FF)
val DarkOnPrimary = Color(0xFF032978)
val DarkPrimaryContainer = Color(0xFF254190)
/**
 * Each dark OnContainer colour repeats the matching light Container colour. This holds for
 * primary, secondary, tertiary and error.
 */
val DarkOnPrimaryContainer = Color(0xFFDBE1FF)
val DarkInversePrimary = Color(0xFF405AA9)
val DarkSecondary = Color(0xFFC1C5DD)
val DarkOnSecondary = Color(0xFF2B3042)
val DarkSecondaryContainer = Color(0xFF414659)
val DarkOnSecondaryContainer = Color(0xFFDDE1F9)
val DarkTertiary = Color(0xFFE2BBDB)
val DarkOnTertiary = Color(0xFF432740)
val DarkTertiaryContainer = Color(0xFF5B3D57)
val DarkOnTertiaryContainer = Color(0xFFFFD6F7)
/**
 * DarkBackground, DarkSurface and DarkInverseOnSurface all repeat LightOnBackground.
 * DarkOnBackground, DarkOnSurface and DarkInverseSurface share one further literal.
 */
val DarkBackground = Color(0xFF1B1B1F)
val DarkOnBackground = Color(0xFFE4E2E6)
val DarkSurface = Color(0xFF1B1B1F)
val DarkOnSurface = Color(0xFFE4E2E6)
/**
 * DarkSurfaceVariant and DarkOutlineVariant repeat LightOnSurfaceVariant. DarkOnSurfaceVariant
 * repeats LightOutlineVariant.
 */
val DarkSurfaceVariant = Color(0xFF45464F)
val DarkOnSurfaceVariant = Color(0xFFC6C6D0)
val DarkSurfaceTint = Color(0xFFB5C4FF)
val DarkInverseSurface = Color(0xFFE4E2E6)
val DarkInverseOnSurface = Color(0xFF1B1B1F)
val DarkError = Color(0xFFFFB4AB)
val DarkOnError = Color(0xFF690005)
val DarkErrorContainer = Color(0xFF93000A)
val DarkOnErrorContainer = Color(0xFFFFDAD6)
val DarkOutline = Color(0xFF8F909A)
val DarkOutlineVariant = Color(0xFF45464F)
/**
 * Same literal as LightScrim.
 */
val DarkScrim = Color(0xFF000000)
val DarkDivider = Color(0xFF66676F)
/**
val CategoryColors: Map<String, Color> = mapOf(
)
 * must be edited together to stay alike.
 */
val DefaultSubstanceColor = Color(0xFF0A7AFF)

/**
 * Keys are lowercase and hyphenated and are
 * matched as exact strings, so Map.get returns null for any other spelling. mapOf keeps this
 * insertion order. Three pairs share a colour: stimulant and otc, habit-forming and
 * prescription, antipsychotic and hypnotic.
 */
val CategoryColors: Map<String, Color> = mapOf(
    "common" to Color(0xFF0A7AFF),
    "psychedelic" to Color(0xFF8F0AFF),
    "stimulant" to Color(0xFF00DDCC),
    "entactogen" to Color(0xFFFF0A7A),
    "depressant" to Color(0xFFFA7E04),
    "opioid" to Color(0xFFFFD371),
    "habit-forming" to Color(0xFFCE1F6A),
    "research-chemical" to Color(0xFF7C83FD),
    "tentative" to Color(0xFF874240),
    "dissociative" to Color(0xFFFF67E7),
    "benzodiazepine" to Color(0xFFCCAA80),
    "cannabinoid" to Color(0xFF3CCF4E),
    "nootropic" to Color(0xFF3EDBF0),
    "deliriant" to Color(0xFF04009A),
    "barbiturate" to Color(0xFF14C38E),
    "eugeroic" to Color(0xFF4D77FF),
    "hallucinogen" to Color(0xFFF9B208),
    "oneirogen" to Color(0xFFC2FFD9),
    "antipsychotic" to Color(0xFFE8F044),
    "antidepressant" to Color(0xFFFFCECE),
    "hypnotic" to Color(0xFFE8F044),
    "otc" to Color(0xFF00DDCC),
    "prescription" to Color(0xFFCE1F6A),
)
