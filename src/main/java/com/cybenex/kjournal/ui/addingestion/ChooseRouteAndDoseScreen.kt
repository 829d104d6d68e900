/*
 * Builds the two screens of the add-ingestion flow, a route picker and a dose entry screen, along
 * with the cards, top bars, dot indicator and dose ruler they draw. Both screens get the app
 * container from the application context, obtain an AddIngestionViewModel and load the substance
 * by name into local state through loadSubstanceInto. The route picker builds its cards from
 * availableRoutes, which maps the substance's roa names onto AdministrationRoute entries. It
 * switches between those cards, a grid of every route except SMOKED, and an explanation screen.
 * The dose screen picks the roa matching its route and classifies the typed dose into a DoseClass
 * and a dot count (bucket) from four minimum thresholds. It then hands these, with state holders
 * it owns, to ChooseDoseContent.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.ui.substances.DoseCommonColor
import com.cybenex.kjournal.ui.substances.DoseCommonColorDark
import com.cybenex.kjournal.ui.substances.DoseHeavyColor
import com.cybenex.kjournal.ui.substances.DoseHeavyColorDark
import com.cybenex.kjournal.ui.substances.DoseLightColor
import com.cybenex.kjournal.ui.substances.DoseLightColorDark
import com.cybenex.kjournal.ui.substances.DoseStrongColor
import com.cybenex.kjournal.ui.substances.DoseStrongColorDark
import com.cybenex.kjournal.ui.substances.DoseThresholdColor
import com.cybenex.kjournal.ui.substances.DoseThresholdColorDark
import com.cybenex.kjournal.ui.substances.doseValueBrush
import com.cybenex.kjournal.ui.substances.formatDoseNumber
import com.cybenex.kjournal.di.AppContainer
import kotlin.math.floor

// ─── Route resolution ─────────────────────────────────────────────────────────

/** Distinct routes matching the substance's roa names, in roa order; oral when none match. */
fun availableRoutes(substance: SubstanceDto?): List<AdministrationRoute> =
    substance?.roas.orEmpty()
        .mapNotNull { matchRoute(it.name) }
        .distinct()
        .ifEmpty { listOf(AdministrationRoute.ORAL) }

/**
 * Normalizes a roa name by trimming, uppercasing and turning spaces into underscores, then looks
 * for an enum entry with exactly that name. For example, " oral " becomes "ORAL" and matches ORAL.
 * A null name or one with no matching entry yields null, so availableRoutes drops it and falls
 * back to ORAL if nothing is left.
 */
private fun matchRoute(name: String?): AdministrationRoute? =
    name?.trim()?.uppercase()?.replace(' ', '_')
        ?.let { n -> AdministrationRoute.entries.find { it.name == n } }

// ─── Dose class colors ────────────────────────────────────────────────────────

private fun doseClassColor(dc: DoseClass, dark: Boolean): Color = when (dc) {
    // The when has no else branch, so these five cases must cover every DoseClass; each picks the
    // dark-theme variant when dark is true.
    DoseClass.THRESHOLD -> if (dark) DoseThresholdColorDark else DoseThresholdColor
    DoseClass.LIGHT -> if (dark) DoseLightColorDark else DoseLightColor
    DoseClass.COMMON -> if (dark) DoseCommonColorDark else DoseCommonColor
    DoseClass.STRONG -> if (dark) DoseStrongColorDark else DoseStrongColor
    DoseClass.HEAVY -> if (dark) DoseHeavyColorDark else DoseHeavyColor
}

// ─── Route lists and dose ruler anchors ───────────────────────────────────────

val UPDATED_ADMINISTRATION_ROUTES = AdministrationRoute.entries.filterTo(ArrayList()) { it != AdministrationRoute.SMOKED }

// ═════════════════════════════════════════════════════════════════════════════
// ChooseDoseScreen
// ═════════════════════════════════════════════════════════════════════════════

/**
 * Dose screen for [substanceName] taken by [initialRoute]. Loads the substance through
 * [AddIngestionViewModel], picks the dose ranges recorded for the route and
 * classifies the entered dose against them.
 */
@Composable
fun ChooseDoseScreen(
    substanceName: String,
    initialRoute: AdministrationRoute,
    onBack: () -> Unit,
    onPresetSelected: (Double?, String) -> Unit,
    onOtherDose: () -> Unit,
    onNewUnit: () -> Unit,
) {
    // The container is remembered per context; the cast requires the application object to be a
    // KJournalApplication and throws ClassCastException otherwise.
    val context = LocalContext.current
    val container: AppContainer = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
    // viewModel returns the instance already held by the current ViewModelStoreOwner and runs this
    // factory lambda only when none exists, so recompositions reuse one AddIngestionViewModel.
    val chooseDoseModel = viewModel<AddIngestionViewModel> {
        AddIngestionViewModel(container)
    }

    // Load state keyed by `substanceName`; we treat "not yet loaded" as null.
    val substanceState = remember { mutableStateOf<SubstanceDto?>(null) }
    // The effect restarts when substanceName changes. substanceState is not reset, so the previous
    // substance stays visible until the new load writes.
    LaunchedEffect(substanceName) { loadSubstanceInto(chooseDoseModel, substanceName, substanceState) }
    val substance = substanceState.value

    // Pick the recorded dose set matching the route.
    val route = initialRoute
    // Takes the first roa whose name normalizes to the route, so if several roas map to one route
    // only the first dose set is used; this is null while the substance is still loading or when
    // it has no roa for this route.
    val roa = remember(substance, route) {
        substance?.roas?.firstOrNull { matchRoute(it.name) == route }
    }
    // dose stays null until a matching roa exists, which keeps doseInfoMissing false and dc and
    // bucket null during loading.
    val dose = roa?.dose
    // Empty string when there is no dose or it has no units; the same value is passed on to
    // ChooseDoseContent and to onPresetSelected through the FAB.
    val units = dose?.units.orEmpty()

    val substanceRemark = substance?.dosageRemark.orEmpty()

    // A non-blank substance remark gets a fixed caution to start with a lower dose appended after
    // a blank line; otherwise that caution, in slightly different wording, stands alone.
    val dosageRemark = if (substanceRemark.isNotBlank()) {
        "$substanceRemark\n\n개인의 체중, 내성, 신진대사 및 민감도의 차이로 인해 항상 더 낮은 용량부터 시작하세요."
    } else {
        "개인별 체중, 내성, 신진대사 및 민감도의 차이로 인해 항상 더 낮은 용량부터 시작하세요."
    }

    // True when the route has a dose entry without any recorded range.
    val doseInfoMissing =
        dose != null && listOfNotNull(dose.lightMin, dose.commonMin, dose.strongMin, dose.heavyMin).isEmpty()
    // These holders are remembered without a key, so the typed dose, estimate flag and expansion
    // flags survive recomposition but are not cleared when substanceName changes.
    val doseText = remember { mutableStateOf("") }
    val isEstimate = remember { mutableStateOf(false) }
    val remarkExpanded = remember { mutableStateOf(false) }
    val classExpanded = remember { mutableStateOf(false) }
    // Blank or unparsable text both give null; doseInvalid then separates an unparsable entry such
    // as "1.2.3" from an empty field, which is allowed.
    val doseValue = doseText.value.toDoubleOrNull()
    val doseInvalid = doseText.value.isNotBlank() && doseValue == null
    // Classified only when the ranges are in the same units as the entered dose.
    val dc = remember(doseValue, dose) {
        // units is derived from dose.units with orEmpty, so this comparison holds exactly when
        // dose.units is non-null; when dose.units is null, no class is assigned.
        if (dose != null && doseValue != null && units == dose.units) {
            val lightMin = dose.lightMin
            val commonMin = dose.commonMin
            val strongMin = dose.strongMin
            val heavyMin = dose.heavyMin
            // Each band needs both of its bounds. With lightMin 10, commonMin 20, strongMin 30 and
            // heavyMin 40, a dose of 25 is COMMON and 40 is HEAVY. If heavyMin were null, a dose
            // of 35 would fall to else and get no class.
            when {
                lightMin != null && doseValue < lightMin -> DoseClass.THRESHOLD
                commonMin != null && lightMin != null && doseValue < commonMin -> DoseClass.LIGHT
                strongMin != null && commonMin != null && doseValue >= commonMin && doseValue < strongMin -> DoseClass.COMMON
                heavyMin != null && strongMin != null && doseValue >= strongMin && doseValue < heavyMin -> DoseClass.STRONG
                heavyMin != null && doseValue >= heavyMin -> DoseClass.HEAVY
                else -> null
            }
        } else {
            null
        }
    }
    // Unlike dc, the bucket does not compare units, so a dose can get a dot count while dc is
    // null.
    val bucket: Int? = remember(doseValue, dose) {
        if (dose != null && doseValue != null) {
            val lightMin = dose.lightMin
            val commonMin = dose.commonMin
            val strongMin = dose.strongMin
            val heavyMin = dose.heavyMin
            when {
                // Buckets 0 to 3 are the threshold, light, common and strong bands, using the same
                // bounds as dc; with heavyMin null and a dose above the known bands, no bucket is
                // produced.
                lightMin != null && doseValue < lightMin -> 0
                lightMin != null && commonMin != null && doseValue < commonMin -> 1
                commonMin != null && strongMin != null && commonMin <= doseValue && doseValue < strongMin -> 2
                strongMin != null && heavyMin != null && strongMin <= doseValue && doseValue < heavyMin -> 3
                heavyMin == null -> null
                // This branch covers doses at or above heavyMin. The final else below catches
                // lower doses that fit no band because a bound is missing; for a non-negative
                // dose, its division floors to 0.
                heavyMin <= doseValue -> {
                    // Four dots per full multiple of heavyMin, plus the band of the remainder.
                    val remainder = doseValue % heavyMin
                    // With bounds 10, 20, 30 and 40 and a dose of 95, floor(95 / 40) is 2, giving
                    // 8. The remainder 15 lies in the light band and adds 1, so the bucket is 9.
                    // DoseDots draws that as two full rows plus one filled dot.
                    floor(doseValue / heavyMin).toInt() * 4 + when {
                        lightMin != null && remainder < lightMin -> 0
                        lightMin != null && commonMin != null && lightMin <= remainder && remainder < commonMin -> 1
                        commonMin != null && strongMin != null && commonMin <= remainder && remainder < strongMin -> 2
                        strongMin != null && remainder >= strongMin && remainder < heavyMin -> 3
                        else -> floor(remainder / heavyMin).toInt()
                    }
                }
                else -> floor(doseValue / heavyMin).toInt()
            }
        } else {
            null
        }
    }
    // The class info shows with a dose class. Without one, it needs a bucket and a dose that is not
    // an estimate.
    val showClassInfo = dc != null || (bucket != null && !isEstimate.value)
    // The dots use the dose class color when there is one; otherwise they use one fixed color per
    // theme.
    val systemInDarkTheme = isSystemInDarkTheme()
    val dotsColor: Color = dc?.let { doseClassColor(it, systemInDarkTheme) }
        ?: if (systemInDarkTheme) Color(0xFFE3E2E9) else Color(0xFF1A1B21)

    // imePadding shrinks the scaffold above the on-screen keyboard so the FAB stays reachable
    // while the dose is typed.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = { ChooseDoseTopBar(substanceName, initialRoute, onBack) },
        floatingActionButton = {
            ChooseDoseFabContent(doseValue, doseInvalid, onPresetSelected, units)
        },
        content = { inner ->
            ChooseDoseContent(inner, doseInfoMissing, onOtherDose, dose, dosageRemark, remarkExpanded, showClassInfo, dc, doseInvalid, bucket, classExpanded, dotsColor, isEstimate, doseText, units, substanceName, route, onNewUnit)
        },
    )
}

// ═════════════════════════════════════════════════════════════════════════════
// ChooseRouteOfAddIngestionScreen
// ═════════════════════════════════════════════════════════════════════════════

/**
 * Route picker for [substanceName]: lists the substance's [availableRoutes] as cards plus
 * a card that opens the remaining routes. Tapping a route emits it via
 * [onRouteSelected].
 */
@Composable
fun ChooseRouteOfAddIngestionScreen(
    substanceName: String,
    onBack: () -> Unit,
    onRouteSelected: (AdministrationRoute) -> Unit,
) {
    val context = LocalContext.current
    val container: AppContainer = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
    // Obtained the same way as in ChooseDoseScreen, through the application container and a
    // factory that runs only when the owner has no instance yet.
    val chooseRouteModel = viewModel<AddIngestionViewModel> {
        AddIngestionViewModel(container)
    }

    val substanceState = remember { mutableStateOf<SubstanceDto?>(null) }
    LaunchedEffect(substanceName) { loadSubstanceInto(chooseRouteModel, substanceName, substanceState) }
    val substance = substanceState.value

    // Recomputed only when the loaded substance changes; before loading finishes, substance is
    // null and the list is just ORAL.
    val routes = remember(substance) { availableRoutes(substance) }
    // Two flags choose between three views: the explanation screen, which wins whenever it is set,
    // the grid of other routes, and the substance's own route cards.
    val otherRouteExplanationVisible = remember { mutableStateOf(false) }
    val otherRouteSheetVisible = remember { mutableStateOf(false) }
    // Intercept system back while the explanation screen is showing: close it
    // instead of popping the whole flow.
    if (otherRouteExplanationVisible.value) {
        BackHandler {
            otherRouteExplanationVisible.value = false
        }
        AdministrationRouteExplanationScreen {
            otherRouteExplanationVisible.value = false
        }
        // Returning early leaves the scaffold and the BackHandler at the end uncomposed, so only
        // the handler above is active while the explanation shows.
        return
    }
    // The top-bar back arrow closes the other-routes grid first and calls onBack only when the
    // grid is hidden, matching the system back handler below.
    RouteChooserScaffold(
        title = "$substanceName 경로",
        onBack = {
            if (otherRouteSheetVisible.value) otherRouteSheetVisible.value = false else onBack()
        },
        onShowExplanation = { otherRouteExplanationVisible.value = true },
    ) { inner ->
        if (otherRouteSheetVisible.value) {
            OtherRoutesContent(inner, onRouteSelected)
        } else {
            RouteChooserContent(routes, inner, onRouteSelected) { otherRouteSheetVisible.value = true }
        }
    }
    // Enabled only while the grid is showing; when disabled, this callback is skipped and system
    // back reaches handlers outside this screen.
    BackHandler(enabled = otherRouteSheetVisible.value) {
        otherRouteSheetVisible.value = false
    }
}

/**
 * Wraps Scaffold with the route chooser top bar and passes the Scaffold's inner padding to
 * content, which the callers apply so that cards are not drawn under the bar.
 */
@Composable
fun RouteChooserScaffold(
    title: String,
    onBack: () -> Unit,
    onShowExplanation: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            routeChooserTopBar(
                title = title,
                onBack = onBack,
                onShowExplanation = onShowExplanation,
            )
        },
        content = content,
    )
}

// ═════════════════════════════════════════════════════════════════════════════
// Dose dots
// ═════════════════════════════════════════════════════════════════════════════

/**
 * One small round dot of the indicator, filled with [borderColor] when [filled];
 * otherwise an empty ring outlined in [borderColor]. At bucket 0 every dot is an
 * empty ring.
 */
@Composable
fun DoseDot(filled: Boolean, borderColor: Color) {
    val size = 10.dp
    if (filled) {
        // clip comes before background so the fill is painted inside the circle rather than as a
        // square.
        Box(modifier = Modifier.size(size).clip(CircleShape).background(borderColor))
    } else {
        // Empty ring: a thin outline of the color, no fill.
        Box(modifier = Modifier.size(size).clip(CircleShape).border(1.dp, borderColor, CircleShape))
    }
}

/**
 * Dose indicator in rows of four dots, right-aligned. [bucket] dots are filled
 * left to right, row by row; bucket 0 shows a single row of empty rings. When
 * there would be more than ten full rows, a text with the row count is shown
 * instead.
 */
@Composable
fun DoseDots(bucket: Int, res: Color) {
    // Bucket 9 gives cycles 2 and remainder 1, which draws two full rows and a row of one filled
    // dot and three rings. Bucket 45 gives cycles 11, so the count text is shown instead of dots.
    val perRow = 4
    val cycles = bucket / perRow
    val remainder = bucket % perRow
    if (bucket > 0 && cycles > 10) {
        Text(
            text = "매우 강함 용량 ${cycles}회 이상",
            color = res,
            style = MaterialTheme.typography.bodyMedium,
        )
        return
    }
    val rows = buildList {
        if (bucket == 0) {
            add(List(perRow) { false })
        } else {
            repeat(cycles) {
                add(List(perRow) { true })
            }
            if (remainder > 0) {
                add(
                    List(remainder) { true } +
                            List(perRow - remainder) { false }
                )
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.End,
    ) {
        rows.forEach { row ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) { row.forEach { filled -> DoseDot(filled, res) } }
        }
    }
}

@Composable
fun DoseRuler(dose: DoseDto?) {
    val valueStyle = MaterialTheme.typography.bodyMedium.copy(letterSpacing = 0.sp)
    val labelStyle = MaterialTheme.typography.bodySmall.copy(letterSpacing = 0.sp)
    val dashStyle = MaterialTheme.typography.bodyLarge.copy(letterSpacing = 0.sp)
    // Values, dashes and units share the top row, band labels sit below; each
    // child is centered on its anchor fraction of the width.
    val rulerPolicy = remember {
        // Children are measured with their minimum constraints zeroed so each Text keeps its
        // natural size. The ruler is as wide as the incoming maximum, or the sum of child widths
        // when the width is unbounded.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.width }
            // Child order: value, label, then dash/label/value per band, last label, units.
            val valueIndices = intArrayOf(0, 4, 7, 10, 13)
            val labelIndices = intArrayOf(1, 3, 6, 9, 12)
            val dashIndices = intArrayOf(2, 5, 8, 11)
            // The top row is as tall as its tallest value or dash, and the total height adds the
            // tallest label.
            val topHeight = (valueIndices + dashIndices).maxOf { placeables[it].height }
            val labelHeight = labelIndices.maxOf { placeables[it].height }
            // Centers a child on anchor times width, clamped inside the ruler. With width 400,
            // anchor 0.25 and a 40px child, x is 80; anchor 1.0 would give 380, which is clamped
            // to 360.
            fun anchoredX(index: Int, anchor: Float): Int {
                val w = placeables[index].width
                return (anchor * width - w / 2f).toInt().coerceIn(0, (width - w).coerceAtLeast(0))
            }
            layout(width, topHeight + labelHeight) {
                valueIndices.forEachIndexed { slot, index ->
                    val p = placeables[index]
                    // Values and dashes are centered vertically within the top row, while labels
                    // start at its bottom edge.
                    p.place(anchoredX(index, VALUE_ANCHORS[slot]), (topHeight - p.height) / 2)
                }
                dashIndices.forEachIndexed { slot, index ->
                    val p = placeables[index]
                    p.place(anchoredX(index, DASH_ANCHORS[slot]), (topHeight - p.height) / 2)
                }
                labelIndices.forEachIndexed { slot, index ->
                    placeables[index].place(anchoredX(index, LABEL_ANCHORS[slot]), topHeight)
                }
            }
        }
    }
    // Each threshold value is painted with a brush built from the colors of the two bands it
    // separates, and each label takes the color of its own band.
    Layout(
        measurePolicy = rulerPolicy,
        content = {
            Text(
                dose?.lightMin.formatDoseNumber(),
                style = valueStyle.copy(brush = doseValueBrush(DoseThresholdColor, DoseLightColor)),
            )
            Text(
                "역치  ",
                style = labelStyle,
                color = DoseThresholdColor,
            )
            Text(
                "-",
                style = dashStyle,
                color = onSurfaceVariant,
            )
            Text(
                "낮음",
                style = labelStyle,
                color = DoseLightColor,
            )
            Text(
                dose?.commonMin.formatDoseNumber(),
                style = valueStyle.copy(brush = doseValueBrush(DoseLightColor, DoseCommonColor)),
            )
            Text(
                "-",
                style = dashStyle,
                color = onSurfaceVariant,
            )
            Text(
                "보통",
                style = labelStyle,
                color = DoseCommonColor,
            )
            Text(
                dose?.strongMin.formatDoseNumber(),
                style = valueStyle.copy(brush = doseValueBrush(DoseCommonColor, DoseStrongColor)),
            )
            Text(
                "-",
                style = dashStyle,
                color = onSurfaceVariant,
            )
            Text(
                "강함",
                style = labelStyle,
                color = DoseStrongColor,
            )
            Text(
                dose?.heavyMin.formatDoseNumber(),
                style = valueStyle.copy(brush = doseValueBrush(DoseStrongColor, DoseHeavyColor)),
            )
            Text(
                "-",
                style = dashStyle,
                color = onSurfaceVariant,
            )
            Text(
                "매우 강함",
                style = labelStyle,
                color = DoseHeavyColor,
            )
            Text(dose?.units.orEmpty(), style = valueStyle, color = onSurface)
        },
    )
}

/**
 * Rounded full-width card with surface fill and a 1dp divider border.
 */
@Composable
fun IngestionCard(
    content: @Composable ColumnScope.() -> Unit,
) {
    // Uses the same shape, fill and border as RouteChoiceCard, without the click handling.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = surface,
        border = BorderStroke(1.dp, divider),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // content runs in the Column's scope, so the caller's children get the 14dp inset and
            // 10dp spacing.
            content()
        }
    }
}

@Composable
fun OtherRoutesContent(inner: PaddingValues, onRouteSelected: (AdministrationRoute) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(inner)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // UPDATED_ADMINISTRATION_ROUTES holds every route except SMOKED in enum order; chunked(2)
        // turns it into rows of two, with a last row of one when the count is odd.
        val chunkedRoutes = UPDATED_ADMINISTRATION_ROUTES.chunked(2)
        chunkedRoutes.forEach { chunkedRoutes ->

            // Chunk per two items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Each card has weight 1f and fills the row height, so a pair splits the width
                // evenly and a lone last card takes the whole width. Each row also has weight 1f,
                // so the rows share the column's height equally.
                chunkedRoutes.forEach {
                    RouteChoiceCard(
                        routeLabel = it.label,
                        description = RouteLabels.descriptions[it].orEmpty(),
                        onClick = {
                            onRouteSelected(it)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                }
            }
        }
    }
}

@Composable
fun RouteChooserContent(routes: List<AdministrationRoute>, inner: PaddingValues, onRouteSelected: (AdministrationRoute) -> Unit, onRequestOtherRoutes: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(inner)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every card, including the trailing other-routes card, has weight 1f, so all cards split
        // the available height equally however many routes there are.
        routes.forEach {
            RouteChoiceCard(
                routeLabel = it.label,
                description = RouteLabels.descriptions[it].orEmpty(),
                onClick = {
                    onRouteSelected(it)
                },
                modifier = Modifier
                    .weight(1f),
            )
        }

        // Passing a null description makes RouteChoiceCard render only the label.
        RouteChoiceCard(
            routeLabel = "기타 경로",
            description = null,
            onClick = onRequestOtherRoutes,
            modifier = Modifier
                .weight(1f),
        )
    }
}

@Composable
fun RouteChoiceCard(
    routeLabel: String,
    description: String?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so a weight set by the parent applies before fillMaxWidth
    // and clickable.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = surface,
        border = BorderStroke(1.dp, divider),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(routeLabel, style = MaterialTheme.typography.titleSmall)
            // Only a null description skips the second line; an empty string from the descriptions
            // lookup still renders an empty Text.
            description?.let { value ->
                Text(value, style = MaterialTheme.typography.bodySmall, color = onSurfaceVariant)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseDoseTopBar(substanceName: String, route: AdministrationRoute, onBack: () -> Unit) {
    // The title joins the substance name and the route's label.
    TopAppBar(
        title = { Text("$substanceName ${route.label}") },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") } },
    )
}

@Composable
fun ChooseDoseFabContent(doseValue: Double?, doseInvalid: Boolean, onPresetSelected: (Double?, String) -> Unit, units: String) {
    // A tap does nothing while the text is unparsable; a blank field sends a null dose together
    // with the units.
    ExtendedFloatingActionButton(
        text = { Text("다음") },
        icon = { Icon(Icons.AutoMirrored.Filled.NavigateNext, contentDescription = null) },
        onClick = { if (!doseInvalid) onPresetSelected(doseValue, units) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun routeChooserTopBar(title: String, onBack: () -> Unit, onShowExplanation: () -> Unit) {
    // The info action calls onShowExplanation, which the route screen uses to switch to the route
    // explanation screen.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") } },
        actions = { IconButton(onClick = onShowExplanation) { Icon(Icons.Outlined.Info, contentDescription = "투여 경로 정보") } },
    )
}
