package com.cybenex.kjournal.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorResourceHelper
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TonalPalette
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicTonalPalette
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The fixed light scheme does not set any of the surfaceContainer, surfaceBright or surfaceDim
 * roles, so those come from lightColorScheme's defaults and not from the project's palette.
 */
private val LightColors = lightColorScheme(
    primary = LightPrimary,
    onPrimary = LightOnPrimary,
    primaryContainer = LightPrimaryContainer,
    onPrimaryContainer = LightOnPrimaryContainer,
    inversePrimary = LightInversePrimary,
    secondary = LightSecondary,
    onSecondary = LightOnSecondary,
    secondaryContainer = LightSecondaryContainer,
    onSecondaryContainer = LightOnSecondaryContainer,
    tertiary = LightTertiary,
    onTertiary = LightOnTertiary,
    tertiaryContainer = LightTertiaryContainer,
    onTertiaryContainer = LightOnTertiaryContainer,
    background = LightBackground,
    onBackground = LightOnBackground,
    surface = LightSurface,
    onSurface = LightOnSurface,
    surfaceVariant = LightSurfaceVariant,
    onSurfaceVariant = LightOnSurfaceVariant,
    surfaceTint = LightSurfaceTint,
    inverseSurface = LightInverseSurface,
    inverseOnSurface = LightInverseOnSurface,
    error = LightError,
    onError = LightOnError,
    errorContainer = LightErrorContainer,
    onErrorContainer = LightOnErrorContainer,
    outline = LightOutline,
    outlineVariant = LightOutlineVariant,
    scrim = LightScrim
)

/**
 * The fixed dark scheme also leaves the surfaceContainer, surfaceBright and surfaceDim roles at
 * darkColorScheme's defaults.
 */
private val DarkColors = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = DarkOnPrimary,
    primaryContainer = DarkPrimaryContainer,
    onPrimaryContainer = DarkOnPrimaryContainer,
    inversePrimary = DarkInversePrimary,
    secondary = DarkSecondary,
    onSecondary = DarkOnSecondary,
    secondaryContainer = DarkSecondaryContainer,
    onSecondaryContainer = DarkOnSecondaryContainer,
    tertiary = DarkTertiary,
    onTertiary = DarkOnTertiary,
    tertiaryContainer = DarkTertiaryContainer,
    onTertiaryContainer = DarkOnTertiaryContainer,
    background = DarkBackground,
    onBackground = DarkOnBackground,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = DarkOnSurfaceVariant,
    surfaceTint = DarkSurfaceTint,
    inverseSurface = DarkInverseSurface,
    inverseOnSurface = DarkInverseOnSurface,
    error = DarkError,
    onError = DarkOnError,
    errorContainer = DarkErrorContainer,
    onErrorContainer = DarkOnErrorContainer,
    outline = DarkOutline,
    outlineVariant = DarkOutlineVariant,
    scrim = DarkScrim
)

/**
 * The darkTheme default follows the system setting at composition time. Passing it explicitly
 * overrides only this theme, not kjournalDividerColor, which reads the system setting on its own.
 */
@Composable
fun KJournalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // 默认动态色优先
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The order of the branches matters: dynamicColor is tested first, so when it is true the
    // darkTheme flag only chooses between the dynamic dark and light variants. It never reaches
    // the fixed DarkColors or LightColors.
    val colorScheme = when {
        dynamicColor -> {
            // The context is read only in the dynamic branch, because only the dynamic branch
            // resolves system colors.
            val context = LocalContext.current
            if (darkTheme) {
                // From API 34 each role is read straight from the platform's system_* color
                // resources. Older versions build the scheme from a tonal palette instead. Both
                // branches must keep setting the same set of roles, or the two versions will
                // differ in which roles fall back to library defaults.
                if (Build.VERSION.SDK_INT >= 34) {
                    // The local helper resolves one color resource against the current context.
                    // Every role below is a separate lookup made during composition.
                    fun c(id: Int) = ColorResourceHelper.getColor(context, id)
                    // The inverse roles take the opposite mode's colors. For example,
                    // inversePrimary is system_primary_light and inverseSurface is
                    // system_surface_light. surfaceTint reuses primary. scrim and the error roles
                    // are not passed here, so darkColorScheme's defaults apply.
                    darkColorScheme(
                        primary              = c(android.R.color.system_primary_dark),
                        onPrimary            = c(android.R.color.system_on_primary_dark),
                        primaryContainer     = c(android.R.color.system_primary_container_dark),
                        onPrimaryContainer   = c(android.R.color.system_on_primary_container_dark),
                        inversePrimary       = c(android.R.color.system_primary_light),
                        secondary            = c(android.R.color.system_secondary_dark),
                        onSecondary          = c(android.R.color.system_on_secondary_dark),
                        secondaryContainer   = c(android.R.color.system_secondary_container_dark),
                        onSecondaryContainer = c(android.R.color.system_on_secondary_container_dark),
                        tertiary             = c(android.R.color.system_tertiary_dark),
                        onTertiary           = c(android.R.color.system_on_tertiary_dark),
                        tertiaryContainer    = c(android.R.color.system_tertiary_container_dark),
                        onTertiaryContainer  = c(android.R.color.system_on_tertiary_container_dark),
                        background           = c(android.R.color.system_background_dark),
                        onBackground         = c(android.R.color.system_on_background_dark),
                        surface              = c(android.R.color.system_surface_dark),
                        onSurface            = c(android.R.color.system_on_surface_dark),
                        surfaceVariant       = c(android.R.color.system_surface_variant_dark),
                        onSurfaceVariant     = c(android.R.color.system_on_surface_variant_dark),
                        surfaceTint          = c(android.R.color.system_primary_dark),
                        inverseSurface       = c(android.R.color.system_surface_light),
                        inverseOnSurface     = c(android.R.color.system_on_surface_light),
                        outline              = c(android.R.color.system_outline_dark),
                        outlineVariant       = c(android.R.color.system_outline_variant_dark),
                        surfaceBright        = c(android.R.color.system_surface_bright_dark),
                        surfaceDim           = c(android.R.color.system_surface_dim_dark),
                        surfaceContainer     = c(android.R.color.system_surface_container_dark),
                        surfaceContainerHigh = c(android.R.color.system_surface_container_high_dark),
                        surfaceContainerHighest = c(android.R.color.system_surface_container_highest_dark),
                        surfaceContainerLow  = c(android.R.color.system_surface_container_low_dark),
                        surfaceContainerLowest = c(android.R.color.system_surface_container_lowest_dark),
                    )
                } else {
                    // The fallback maps fixed tones of the dynamic palette onto roles. Dark mode
                    // uses primary tone 80 with onPrimary 20, a container at 30 and onContainer at
                    // 90. Background and surface share neutralVariant6, and scrim is
                    // neutralVariant0.
                    val tonalPalette: TonalPalette = dynamicTonalPalette(context)
                    tonalPalette.run {
                        // The surface containers rise in tone with elevation in dark mode: Lowest
                        // 4, Low 10, default 12, High 17, Highest 22. surfaceDim equals the base
                        // surface (6), and surfaceBright is 24.
                        darkColorScheme(
                            primary              = primary80,
                            onPrimary            = primary20,
                            primaryContainer     = primary30,
                            onPrimaryContainer   = primary90,
                            inversePrimary       = primary40,
                            secondary            = secondary80,
                            onSecondary          = secondary20,
                            secondaryContainer   = secondary30,
                            onSecondaryContainer = secondary90,
                            tertiary             = tertiary80,
                            onTertiary           = tertiary20,
                            tertiaryContainer    = tertiary30,
                            onTertiaryContainer  = tertiary90,
                            background           = neutralVariant6,
                            onBackground         = neutralVariant90,
                            surface              = neutralVariant6,
                            onSurface            = neutralVariant90,
                            surfaceVariant       = neutralVariant30,
                            onSurfaceVariant     = neutralVariant80,
                            surfaceTint          = primary80,
                            inverseSurface       = neutralVariant90,
                            inverseOnSurface     = neutralVariant20,
                            outline              = neutralVariant60,
                            outlineVariant       = neutralVariant30,
                            scrim                = neutralVariant0,
                            surfaceBright        = neutralVariant24,
                            surfaceDim           = neutralVariant6,
                            surfaceContainer     = neutralVariant12,
                            surfaceContainerHigh = neutralVariant17,
                            surfaceContainerHighest = neutralVariant22,
                            surfaceContainerLow  = neutralVariant10,
                            surfaceContainerLowest = neutralVariant4,
                        )
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 34) {
                    fun c(id: Int) = ColorResourceHelper.getColor(context, id)
                    // This mirrors the dark branch with the light and dark resource suffixes
                    // swapped. inversePrimary comes from system_primary_dark and inverseSurface
                    // from system_surface_dark. scrim and the error roles again come from
                    // lightColorScheme's defaults.
                    lightColorScheme(
                        primary              = c(android.R.color.system_primary_light),
                        onPrimary            = c(android.R.color.system_on_primary_light),
                        primaryContainer     = c(android.R.color.system_primary_container_light),
                        onPrimaryContainer   = c(android.R.color.system_on_primary_container_light),
                        inversePrimary       = c(android.R.color.system_primary_dark),
                        secondary            = c(android.R.color.system_secondary_light),
                        onSecondary          = c(android.R.color.system_on_secondary_light),
                        secondaryContainer   = c(android.R.color.system_secondary_container_light),
                        onSecondaryContainer = c(android.R.color.system_on_secondary_container_light),
                        tertiary             = c(android.R.color.system_tertiary_light),
                        onTertiary           = c(android.R.color.system_on_tertiary_light),
                        tertiaryContainer    = c(android.R.color.system_tertiary_container_light),
                        onTertiaryContainer  = c(android.R.color.system_on_tertiary_container_light),
                        background           = c(android.R.color.system_background_light),
                        onBackground         = c(android.R.color.system_on_background_light),
                        surface              = c(android.R.color.system_surface_light),
                        onSurface            = c(android.R.color.system_on_surface_light),
                        surfaceVariant       = c(android.R.color.system_surface_variant_light),
                        onSurfaceVariant     = c(android.R.color.system_on_surface_variant_light),
                        surfaceTint          = c(android.R.color.system_primary_light),
                        inverseSurface       = c(android.R.color.system_surface_dark),
                        inverseOnSurface     = c(android.R.color.system_on_surface_dark),
                        outline              = c(android.R.color.system_outline_light),
                        outlineVariant       = c(android.R.color.system_outline_variant_light),
                        surfaceBright        = c(android.R.color.system_surface_bright_light),
                        surfaceDim           = c(android.R.color.system_surface_dim_light),
                        surfaceContainer     = c(android.R.color.system_surface_container_light),
                        surfaceContainerHigh = c(android.R.color.system_surface_container_high_light),
                        surfaceContainerHighest = c(android.R.color.system_surface_container_highest_light),
                        surfaceContainerLow  = c(android.R.color.system_surface_container_low_light),
                        surfaceContainerLowest = c(android.R.color.system_surface_container_lowest_light),
                    )
                } else {
                    // The surface containers fall in tone with elevation in light mode, the
                    // reverse of dark mode: Lowest 100, Low 96, default 94, High 92, Highest 90.
                    // surfaceDim is 87 and surfaceBright equals the surface (98).
                    val tonalPalette: TonalPalette = dynamicTonalPalette(context)
                    tonalPalette.run {
                        // Light mode uses primary tone 40, onPrimary 100, a container at 90 and
                        // onContainer at 10. Background and surface share neutralVariant98. The
                        // inverse surface is 20 and its content color is 95.
                        lightColorScheme(
                            primary              = primary40,
                            onPrimary            = primary100,
                            primaryContainer     = primary90,
                            onPrimaryContainer   = primary10,
                            inversePrimary       = primary80,
                            secondary            = secondary40,
                            onSecondary          = secondary100,
                            secondaryContainer   = secondary90,
                            onSecondaryContainer = secondary10,
                            tertiary             = tertiary40,
                            onTertiary           = tertiary100,
                            tertiaryContainer    = tertiary90,
                            onTertiaryContainer  = tertiary10,
                            background           = neutralVariant98,
                            onBackground         = neutralVariant10,
                            surface              = neutralVariant98,
                            onSurface            = neutralVariant10,
                            surfaceVariant       = neutralVariant90,
                            onSurfaceVariant     = neutralVariant30,
                            surfaceTint          = primary40,
                            inverseSurface       = neutralVariant20,
                            inverseOnSurface     = neutralVariant95,
                            outline              = neutralVariant50,
                            outlineVariant       = neutralVariant80,
                            scrim                = neutralVariant0,
                            surfaceBright        = neutralVariant98,
                            surfaceDim           = neutralVariant87,
                            surfaceContainer     = neutralVariant94,
                            surfaceContainerHigh = neutralVariant92,
                            surfaceContainerHighest = neutralVariant90,
                            surfaceContainerLow  = neutralVariant96,
                            surfaceContainerLowest = neutralVariant100,
                        )
                    }
                }
            }
        }
        // dynamicColor = false：仅此分支使用固定方案
        darkTheme -> DarkColors
        else -> LightColors
    }

    // Typography is the same in every branch; only the color scheme changes.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = KJournalTypography,
        content = content
    )
}

/** 分割线颜色，随浅色/深色主题切换 */
@Composable
fun kjournalDividerColor(): Color =
    if (isSystemInDarkTheme()) DarkDivider else LightDivider
