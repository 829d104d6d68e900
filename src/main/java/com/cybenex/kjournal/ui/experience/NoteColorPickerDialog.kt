/*
 * Shows a modal dialog where the user picks one color from the shared palette, split into colors
 * not in the given selection and colors already in it. NoteColorPickerDialog sorts the palette
 * once and splits it against selected on each recomposition. It hands each part to NoteSwatchRows,
 * which lays swatches out five per row and reports a tap through onPick. A pick does not call
 * onDismiss; only the cancel button or an outside dismissal does, so the caller decides what a
 * pick means.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorPalette
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.hsvOf

/**
 * Sizes in dp, kept as Float and turned into Dp with .dp where used. Some constants alias others:
 * changing NOTE_DIALOG_NAV_BAR_HEIGHT also changes the content padding and the cancel gap, and
 * NOTE_CANCEL_ROW_HEIGHT also sets the swatch size.
 */
internal const val NOTE_DIALOG_SIDE_PADDING = 36f
internal const val NOTE_DIALOG_CORNER = 28f
internal const val NOTE_DIALOG_TOP_INSET = 49.5f
internal const val NOTE_DIALOG_NAV_BAR_HEIGHT = 24f
internal const val NOTE_CONTENT_PADDING = NOTE_DIALOG_NAV_BAR_HEIGHT
internal const val NOTE_TITLE_GAP = 16f
internal const val NOTE_SECTION_BOTTOM_PADDING = 2f
internal const val NOTE_CANCEL_GAP = NOTE_CONTENT_PADDING
internal const val NOTE_CANCEL_ROW_HEIGHT = 48f
internal const val NOTE_SWATCH_GAP = 5f
internal const val NOTE_PICKER_SWATCH_SIZE = NOTE_CANCEL_ROW_HEIGHT
internal const val NOTE_SWATCH_CORNER = 6f

@Composable
fun NoteColorPickerDialog(
    selected: Set<AdaptiveColor>,
    dark: Boolean,
    onDismiss: () -> Unit,
    onPick: (AdaptiveColor) -> Unit,
) {
    // Sorted once while the dialog stays in composition, by the first and then the second
    // component of hsvOf. sortedWith is stable, so colors equal in both keys keep their palette
    // order. The index from withIndex is not used by the comparator and is dropped by map.
    val all = remember {
        SubstanceColorPalette.withIndex()
            .sortedWith(
                compareBy<IndexedValue<AdaptiveColor>>({ it.value.h }, { it.value.s }),
            )
            .map { it.value }
    }
    // Palette order is kept within both sections
    val available = all.filter { it !in selected }
    // Colors in selected that are not in the palette appear in neither section. An empty selection
    // leaves only the available section.
    val chosen = all.filter { it in selected }
    // The outer side padding and inset paddings come before verticalScroll, so the scrolling
    // region lies inside those margins and a tall palette scrolls within the dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
    ) { androidx.compose.material3.Surface(
            shape = RoundedCornerShape(NOTE_DIALOG_CORNER.dp),
            color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = 6f.dp,
            modifier =
                Modifier.padding(horizontal = NOTE_DIALOG_SIDE_PADDING.dp)
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(top = NOTE_DIALOG_TOP_INSET.dp, bottom = NOTE_DIALOG_NAV_BAR_HEIGHT.dp)
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState()),
        ) { Column(Modifier.padding(NOTE_CONTENT_PADDING.dp)) {
                Text(
                    "색상 선택",
                    style = androidx.compose.material3.MaterialTheme.typography.titleLarge,
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(NOTE_TITLE_GAP.dp))
                if (available.isNotEmpty()) {
                    NoteSectionLabel("사용 가능")
                    NoteSwatchRows(available, dark, onPick)
                }
                if (chosen.isNotEmpty()) {
                    // When every palette color is selected, the available section is skipped, but
                    // this gap still comes before the in-use section.
                    Spacer(Modifier.height(NOTE_TITLE_GAP.dp))
                    NoteSectionLabel("사용 중")
                    NoteSwatchRows(chosen, dark, onPick)
                }
                Spacer(Modifier.height(NOTE_CANCEL_GAP.dp))
                // The leading weighted Spacer takes all free width, which pushes the cancel button
                // to the right end of a 48 dp row.
                Row(Modifier.fillMaxWidth().height(NOTE_CANCEL_ROW_HEIGHT.dp), verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = onDismiss) { Text("취소", style = androidx.compose.material3.MaterialTheme.typography.titleMedium) }
                }
            }
        }
    }
}

/**
 * Section heading in the variant text color, with a 2 dp bottom padding above its swatch rows.
 */
@Composable
fun NoteSectionLabel(title: String) {
    Text(
        title,
        modifier = Modifier.padding(bottom = NOTE_SECTION_BOTTOM_PADDING.dp),
        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun NoteSwatchRows(
    colors: List<AdaptiveColor>,
    dark: Boolean,
    onPick: (AdaptiveColor) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(NOTE_SWATCH_GAP.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Five swatches per row, so 12 colors give rows of 5, 5 and 2, with the short last row
        // aligned to the start. A full row is 5 × 48 + 4 × 5 = 260 dp wide.
        colors.chunked(5).forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(NOTE_SWATCH_GAP.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Remembering the click lambda keyed on onPick and color keeps the same instance
                // across recompositions. Swatches in both sections call the same onPick, so the
                // caller must tell a new pick from a color already in use.
                row.forEach { color ->
                    val click = remember(onPick, color) { { onPick(color) } }
                    // The fill depends on dark through composeColor, and the color's name becomes
                    // the swatch's content description for accessibility.
                    Box(
                        Modifier.size(NOTE_PICKER_SWATCH_SIZE.dp)
                            .clip(RoundedCornerShape(NOTE_SWATCH_CORNER.dp))
                            .background(color.composeColor(dark))
                            .clickable(onClick = click)
                            .semantics(mergeDescendants = false) { contentDescription = color.name },
                    )
                }
            }
        }
    }
}

/**
 * Sort keys for the palette: elements 0 and 1 of the array hsvOf returns. Each access calls hsvOf
 * again.
 */
private val AdaptiveColor.h get() = hsvOf(this)[0]
private val AdaptiveColor.s get() = hsvOf(this)[1]
