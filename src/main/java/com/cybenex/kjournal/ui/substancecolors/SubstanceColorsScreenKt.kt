/*
 * Provides the screen where the user assigns a display color to each substance name.
 * SubstanceColorsScreen loads stored substance–color pairs and the journal's most used substances
 * from JournalDao, merges them into one sorted list of distinct names, and filters it by the
 * search bar's query. Tapping a row's swatch stores that name in selectedSubstance, which opens
 * SubstanceColorPickerDialog. Picking a color writes a SubstanceCompanion and bumps colorsTick,
 * which restarts the loading effect so the list shows the new color. The dialog splits the
 * hue-sorted palette into colors no listed substance shows yet and colors already in use, and lays
 * out each group five per row.
 */
@file:JvmName("SubstanceColorsScreenKt")

package com.cybenex.kjournal.ui.substancecolors

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.feature.menhera.MenheraSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Layout sizes shared by the composables below; together they set the geometry of the list rows,
 * the search bar and the picker dialog.
 */
val SIDE_PADDING = 10.dp
val SEARCH_HEIGHT = 56.dp
val SEARCH_CORNER = 28.dp
val SEARCH_START_PADDING = 16.dp
val SEARCH_ICON_SIZE = 24.dp
val SEARCH_ICON_GAP = 12.dp
val LIST_TOP_GAP = 8.dp
val ROW_HEIGHT = 60.5.dp
val SWATCH_SIZE = 50.dp
val SWATCH_ICON_SIZE = 20.dp
val SWATCH_CORNER = 6.dp
val DIVIDER_THICKNESS = 1.dp
val SWATCH_GAP = 5.dp
val PICKER_SWATCH_SIZE = 48.dp
val SECTION_BOTTOM_PADDING = 2.dp
val TITLE_GAP = 16.dp
val CANCEL_GAP = 24.dp
val CONTENT_PADDING = 24.dp
val DIALOG_SIDE_PADDING = 36.dp
val CANCEL_ROW_HEIGHT = 48.dp
val DIALOG_BOTTOM_PADDING = 73.45.dp
val DIALOG_CORNER = 28.dp

/** HSV components of the light variant of [color]. */
internal fun hsvOf(color: AdaptiveColor): FloatArray {
    // Color.colorToHSV fills the three slots with hue in degrees from 0 up to 360, then saturation
    // and value between 0 and 1. Because the light variant is always passed, the sort order does
    // not change with the theme.
    val hsv = FloatArray(3)
    Color.colorToHSV(color.composeColor(false).toArgb(), hsv)
    return hsv
}

/** Palette ordered by hue, then saturation, then value. */
private fun hueOrderedPalette(): List<AdaptiveColor> =
    SubstanceColorPalette.sortedWith(
        compareBy<AdaptiveColor> { hsvOf(it)[0] }
            .thenBy { hsvOf(it)[1] }
            .thenBy { hsvOf(it)[2] }
    )

/**
 * Small heading placed above each group of swatches in the picker dialog.
 */
@Composable
fun SectionLabel(text: String) = Text(
    text = text,
    modifier = Modifier.padding(bottom = SECTION_BOTTOM_PADDING),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodyMedium,
)

/**
 * Colors in selected are moved into a second group after the rest but stay clickable, so picking
 * one gives this substance a color that another substance already shows.
 */
@Composable
fun SubstanceColorPickerDialog(
    selected: Set<AdaptiveColor>,
    isDark: Boolean,
    onDismiss: () -> Unit,
    onPick: (AdaptiveColor) -> Unit,
) {
    // A remember with no keys sorts the palette once while the dialog stays in composition. The
    // split below is redone on every recomposition, so it follows changes to selected.
    val sorted = remember { hueOrderedPalette() }
    // partition keeps hue order in both halves. The first list holds the colors for which the
    // predicate is true, which are the colors not in selected.
    val (unselected, chosen) = sorted.partition { it !in selected }
    // usePlatformDefaultWidth = false removes the platform's width limit, so the Surface's
    // fillMaxWidth minus the 36 dp side padding sets the dialog's width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DIALOG_SIDE_PADDING,
                    end = DIALOG_SIDE_PADDING,
                    bottom = DIALOG_BOTTOM_PADDING,
                ),
            shape = RoundedCornerShape(DIALOG_CORNER),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // 111 swatches are taller than a phone screen, so the dialog's content scrolls.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(CONTENT_PADDING)) {
                Text(
                    text = "색상 선택",
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.height(TITLE_GAP))
                SectionLabel("사용 가능")
                SwatchRows(list = unselected, isDark = isDark, onPick = onPick)
                // The in-use group and its label appear only when at least one palette color is
                // already taken.
                if (chosen.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(TITLE_GAP))
                    SectionLabel("사용 중")
                    SwatchRows(list = chosen, isDark = isDark, onPick = onPick)
                }
                Spacer(modifier = Modifier.height(CANCEL_GAP))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(CANCEL_ROW_HEIGHT),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel calls onDismiss, the same path as tapping outside the dialog, and
                    // writes nothing.
                    TextButton(onClick = onDismiss) {
                        Text("취소")
                    }
                }
            }
        }
    }
}

/**
 * A clickable 48 dp rounded square filled with the color's variant for the current theme. It has
 * no visible text, so the color's name is set as its accessibility description.
 */
@Composable
fun PickerSwatch(
    color: AdaptiveColor,
    isDark: Boolean,
    onClick: () -> Unit,
) = Box(
    modifier = Modifier
        .size(PICKER_SWATCH_SIZE)
        .clip(RoundedCornerShape(SWATCH_CORNER))
        .background(color.composeColor(isDark))
        .clickable(onClick = onClick)
        .semantics { contentDescription = color.name },
)

/**
 * Only the swatch on the right is clickable, not the whole row. The name Text has weight 1f, so it
 * fills whatever width the 50 dp swatch leaves.
 */
@Composable
fun SubstanceColorRow(
    text: String,
    color: AdaptiveColor,
    isDark: Boolean,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(ROW_HEIGHT)
        .padding(horizontal = SIDE_PADDING),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.bodyLarge,
    )
    Box(
        modifier = Modifier
            .size(SWATCH_SIZE)
            .clip(RoundedCornerShape(SWATCH_CORNER))
            .background(color.composeColor(isDark))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "색상 편집",
            modifier = Modifier.size(SWATCH_ICON_SIZE),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * All data lives in remembered state here: companions is the name list, colors the stored
 * name-to-color map, colorsTick a reload counter, and selectedSubstance the name being edited,
 * with null meaning no dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubstanceColorsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The DAO is reached through the application object's container, so the cast needs the app to
    // run as KJournalApplication. It is looked up again only when the context changes.
    val dao: JournalDao = remember(context) {
        (context.applicationContext as KJournalApplication)
            .container.database.journalDao()
    }
    val scope = rememberCoroutineScope()
    val isDark = isSystemInDarkTheme()
    val companions = remember { mutableStateOf<List<String>>(emptyList()) }
    val colors = remember { mutableStateOf<Map<String, AdaptiveColor>>(emptyMap()) }
    val colorsTick = remember { mutableIntStateOf(0) }
    var selectedSubstance by remember { mutableStateOf<String?>(null) }
    var query by remember { mutableStateOf("") }

    // Reloads whenever a color has been saved.
    LaunchedEffect(colorsTick.intValue) {
        // A new key cancels any load still running and starts a fresh one. Stored colors are
        // assigned before the name list, so the map is already in place when the list changes.
        val stored = dao.getSubstanceCompanions()
        colors.value = stored.associate { it.substanceName to it.color }
        // Most used substances from the journal, plus every substance that already has a color.
        val journal = dao.getMostUsedSubstances(1000).first()
            .mapNotNull { it.substanceName }
        // Names that have a stored color are listed even if they never appear among the most used
        // entries, which come from the flow's first emission, capped at 1000, with null names
        // dropped.
        val companion = stored.map { it.substanceName }
        // displayName may yield an extra name for a journal or stored name, and each one becomes a
        // row of its own; null results are skipped. For example, journal [b, a] and stored [a]
        // with no display names give [a, b]. toSortedSet compares case-sensitively, so Z sorts
        // before a.
        val menhera = (journal + companion).mapNotNull { MenheraSource.displayName(it) }
        // Distinct names, sorted alphabetically.
        companions.value = (journal + companion + menhera)
            .toSortedSet().toList()
    }

    // With contentWindowInsets set to zero, innerPadding adds no system-bar insets to the content,
    // only the space the top bar takes.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("물질 색상") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "뒤로",
                        )
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets(0),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // The query lives in this screen's state, and the search bar only reports edits to it.
            SubstanceSearchBar(text = query, onQueryChange = { query = it })
            Spacer(modifier = Modifier.height(LIST_TOP_GAP))
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The filter runs inside the LazyColumn builder on every recomposition. The query
                // is trimmed and matched without regard to case, so " AB " matches "cabin", and a
                // blank query shows every name.
                val filtered = companions.value.filter {
                    query.isBlank() || it.contains(query.trim(), ignoreCase = true)
                }
                // Each name is its own item key; toSortedSet guarantees the names are unique, as
                // LazyColumn requires of keys. A name without a stored color falls back to
                // defaultSubstanceColor.
                items(filtered, key = { it }) { substance ->
                    SubstanceColorRow(
                        text = substance,
                        color = colors.value[substance] ?: defaultSubstanceColor(substance),
                        isDark = isDark,
                    ) { selectedSubstance = substance }
                    HorizontalDivider(thickness = DIVIDER_THICKNESS)
                }
            }
        }
    }

    // selected gathers the color that every listed name currently shows, stored or default. It
    // includes the edited name's own color, so that color appears in the in-use group.
    selectedSubstance?.let { name ->
        val selected = companions.value
            .map { colors.value[it] ?: defaultSubstanceColor(it) }.toSet()
        SubstanceColorPickerDialog(
            selected = selected,
            isDark = isDark,
            onDismiss = { selectedSubstance = null },
            onPick = { picked ->
                scope.launch {
                    // The dialog stays open until the insert finishes. The tick then restarts the
                    // loading effect, which rereads all colors. The coroutine runs in this
                    // screen's scope and is cancelled if the screen leaves composition.
                    dao.insertSubstanceCompanion(SubstanceCompanion(name, picked))
                    colorsTick.intValue++
                    selectedSubstance = null
                }
            },
        )
    }
}

/**
 * The horizontal padding comes before clip and background, so the pill is inset 10 dp from the
 * screen edges. The start padding after the background only moves the icon inward.
 */
@Composable
fun SubstanceSearchBar(
    text: String,
    onQueryChange: (String) -> Unit
) = Row(
    modifier = Modifier.Companion
        .fillMaxWidth()
        .padding(horizontal = SIDE_PADDING)
        .height(SEARCH_HEIGHT)
        .clip(RoundedCornerShape(SEARCH_CORNER))
        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        .padding(
            start = SEARCH_START_PADDING
        ),
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "검색",
        modifier = Modifier.Companion.size(SEARCH_ICON_SIZE),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(modifier = Modifier.Companion.width(SEARCH_ICON_GAP))
    Box(
        modifier = Modifier.Companion.weight(1f),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // The hint is checked with isEmpty, so a query of only spaces hides it even though the
        // list treats that query as blank. The Box stacks the hint under the text field at the
        // top-left.
        if (text.isEmpty()) {
            Text(
                "물질 검색",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        BasicTextField(
            value = text,
            onValueChange = onQueryChange,
            modifier = Modifier.Companion.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
        )
    }
}

/** Lays the swatches out in rows of five. */
@Composable
fun SwatchRows(
    list: List<AdaptiveColor>,
    isDark: Boolean,
    onPick: (AdaptiveColor) -> Unit,
) = Column(
    verticalArrangement = Arrangement.spacedBy(SWATCH_GAP),
) {
    // chunked(5) splits 12 colors, for example, into rows of 5, 5 and 2. The short last row sits
    // at the start, and an empty list draws no rows.
    val rows = list.chunked(5)
    for (row in rows) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SWATCH_GAP),
            verticalAlignment = Alignment.Companion.Top
        ) {
            for (color in row) {
                PickerSwatch(color = color, isDark = isDark) {
                    onPick(color)
                }
            }
        }
    }
}
