package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the custom unit screens as paired light and dark constants; each property picks one
 * by the system theme while composing. Dialogs always use the light values.
 */
object CustomUnitPalette {
    val LightOnSurface = Color(4279900960L)
    val LightOnSurfaceVariant = Color(4282401611L)
    val LightPrimaryAccent = Color(4280959348L)
    val LightFabContainer = Color(4292535039L)
    val LightFabContent = Color(4278196297L)
    val LightSearchContainer = Color(4293059305L)
    val LightDivider = Color(4286217092L)
    val LightFieldOutline = Color(4284309351L)
    val DarkOnSurface = Color(4293124841L)
    val DarkOnSurfaceVariant = Color(4291151568L)
    val DarkPrimaryAccent = Color(4289906175L)
    val DarkFabContainer = Color(4281419128L)
    val DarkFabContent = Color(4292535039L)
    val DarkSearchContainer = Color(4281545786L)
    val DarkDivider = Color(4282730063L)
    val DarkFieldOutline = Color(4287598746L)
    val dialogSurface = Color(4293453807L)
    val dialogOnSurface = LightOnSurface
    val dialogOnSurfaceVariant = LightOnSurfaceVariant
    val dialogPrimary = LightPrimaryAccent

    val divider: Color @Composable get() = if (isSystemInDarkTheme()) DarkDivider else LightDivider
    val fabContainer: Color @Composable get() = if (isSystemInDarkTheme()) DarkFabContainer else LightFabContainer
    val fabContent: Color @Composable get() = if (isSystemInDarkTheme()) DarkFabContent else LightFabContent
    val fieldOutline: Color @Composable get() = if (isSystemInDarkTheme()) DarkFieldOutline else LightFieldOutline
    val onSurface: Color @Composable get() = if (isSystemInDarkTheme()) DarkOnSurface else LightOnSurface
    val onSurfaceVariant: Color @Composable get() = if (isSystemInDarkTheme()) DarkOnSurfaceVariant else LightOnSurfaceVariant
    val primaryAccent: Color @Composable get() = if (isSystemInDarkTheme()) DarkPrimaryAccent else LightPrimaryAccent
    val searchContainer: Color @Composable get() = if (isSystemInDarkTheme()) DarkSearchContainer else LightSearchContainer
    val error: Color @Composable get() = MaterialTheme.colorScheme.error
}
