/*
 * Draws the sections of a substance detail page and the screen that hosts them.
 * SubstanceDetailScreen gets the app container from the Application, loads a SubstanceCatalog
 * asynchronously, looks up the substance by name and hands it to SubstanceDetailContent inside a
 * Scaffold whose top bar can open the substance URL. Most sections wrap their content in
 * SectionCard, and the interaction and tolerance sections draw nothing when their data is empty.
 * DoseTable places fourteen texts with a custom layout driven by the anchor arrays, and the route
 * and duration helpers map free-text names onto the AdministrationRoute and DurationUnits enums.
 */
package com.cybenex.kjournal.ui.substances

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybenex.kjournal.ui.addingestion.DosageSectionSlot
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.DurationDto
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.InteractionLevel
import com.cybenex.kjournal.data.substances.InteractionsDto
import com.cybenex.kjournal.data.substances.RoaDto
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.ui.experience.SectionCardContent
import java.util.Locale

// Horizontal positions (fractions of the table width) of the dose table cells.
val VALUE_ANCHORS = floatArrayOf(0.0573f, 0.282f, 0.5351f, 0.7541f, 0.9705f)
/**
 * Label positions: the first matches the first value anchor and the other four sit at or within
 * 0.0005 of the dash anchors, so those labels line up under the dashes; DoseTable reads five
 * entries here, five in VALUE_ANCHORS and four in DASH_ANCHORS.
 */
val LABEL_ANCHORS = floatArrayOf(0.0573f, 0.1865f, 0.4086f, 0.6441f, 0.8595f)
/**
 * Four dash positions, one between each pair of neighbouring values, indexed in the order the dash
 * children are emitted.
 */
val DASH_ANCHORS = floatArrayOf(0.1865f, 0.4091f, 0.6446f, 0.8595f)

// Route colours as (light theme, dark theme).
val RouteColors: Map<AdministrationRoute, Pair<Color, Color>> = mapOf(
    AdministrationRoute.ORAL to (Color(0xFF007AFF) to Color(0xFF0A84FF)),
    AdministrationRoute.SUBLINGUAL to (Color(0xFF5856D6) to Color(0xFF5E5CE6)),
    AdministrationRoute.BUCCAL to (Color(0xFF32ADE6) to Color(0xFF64D2FF)),
    AdministrationRoute.INSUFFLATED to (Color(0xFFAF52DE) to Color(0xFFBF5AF2)),
    AdministrationRoute.SMOKED to (Color(0xFF34C759) to Color(0xFF30D158)),
    AdministrationRoute.INHALED to (Color(0xFF34C759) to Color(0xFF30D158)),
    AdministrationRoute.RECTAL to (Color(0xFFFF2D55) to Color(0xFFFF375F)),
    AdministrationRoute.TRANSDERMAL to (Color(0xFFA2845E) to Color(0xFFAC8E68)),
    AdministrationRoute.SUBCUTANEOUS to (Color(0xFF30B0C7) to Color(0xFF40C8E0)),
    AdministrationRoute.INTRAMUSCULAR to (Color(0xFF00C7BE) to Color(0xFF66D4CF)),
    AdministrationRoute.INTRAVENOUS to (Color(0xFFFF3B30) to Color(0xFFFF453A)),
)

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * Tappable pill: the background is the given colour at 30% alpha in a fully rounded shape, and
 * because clickable comes before padding, the whole padded area takes the tap.
 */
@Composable
fun CategoryPill(label: String, color: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(color = color.copy(alpha = 0.3f), shape = RoundedCornerShape(percent = 50))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.width(3.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = "이동",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Wraps SummaryContent in a SectionCard, passing the category names and their tap callback
 * through.
 */
@Composable
fun SummarySection(
    substance: SubstanceDto,
    categories: List<String>,
    isMenhera: Boolean,
    onOpenCategory: (String) -> Unit,
) {
    SectionCard {
        SummaryContent(
            substance = substance,
            categories = categories,
            onOpenCategory = onOpenCategory,
        )
    }
}

@Composable
fun DosageSection(
    substance: SubstanceDto,
    hideVolumetricDosing: Boolean,
    onVolumetricDosingClick: () -> Unit,
    onDosageClassificationClick: () -> Unit,
) {
    // DosageSectionSlot is built from the flags, callbacks and substance, and its invoke() is
    // called with the slot as receiver inside the card's ColumnScope.
    SectionCard { with(DosageSectionSlot(hideVolumetricDosing, onVolumetricDosingClick, onDosageClassificationClick, substance)) { invoke() } }
}

@Composable
fun DurationSection(substance: SubstanceDto, onOpenExplainTimeline: () -> Unit) {
    SectionCard { DurationContent(substance, onOpenExplainTimeline) }
}

/**
 * Full-width info row; clickable precedes padding, so a tap anywhere in the padded row calls
 * onClick.
 */
@Composable
fun InfoRow(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(start = 22.dp, end = 16.dp, top = 14.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * One row per interacting substance: the background comes from level.colorArgb, and the text and
 * icons are fixed black so they do not change with the theme.
 */
@Composable
fun InteractionRow(substance: String, level: InteractionLevel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(level.colorArgb))
            .padding(horizontal = 10.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(substance, color = Color.Black, style = MaterialTheme.typography.bodyLarge)
        // The weighted spacer pushes the warning icons to the end of the row.
        Spacer(Modifier.weight(1f))
        // One warning icon per severity step
        Row(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
            // A severity of 0 or below draws no icons; a severity of 3 draws three.
            repeat(level.severity) {
                Icon(
                    Icons.Outlined.Warning,
                    contentDescription = "경고",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Black,
                )
            }
        }
    }
}

@Composable
fun InteractionsSection(dto: InteractionsDto) {
    // Pairs each list with its level in the order dangerous, unsafe, uncertain, and drops empty
    // lists so they get no rows.
    val interactions = listOf(
        dto.dangerous to InteractionLevel.DANGEROUS,
        dto.unsafe to InteractionLevel.UNSAFE,
        dto.uncertain to InteractionLevel.UNCERTAIN,
    ).filter { it.first.isNotEmpty() }
    // With no interactions at all, the section draws nothing, not even an empty card.
    if (interactions.isEmpty()) return
    SectionCard { with(SectionCardContent(interactions)) { invoke() } }
}

@Composable
fun ToleranceSection(substance: SubstanceDto) {
    // A missing tolerance object hides the whole section, even when crossTolerances has entries.
    val tolerance = substance.tolerance ?: return
    // Keeps only tolerance fields with text, in the order full, half, zero.
    val content = listOf(
        "완전" to tolerance.full,
        "절반" to tolerance.half,
        "내성 없음" to tolerance.zero,
    ).filter { it.second.isNotEmpty() }
    // The card appears when at least one tolerance entry or one cross-tolerance exists.
    if (content.isEmpty() && substance.crossTolerances.isEmpty()) return
    SectionCard { ToleranceContent(content, substance) }
}

/**
 * Shared card for the sections: full width plus whatever the caller's modifier adds, with the
 * content lambda run in the card's column.
 */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        content = content,
    )
}

@Composable
fun TextListSection(title: String, items: List<String>) {
    SectionCard { TextListContent(title, items) }
}

/**
 * Shows four dose thresholds and the unit on one line, with labels underneath. A null dose still
 * draws the full table: each number goes through formatDoseNumber as null and the unit becomes an
 * empty text.
 */
@Composable
fun DoseTable(dose: DoseDto?) {
    val textPrimary = MaterialTheme.colorScheme.onSurface
    val textSecondary = MaterialTheme.colorScheme.onSurfaceVariant
    // Zero letter spacing is applied alike to the value, label and dash styles.
    val textQuantity = 0.sp
    val base = MaterialTheme.typography.bodyMedium
        .copy(letterSpacing = textQuantity)
    val valueStyle = base
    val labelStyle = MaterialTheme.typography.bodySmall
        .copy(letterSpacing = textQuantity)
    val dashStyle = MaterialTheme.typography.bodyLarge
        .copy(letterSpacing = textQuantity)

    // Remembered without keys: the policy reads only the constant anchor arrays and each pass's
    // constraints, so one instance serves every recomposition.
    val measurePolicy = remember {
        // Values and dashes share the top line, labels sit below; each cell is centred on its anchor.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            // Child indices follow the emission order in the Layout content below: values at 0, 4,
            // 7, 10 and 13 (the last is the unit), labels at 1, 3, 6, 9 and 12, dashes at 2, 5, 8
            // and 11. Adding, removing or reordering a Text there breaks this mapping, and fewer
            // than fourteen children throws.
            val values = listOf(0, 4, 7, 10, 13).map { placeables[it] }
            val labels = listOf(1, 3, 6, 9, 12).map { placeables[it] }
            val dashes = listOf(2, 5, 8, 11).map { placeables[it] }
            // The table always takes the full maximum width, so its parent must give it a bounded
            // width.
            val width = constraints.maxWidth
            // The top line is as tall as its tallest value or dash; labels start right below it,
            // and the total height adds the tallest label.
            val topHeight = (values + dashes).maxOf { it.height }
            val height = topHeight + labels.maxOf { it.height }
            layout(width, height) {
                // Each cell is centred on its anchor: at a width of 1000px, a 40px value at anchor
                // 0.0573 is placed at x = 57 - 20 = 37.
                values.forEachIndexed { index, placeable ->
                    placeable.placeRelative((VALUE_ANCHORS[index] * width).toInt() - placeable.width / 2, 0)
                }
                // Dashes share the top line with the values.
                dashes.forEachIndexed { index, placeable ->
                    placeable.placeRelative((DASH_ANCHORS[index] * width).toInt() - placeable.width / 2, 0)
                }
                // Labels go on the second line, starting at y = topHeight.
                labels.forEachIndexed { index, placeable ->
                    placeable.placeRelative((LABEL_ANCHORS[index] * width).toInt() - placeable.width / 2, topHeight)
                }
            }
        }
    }

    // Each number text has Color.Unspecified and a brush from doseValueBrush, built from the
    // colours of the two labels it sits between, so the brush sets its colour.
    Layout(
        content = {
            Text(
                dose?.lightMin.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseThresholdColor, DoseLightColor)),
            )
            Text("역치  ", color = DoseThresholdColor, style = labelStyle)
            Text("-", color = textSecondary, style = dashStyle)
            Text("낮음", color = DoseLightColor, style = labelStyle)
            Text(
                dose?.commonMin.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseLightColor, DoseCommonColor)),
            )
            Text("-", color = textSecondary, style = dashStyle)
            Text("보통", color = DoseCommonColor, style = labelStyle)
            Text(
                dose?.strongMin.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseCommonColor, DoseStrongColor)),
            )
            Text("-", color = textSecondary, style = dashStyle)
            Text("강함", color = DoseStrongColor, style = labelStyle)
            Text(
                dose?.heavyMin.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseStrongColor, DoseHeavyColor)),
            )
            Text("-", color = textSecondary, style = dashStyle)
            Text("매우 강함", color = DoseHeavyColor, style = labelStyle)
            Text(dose?.units ?: "", color = textPrimary, style = valueStyle)
        },
        measurePolicy = measurePolicy,
    )
}

/**
 * Coloured dot and label for a route; the dot uses the second colour of the RouteColors pair in
 * the dark system theme and the first otherwise.
 */
@Composable
fun RouteHeader(route: AdministrationRoute) {
    val isDark = isSystemInDarkTheme()
    // getValue throws if the route has no RouteColors entry, so every route shown here needs one.
    val (light, dark) = RouteColors.getValue(route)

    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(20.dp) // 고정 크기
                .background(
                    color = if (isDark) dark else light,
                    shape = CircleShape
                )
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = RouteLabels.label(route),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Emits its two rows straight into the caller's layout, with no wrapper of its own. The four phase
 * boxes share the width equally with 22dp gaps, and a null duration still draws them, with null
 * ranges.
 */
@Composable
fun RoaDurationBlock(duration: DurationDto?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(22.dp),
        verticalAlignment = Alignment.Top,
    ) {
        PhaseBox(duration?.onset, "발현", Modifier.weight(1f))
        PhaseBox(duration?.comeup, "상승", Modifier.weight(1f))
        PhaseBox(duration?.peak, "정점", Modifier.weight(1f))
        PhaseBox(duration?.offset, "감소", Modifier.weight(1f))
    }

    val total = duration?.total
    val afterglow = duration?.afterglow
    // The totals row exists only when total or afterglow is present; a missing one becomes an
    // empty text, so the other keeps its side under SpaceBetween.
    if (total != null || afterglow != null) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                total?.let { "합계: ${formatDurationRange(it)}" } ?: "",
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                afterglow?.let { "잔여 효과: ${formatDurationRange(it)}" } ?: "",
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Rounded tonal surface around PhaseContent; the weight set by RoaDurationBlock arrives through
 * modifier.
 */
@Composable
fun PhaseBox(range: DurationRangeDto?, label: String, modifier: Modifier = Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(5.dp), tonalElevation = 12.dp) {
        PhaseContent(range, label)
    }
}

@Composable
fun RouteBlock(dto: RoaDto) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Normalises the route name into an enum-style key: " smoked " becomes SMOKED and "a b"
        // becomes A_B. The key must equal an AdministrationRoute entry name exactly.
        val key = dto.name?.trim()?.uppercase(Locale.ROOT)?.replace(' ', '_')
        // Column is inline, so this return leaves RouteBlock: a null or unknown route name draws
        // no label and no dose table, only the empty column.
        val route = key?.let { name -> AdministrationRoute.entries.firstOrNull { it.name == name } } ?: return
        Text(
            RouteLabels.label(route),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // A null dose still draws the table, with formatted nulls and an empty unit.
        DoseTable(dto.dose)
    }
}

@Composable
fun ImproveDataSection(substance: String, onClick: (String) -> Unit) {
    SectionCard { ImproveDataContent(substance, onClick) }
}

/**
 * Formats a range as min-max plus a one-letter unit suffix. For min 1.0, max 2.5 and units
 * "hours", the numbers become 1 and 2.5, the unit matches HOURS, and the result is 1-2.5h.
 */
fun formatDurationRange(range: DurationRangeDto): String {
    // removeSuffix drops only a trailing .0, so whole numbers print without decimals while other
    // fractions keep theirs.
    val min = range.min.toString().removeSuffix(".0")
    val max = range.max.toString().removeSuffix(".0")
    // Units are trimmed and upper-cased before the enum match; null or unmatched units give no
    // suffix, e.g. 1-2.
    val unit = range.units?.trim()?.uppercase(Locale.ROOT)?.let { name ->
        DurationUnits.entries.firstOrNull { it.name == name }
    }
    // This when lists every DurationUnits entry besides null; adding an entry to the enum requires
    // a branch here, or the code will not compile.
    val suffix = when (unit) {
        null -> ""
        DurationUnits.SECONDS -> "s"
        DurationUnits.MINUTES -> "m"
        DurationUnits.HOURS -> "h"
        DurationUnits.DAYS -> "d"
    }
    return "$min-$max$suffix"
}

/**
 * Hosts the detail content. The substance is null while the catalog loads and whenever find
 * returns nothing for the name; the title then shows substanceName as passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubstanceDetailScreen(
    substanceName: String,
    onBack: () -> Unit,
    onOpenCategory: (String) -> Unit,
    onShowVolumetricDosing: () -> Unit,
    onShowDosageExplanation: () -> Unit,
    onShowExplainTimeline: () -> Unit,
) {
    val context = LocalContext.current
    // This cast throws unless the application context is a KJournalApplication; the container is
    // remembered per context.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val uriHandler = LocalUriHandler.current
    // catalog starts as null and changes only through the producer, which runs once per
    // composition because produceState has no keys here.
    val catalog by produceState<SubstanceCatalog?>(null) {
        loadSubstanceCatalog(container)
    }
    // Recomputed when either the name or the catalog changes, so the lookup runs again once
    // loading finishes.
    val substance = remember(substanceName, catalog) { catalog?.find(substanceName) }
    val title = substance?.name ?: substanceName

    // The top bar's document button appears only for a non-empty url and opens it with the URI
    // handler. Zero content insets keep Scaffold from adding system bar padding, and the inner
    // padding is passed to SubstanceDetailContent.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "back")
                    }
                },
                actions = {
                    val url = substance?.url
                    if (!url.isNullOrEmpty()) TextButton(onClick = { uriHandler.openUri(url) }) { Text("문서") }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                ),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { it ->
        SubstanceDetailContent(it, substance, catalog, onOpenCategory, onShowVolumetricDosing, onShowDosageExplanation, onShowExplainTimeline, uriHandler)
    }
}
