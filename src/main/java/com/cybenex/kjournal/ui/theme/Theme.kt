/*
 * Picks a Material 3 color scheme for the app and wraps content in MaterialTheme with it. When
 * dynamic color is on, colors come from the system palette: on API 34 and above each role is read
 * from an android.R.color resource, and below that the platform's dynamic scheme helper is used.
 * When dynamic color is off, one of two fixed schemes built from the light and dark color
 * constants is used. A separate helper returns a divider color that follows only the system
 * dark-mode setting.
 */
package com.cybenex.kjournal.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Fixed light scheme, used only when dynamicColor is false and darkTheme is false. Roles not
 * passed here, such as surfaceContainer or surfaceBright, keep the defaults that lightColorScheme
 * supplies.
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
 * Fixed dark scheme, used only when dynamicColor is false and darkTheme is true. Like LightColors,
 * any role left out falls back to darkColorScheme's own defaults.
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
 * Root theme wrapper. darkTheme defaults to the system setting but callers can force either mode.
 * Only the color scheme depends on the arguments; typography is always KJournalTypography.
 */
@Composable
fun KJournalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // 默认动态色优先
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // Branch order matters: dynamicColor is tested first, so darkTheme only chooses between the
    // fixed schemes when dynamic color is off. For example, dynamicColor=true and darkTheme=true
    // gives the resource-built dark scheme on API 34, but dynamicDarkColorScheme on API 33.
    val colorScheme = when {
        // The scheme is recomputed on every recomposition of KJournalTheme, because the when block
        // is not wrapped in remember.
        dynamicColor -> {
            // The Context is read only in this branch, because the fixed schemes need no
            // resources.
            val context = LocalContext.current
            // darkTheme picks the system palette's dark or light variant here, whichever way it
            // was supplied.
            if (darkTheme) {
                // The API 34 gate protects the resource IDs below, such as the surface container
                // roles. Older releases take the helper in the else branch instead.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Local helper that turns a packed ARGB int from Context.getColor into a
                    // Compose Color. The value is resolved against the context's current
                    // configuration.
                    fun c(id: Int) = Color(context.getColor(id))
                    // Each role is mapped to its matching *_dark system color. The exceptions are
                    // inversePrimary, inverseSurface and inverseOnSurface, which come from the
                    // *_light resources, and surfaceTint, which reuses primary. error, onError,
                    // errorContainer, onErrorContainer and scrim are not passed, so
                    // darkColorScheme's defaults apply to them.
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
                    // Older versions take the platform's dynamic dark scheme.
                    dynamicDarkColorScheme(context)
                }
            } else {
                // Light counterpart of the API 34 gate above, with the same fallback to the
                // platform helper on older releases.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Same conversion helper as in the dark branch, declared again because local
                    // functions are scoped to their block.
                    fun c(id: Int) = Color(context.getColor(id))
                    // Mirrors the dark mapping: roles use the *_light resources, while the inverse
                    // roles read the *_dark ones, and surfaceTint again equals primary. The error
                    // roles and scrim stay at lightColorScheme's defaults.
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
                    // Older versions take the platform's dynamic light scheme.
                    dynamicLightColorScheme(context)
                }
            }
        }
        // dynamicColor = false：仅此分支使用固定方案
        darkTheme -> DarkColors
        else -> LightColors
    }

    // Supplies the chosen scheme and the app typography to everything inside content. Shapes are
    // not passed, so MaterialTheme's defaults apply.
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
