/*
 * Each function returns a composable lambda instead of drawing text itself, and the string is
 * captured when the lambda is built. Two of them wrap the argument in fixed English wording. Two
 * of them map it through CategoryKo.label. The padded variants choose their colour from
 * isSystemInDarkTheme each time they compose, not from the MaterialTheme colour scheme.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.substances.CategoryKo

// Text slots used by the tool inputs; each builds the composable content shown for a string.

internal fun placeholderText(placeholder: String): @Composable () -> Unit = {
    Text(placeholder)
}

// Secondary text: lighter grey in dark theme, darker grey in light theme.
internal fun mutedPlaceholderText(placeholder: String): @Composable () -> Unit = {
    Text(placeholder, color = Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF4A4B54))
}

/**
 * No colour is passed, so Text's defaults decide it and only the bodyLarge style is applied.
 */
internal fun bodyLargePlaceholderText(placeholder: String): @Composable () -> Unit = {
    Text(placeholder, style = MaterialTheme.typography.bodyLarge)
}

/**
 * The padding sits in the Text's own modifier, so the 16 by 6 dp inset adds to its measured size.
 */
internal fun paddedBodyMediumText(placeholder: String): @Composable () -> Unit = {
    Text(
        placeholder,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        color = Color(if (isSystemInDarkTheme()) 0xFFE3E2E9 else 0xFF1A1B21),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Same pattern as paddedBodyMediumText, but with a 14 by 8 dp inset and the bodyLarge style.
 */
internal fun paddedBodyLargeText(placeholder: String): @Composable () -> Unit = {
    Text(
        placeholder,
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        color = Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF454650),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * The argument is inserted into a sentence, e.g. "mg" gives "Create unit for mg".
 */
internal fun createUnitText(placeholder: String): @Composable () -> Unit = {
    Text("Create unit for $placeholder")
}

/**
 * E.g. "oral" gives "oral dose per".
 */
internal fun dosePerText(placeholder: String): @Composable () -> Unit = {
    Text("$placeholder dose per")
}

// Category chip label with a trailing remove mark.
internal fun removableCategoryText(placeholder: String): @Composable () -> Unit = {
    Text(CategoryKo.label(placeholder) + " ×")
}

/**
 * Same lookup as removableCategoryText, without the remove mark.
 */
internal fun categoryText(placeholder: String): @Composable () -> Unit = {
    Text(CategoryKo.label(placeholder))
}
