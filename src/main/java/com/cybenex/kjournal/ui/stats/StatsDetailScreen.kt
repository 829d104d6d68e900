/*
 * Renders the stats detail screen from StatsDetailViewModel's state: a toolbar with the
 * custom-range and substance-filter actions, the editable date labels of a custom range, the type
 * tabs, and then either an empty message or DetailContent. Local state holds only which dialog,
 * sheet or menu is open. Every choice is sent back to the view model, which publishes new state
 * that redraws the screen. Rows and the breaks button leave the screen through navigate, with
 * routes built here, and the date picker writes the custom range straight into the view model's
 * dateRange.
 */
package com.cybenex.kjournal.ui.stats

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.domain.stats.DosageStatItem
import com.cybenex.kjournal.domain.stats.ExperienceStatItem
import com.cybenex.kjournal.domain.stats.IngestionStatItem
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Stats detail: type tabs, preset or custom range, trend chart and one row per substance. A row
 * opens the experiences or ingestions of its substance in the range; the footer opens the breaks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsDetailScreen(viewModel: StatsDetailViewModel, navigate: (String) -> Unit, onBack: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Null keeps the date picker closed; START or END opens it on that end of the custom range.
    var pickerTarget by remember { mutableStateOf<PickerTarget?>(null) }
    var infoOpen by remember { mutableStateOf(false) }
    // Only set to true here. Picking a menu item does not reset it, so the menu stays open while
    // several substances are toggled and closes only through onDismissRequest.
    var menuExpanded by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("상세 통계") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    // The custom-range button is offered only while no custom range is set.
                    if (state.dateRange == null) {
                        // When the state then carries a dateRange, this button hides, and the date
                        // labels and bucket-size buttons replace the presets.
                        IconButton(onClick = viewModel::enableCustomRange) {
                            Icon(Icons.Filled.DateRange, contentDescription = "날짜 범위")
                        }
                    }
                    Box {
                        IconButton(onClick = { menuExpanded = true }) {
                            Icon(Icons.Filled.FilterList, contentDescription = "물질 필터")
                        }
                        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                            DropdownMenuItem(text = { Text("모두 선택") }, onClick = viewModel::selectAll)
                            DropdownMenuItem(text = { Text("모두 선택 해제") }, onClick = viewModel::deselectAll)
                            HorizontalDivider()
                            for (substance in state.allSubstances) {
                                DropdownMenuItem(
                                    text = { Text(substance) },
                                    onClick = { viewModel.toggleSubstance(substance) },
                                    leadingIcon = {
                                        if (substance !in state.deselectedSubstances) Icon(Icons.Filled.Check, contentDescription = null)
                                    },
                                )
                            }
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Copied to a local so that the smart cast to non-null holds inside this block.
            val dateRange = state.dateRange
            if (dateRange != null) {
                // The formatter is created once with the default locale, giving day, abbreviated
                // month and four-digit year.
                val formatter = remember { DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()) }
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val style = MaterialTheme.typography.titleMedium
                    val color = MaterialTheme.colorScheme.primary
                    // Tapping a date sets pickerTarget, which opens the DatePickerDialog composed
                    // after the Scaffold.
                    Text(dateRange.start.format(formatter), Modifier.clickable { pickerTarget = PickerTarget.START }, color, style = style)
                    Text("–", color = color, style = style)
                    Text(dateRange.end.format(formatter), Modifier.clickable { pickerTarget = PickerTarget.END }, color, style = style)
                }
            }
            // The list's order fixes the tab index. The exhaustive when over statsType below shows
            // these are its three values, so indexOf never returns -1; DOSAGE, for example, is
            // index 2.
            val types = remember { listOf(StatsType.EXPERIENCE, StatsType.INGESTION, StatsType.DOSAGE) }
            val selectedIndex = types.indexOf(state.statsType)
            TabRow(
                selectedTabIndex = selectedIndex,
                contentColor = MaterialTheme.colorScheme.onSurface,
                indicator = { SelectedTabIndicator(selectedIndex)(it) },
            ) {
                for (type in types) {
                    Tab(selected = state.statsType == type, onClick = { viewModel.setStatsType(type) }, text = { Text(type.label) })
                }
            }
            // A user with no ingestions at all sees the general empty message, even if the range is
            // also empty.
            if (!state.hasAnyIngestions) {
                EmptyState("아직 표시할 내용이 없습니다", "섭취를 기록하면 소비 패턴 개요를 볼 수 있습니다.")
            } else if (state.rangeIngestionCount == 0) {
                // With no custom range the presets stay visible, so the user can widen an empty
                // range; a custom range is changed through the date labels above.
                if (state.dateRange == null) RangeChoiceRow(state, viewModel::setPreset, viewModel::setBucketSize)
                EmptyState(
                    "이 기간에 섭취 기록이 없습니다.",
                    if (state.tooManyBuckets) "연도별 구간을 최대 31개까지만 표시하려면 범위를 좁히세요." else "통계를 보려면 더 긴 기간을 선택하세요.",
                )
            } else {
                // A snapshot of the state for the callbacks below, so a tap reads the items and
                // range that this composition drew.
                val current = state
                // onBreaks joins the shown names with newlines and URI-encodes them, so names A
                // and B travel as A%0AB. onDrill asks for the experience list only on the
                // EXPERIENCE tab and for the ingestion list on the other two, using the range from
                // rangeOrDefault.
                DetailContent(
                    current,
                    viewModel::setPreset,
                    viewModel::setBucketSize,
                    onInfo = { infoOpen = true },
                    onBreaks = {
                        val names = current.items.map(::statItemName).joinToString("\n")
                        navigate("stats/breaks?substances=" + Uri.encode(names))
                    },
                    onDrill = { item ->
                        val target = DrillTarget(statItemName(item), current.statsType == StatsType.EXPERIENCE)
                        navigate(target.route(rangeOrDefault(current.dateRange, current.preset)))
                    },
                )
            }
        }
    }
    val target = pickerTarget
    val range = state.dateRange
    // The picker needs both a target and a custom range; if the range is null while a target is
    // set, the dialog is not composed.
    if (target != null && range != null) {
        // The picker opens on the date of the end being edited.
        val initial = if (target == PickerTarget.START) range.start else range.end
        // The picker works in UTC days, so its millis are read back in UTC.
        val pickerState = rememberDatePickerState(initial.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { pickerTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    val millis = pickerState.selectedDateMillis
                    if (millis != null) {
                        // The millis are read back as a UTC date, matching the UTC midnight the
                        // picker started from, so the chosen day does not shift with the time
                        // zone.
                        val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                        // Keep the range ordered: collapse to a single day when the picked date
                        // crosses the other end.
                        viewModel.dateRange.value = if (target == PickerTarget.START) {
                            // For example, with a range of the 5th to the 10th, picking the 12th
                            // as the start gives the 12th to the 12th, while picking the 7th gives
                            // the 7th to the 10th.
                            if (date.isAfter(range.end)) StatsDateRange(date, date) else StatsDateRange(date, range.end)
                        } else {
                            // The end works the same way: picking the 1st against that range gives
                            // the 1st to the 1st.
                            if (date.isBefore(range.start)) StatsDateRange(date, date) else StatsDateRange(range.start, date)
                        }
                    }
                    pickerTarget = null
                }) { Text("확인") }
            },
            dismissButton = { TextButton(onClick = { pickerTarget = null }) { Text("취소") } },
        ) {
            DatePicker(
                pickerState,
                title = {
                    Text(
                        if (target == PickerTarget.START) "시작 날짜" else "종료 날짜",
                        Modifier.padding(start = 24.dp, top = 16.dp),
                    )
                },
            )
        }
    }
    // The sheet explains how the current tab counts substances, and its text follows statsType.
    if (infoOpen) {
        ModalBottomSheet(onDismissRequest = { infoOpen = false }) {
            Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)) {
                Text(
                    when (state.statsType) {
                        StatsType.INGESTION -> "섭취 횟수"
                        StatsType.EXPERIENCE -> "경험 수"
                        StatsType.DOSAGE -> "복용 횟수"
                    },
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    when (state.statsType) {
                        StatsType.INGESTION -> "물질은 섭취당 한 번 집계됩니다"
                        StatsType.EXPERIENCE -> "물질은 경험당 한 번 집계됩니다"
                        StatsType.DOSAGE -> "물질은 보통 용량(cd)을 기준으로 한 번만 집계됩니다. 섭취 기록의 용량을 알 수 없거나 해당 물질에 정의된 보통 용량이 없으면 전혀 집계되지 않습니다."
                    },
                    Modifier.padding(top = 8.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/** Range row, trend chart, range label with the info button, one row per substance, breaks button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailContent(
    state: StatsDetailState,
    onPreset: (StatsRangePreset) -> Unit,
    onBucketSize: (StatsBucketSize) -> Unit,
    onInfo: () -> Unit,
    onBreaks: () -> Unit,
    onDrill: (Any) -> Unit,
) {
    LazyColumn {
        item { RangeChoiceRow(state, onPreset, onBucketSize) }
        // DetailChartItem adds its own item to this LazyListScope rather than being wrapped in
        // item {}.
        DetailChartItem(state)
        item {
            Row(
                Modifier.fillMaxWidth().padding(start = 10.dp, top = 8.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a custom range the label shows the type and the formatted range; otherwise
                // it shows the type, 이후 and sinceLabel.
                val range = state.dateRange
                Text(
                    if (range != null) state.statsType.label + " " + formatRange(range, Locale.getDefault())
                    else state.statsType.label + " 이후 " + state.sinceLabel,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.weight(1f))
                IconButton(onClick = onInfo) { Icon(Icons.Outlined.Info, contentDescription = "정보") }
            }
        }
        // Rows are keyed by substance name, so names in state.items must be unique.
        items(state.items, key = ::statItemName) { item ->
            val isDark = isSystemInDarkTheme()
            val name = statItemName(item)
            // The bar color comes from companionColor for this name and is resolved for the
            // current dark or light theme.
            val color = companionColor(state.companionColors, name, null).composeColor(isDark)
            // An item of none of these three classes draws no row; each drawn row passes the item
            // itself to onDrill.
            when (item) {
                is IngestionStatItem -> StatsRow(
                    name,
                    listOf("${item.totalIngestionCount}회") +
                        item.routeIngestionCount.map { "${RouteLabels.label(it.administrationRoute)} ${it.ingestionCount}회" },
                    item.relativeSize.toFloat(), color,
                ) { onDrill(item) }
                is ExperienceStatItem -> StatsRow(name, listOf("${item.experienceCount}회"), item.relativeSize.toFloat(), color) { onDrill(item) }
                is DosageStatItem -> StatsRow(
                    name,
                    listOf("${item.totalCommonDoses.formatDecimal()} cd") + item.routeDoses.map { dose ->
                        listOfNotNull(
                            dose.dose?.let { (if (dose.isEstimate) "~" else "") + it.formatDecimal() },
                            dose.pluralizableUnit,
                            RouteLabels.label(dose.administrationRoute),
                        ).joinToString(" ")
                    },
                    item.relativeSize.toFloat(), color,
                ) { onDrill(item) }
            }
        }
        item {
            // The breaks button comes last, after every substance row.
            TextButton(onClick = onBreaks, modifier = Modifier.padding(start = 10.dp)) {
                Text("위 물질의 경험 사이 간격 보기")
            }
        }
    }
}

/** Presets while no custom range is set, bucket sizes otherwise. */
@Composable
private fun RangeChoiceRow(state: StatsDetailState, onPreset: (StatsRangePreset) -> Unit, onBucketSize: (StatsBucketSize) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(horizontal = 2.dp)) {
        if (state.dateRange == null) {
            // itemShape gets the index and the count so that the first and last buttons take the
            // row's outer rounded corners.
            StatsRangePreset.entries.forEachIndexed { index, preset ->
                SegmentedButton(
                    selected = state.preset == preset,
                    onClick = { onPreset(preset) },
                    shape = SegmentedButtonDefaults.itemShape(index, StatsRangePreset.entries.size),
                ) { Text(preset.label) }
            }
        } else {
            // A custom range offers only week, month and year buckets; DAY is not among them.
            val sizes = listOf(StatsBucketSize.WEEK, StatsBucketSize.MONTH, StatsBucketSize.YEAR)
            // Labels come from the enum names, so MONTH shows as Month.
            sizes.forEachIndexed { index, size ->
                SegmentedButton(
                    selected = state.bucketSize == size,
                    onClick = { onBucketSize(size) },
                    shape = SegmentedButtonDefaults.itemShape(index, sizes.size),
                ) { Text(size.name.lowercase().replaceFirstChar(Char::uppercase)) }
            }
        }
    }
}

/**
 * Adds exactly one lazy item for the chart, passing it buckets, maxBucketTotal and bucketSize from
 * state.
 */
fun LazyListScope.DetailChartItem(state: StatsDetailState) {
    item {
        // The item is always emitted, even when empty. The chart is drawn only when there are
        // buckets and tooManyBuckets is false.
        if (state.buckets.isNotEmpty() && !state.tooManyBuckets) {
            DetailStackedBarChart(
                buckets = state.buckets,
                maxTotal = state.maxBucketTotal,
                bucketSize = state.bucketSize,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 10.dp, top = 10.dp),
            )
        }
    }
}

/** One substance: its name and first value, a bar [fraction] of the width, then the other values. */
@Composable
fun StatsRow(label: String, values: List<String>, fraction: Float, color: Color, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 8.dp)) {
        Row {
            Text(label, style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.weight(1f))
            // The first value sits opposite the label; an empty list leaves that spot as empty
            // text.
            Text(values.firstOrNull().orEmpty(), style = MaterialTheme.typography.titleSmall)
        }
        // The bar's width fraction is clamped to 0.01..1, so 0 still draws a 1% sliver and 1.4
        // draws the full width.
        Box(
            Modifier.padding(vertical = 4.dp).fillMaxWidth(fraction.coerceIn(0.01f, 1f)).height(8.dp)
                .background(color, RoundedCornerShape(4.dp)),
        )
        // Values after the first go on one line joined by ·, and only when there is more than one
        // value.
        if (values.size > 1) {
            Text(values.drop(1).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A centred title and a muted subtitle, used by StatsDetailScreen for the no-data and empty-range
 * cases.
 */
@Composable
fun EmptyState(title: String, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(
            subtitle,
            Modifier.padding(top = 8.dp),
            MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
