/*
 * Builds the Compose screens for adding an ingestion: a searchable picker that lists recent
 * quick-log entries, custom units and catalogue substances, a page that explains administration
 * routes, and a dose entry screen for one custom unit with a dose ruler. AddIngestionScreen
 * collects the view-model flows and derives ordered, filtered and grouped lists in remember blocks
 * keyed on their inputs. It passes these lists and the query state on to
 * AddIngestionScreenContent. AddIngestionList renders such lists with the row composables defined
 * here, and every tap leaves only through callback parameters. Small top-level helpers format
 * doses and numbers and pick theme colours from the system dark setting. CustomUnitDoseRuler
 * places its fourteen texts at fractions of its width taken from the three anchor arrays.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.data.substances.SubstanceSearch
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import com.cybenex.kjournal.ui.substances.DoseCommonColor
import com.cybenex.kjournal.ui.substances.DoseHeavyColor
import com.cybenex.kjournal.ui.substances.DoseLightColor
import com.cybenex.kjournal.ui.substances.DoseStrongColor
import com.cybenex.kjournal.ui.substances.DoseThresholdColor
import com.cybenex.kjournal.ui.substances.doseValueBrush
import com.cybenex.kjournal.ui.substances.formatDoseNumber
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Fractions of the ruler's width at which CustomUnitDoseRuler centers the four range-start values
 * and, using the last entry, the units text. For a 400 px wide ruler, the third value centers at
 * 0.5351 × 400 ≈ 214 px before clamping.
 */
val VALUE_ANCHORS = floatArrayOf(0.0573f, 0.282f, 0.5351f, 0.7541f, 0.9705f)

/**
 * Fractions of width at which the five range labels are centered on the ruler's second line. The
 * first entry equals the first value anchor, so the lowest label sits directly under the first
 * value.
 */
val LABEL_ANCHORS = floatArrayOf(0.0573f, 0.1865f, 0.4086f, 0.6441f, 0.8595f)

/**
 * Fractions of width for the four dash separators on the first line. Each lies within a few
 * thousandths of the following label anchor, so each label sits almost directly under a dash.
 */
val DASH_ANCHORS = floatArrayOf(0.1865f, 0.4091f, 0.6446f, 0.8595f)

/**
 * A null dose yields only the units text, or an empty string when the units are null too. For
 * example, 2.0 with "mg" gives "2 mg", and 2.0 with a blank unit gives "2".
 */
fun Double?.formatDose(unit: String?): String {
    if (this == null) return unit.orEmpty()
    val value = formatNumber(this)
    return if (unit.isNullOrBlank()) value else "$value $unit"
}

/**
 * Whole numbers drop their fraction by going through Long, so 3.0 becomes "3". Other values have
 * trailing zeros and then a trailing dot removed from the Double's text, so 2.5 stays "2.5".
 */
fun formatNumber(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else value.toString().trimEnd('0').trimEnd('.')

/**
 * Route text used by the quick-log rows. It delegates to RouteLabels instead of using the enum
 * name.
 */
val AdministrationRoute.label: String
    get() = RouteLabels.label(this)

/**
 * Parses the draft's dose text after trimming, so " 1.5 " gives 1.5, and empty or non-numeric text
 * gives null.
 */
val IngestionDraft.doseValue: Double?
    get() = dose.trim().toDoubleOrNull()

/**
 * Read on every access, so any composable that uses the colour getters below follows the system
 * dark setting when it recomposes.
 */
val dark: Boolean
    @Composable get() = isSystemInDarkTheme()

val surface: Color
    @Composable get() = if (dark) Color(0xFF121318) else Color(0xFFFAF8FF)

val onSurface: Color
    @Composable get() = if (dark) Color(0xFFE3E2E9) else Color(0xFF1A1B21)

val onSurfaceVariant: Color
    @Composable get() = if (dark) Color(0xFFC5C6D0) else Color(0xFF454650)

val searchContainer: Color
    @Composable get() = if (dark) Color(0xFF33343A) else Color(0xFFE3E2E9)

val divider: Color
    @Composable get() = if (dark) Color(0xFF45464F) else Color(0xFFC5C6D0)

/**
 * Keeps the custom units that matches accepts, in list order, and attaches the substance names of
 * their dose components. A unit with no entry in componentsByUnit gets an empty list, and
 * components without a substance name are skipped rather than failing.
 */
fun List<CustomUnit>.customUnitResults(
    componentsByUnit: Map<Int, List<DoseComponent>>,
    matches: (CustomUnit) -> Boolean,
): List<CustomUnitResult> =
    filter(matches).map { unit ->
        CustomUnitResult(
            unit.id,
            unit.color,
            unit.name,
            unit.unit,
            componentsByUnit[unit.id].orEmpty().mapNotNull { it.substanceName },
        )
    }

/**
 * Card container used for the ruler and the breaks on the custom-unit dose screen. It is full
 * width, with 12 dp rounded corners, the surface fill and a 1 dp border in the divider colour, and
 * it lays its content out in a plain Column.
 */
@Composable
fun AddIngestionCard(
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = surface,
        border = BorderStroke(1.dp, divider),
    ) {
        Column(content = content)
    }
}

@Composable
fun AddCustomSubstanceRow(onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row is the touch target.
    // AddIngestionList shows this row only when the substance list is empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 22.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Default.Add, contentDescription = "추가", tint = onSurface)
        Spacer(Modifier.width(8.dp))
        Text(
            "사용자 지정 물질 추가",
            color = onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Full-width band that separates list sections. Its text and background colours come from two
 * fixed pairs chosen by dark, not from MaterialTheme.
 */
@Composable
fun SectionHeader(text: String) {
    val style = MaterialTheme.typography.titleSmall
    val textColor = if (dark) Color(0xFFDDE2F9) else Color(0xFF151B2C)
    val backgroundColor = if (dark) Color(0xFF414659) else Color(0xFFDDE2F9)
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = textColor,
        style = style,
    )
}

/**
 * Controlled field: the caller owns query and must feed each change back through onQueryChange.
 * The clear icon appears only while text is present, and it sends an empty string through the same
 * callback. Only the bottom corners are rounded, and the indicator lines are transparent in every
 * state.
 */
@Composable
fun SubstanceSearchField(query: String, onQueryChange: (String) -> Unit) {
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("물질 검색") },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(Icons.Default.Close, contentDescription = "지우기")
                }
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 12.dp, bottomStart = 12.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = searchContainer,
            unfocusedContainerColor = searchContainer,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

@Composable
fun SubstanceResultRow(substance: SubstanceDto, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
        ) {
            Text(substance.name, color = onSurface, style = MaterialTheme.typography.titleMedium)
            // The substance's own name is removed from its common names. When nothing remains, the
            // second line is omitted; otherwise the names are joined and cut to one ellipsized
            // line.
            val otherNames = substance.commonNames.filter { it != substance.name }
            if (otherNames.isNotEmpty()) {
                Text(
                    otherNames.joinToString(", "),
                    color = onSurface,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The divider sits outside the clickable area and is drawn after every row, with no way to
        // hide it for the last one.
        HorizontalDivider(color = divider)
    }
}

@Composable
fun CustomUnitResultRow(
    result: CustomUnitResult,
    dark: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean,
) {
    // The dot uses the unit's stored colour, or else the default colour derived from its name,
    // resolved for the dark flag passed in. The text colours still follow the top-level dark
    // getter.
    val color = (result.color ?: defaultSubstanceColor(result.name)).composeColor(dark)
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(24.dp).clip(CircleShape).background(color))
            Spacer(Modifier.width(8.dp))
            Text(
                result.name,
                modifier = Modifier.weight(1f),
                color = onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(result.unit, color = onSurface, style = MaterialTheme.typography.bodyMedium)
        }
        // AddIngestionList passes false for the last row of a section, so no divider follows that
        // row.
        if (showDivider) {
            HorizontalDivider(color = divider)
        }
    }
}

@Composable
fun QuickLogChip(
    onClick: () -> Unit,
    label: String,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // When leadingIcon is null the chip gets no icon slot. A given icon is wrapped in a new lambda
    // that only calls it.
    AssistChip(
        onClick = onClick,
        label = { Text(label) },
        leadingIcon = leadingIcon?.let { icon -> { icon() } },
        border = BorderStroke(1.dp, divider),
    )
}

/**
 * One recent-log row: a coloured dot with the name and route, then a wrapping row of chips. Each
 * stored dose becomes a chip that reports that exact dose. The other-dose chip is always present,
 * and the new-unit chip appears only for entries not already logged through a custom unit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickLogRow(
    entry: QuickLogEntry,
    name: String,
    units: String,
    color: Color,
    onDose: (Double) -> Unit,
    onOther: () -> Unit,
    onNewUnit: () -> Unit,
    showDivider: Boolean,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(24.dp).clip(CircleShape).background(color))
            Spacer(Modifier.width(8.dp))
            // A blank name, such as a custom unit whose name is not known, shows the route label
            // alone.
            Text(
                if (name.isBlank()) entry.administrationRoute.label else "$name ${entry.administrationRoute.label}",
                style = MaterialTheme.typography.titleMedium,
            )
        }
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            entry.doses.forEach { dose ->
                QuickLogChip(onClick = { onDose(dose) }, label = dose.formatDose(units))
            }
            QuickLogChip(
                onClick = onOther,
                label = "다른 용량",
                leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
            )
            if (entry.customUnitId == null) {
                QuickLogChip(
                    onClick = onNewUnit,
                    label = "새 단위",
                    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
                )
            }
        }
        if (showDivider) {
            HorizontalDivider(color = divider)
        }
    }
}

/**
 * Renders up to three sections in this order: recent quick-log entries, custom units, and
 * substances. The first two sections, with their headers, appear only when they are non-empty. The
 * substance header always appears, and the add-custom-substance row is appended only when there
 * are no substances.
 */
@Composable
fun AddIngestionList(
    quickLogEntries: List<QuickLogEntry>,
    customUnitNames: Map<Int, String>,
    customUnitDoseComponents: Map<Int, List<DoseComponent>>,
    substanceColors: Map<String, AdaptiveColor>,
    customUnitColors: Map<Int, AdaptiveColor?>,
    dark: Boolean,
    onDoseSelected: (QuickLogEntry, Double, String) -> Unit,
    onOtherDose: (QuickLogEntry) -> Unit,
    onNewUnit: (QuickLogEntry) -> Unit,
    customUnits: List<CustomUnitResult>,
    substances: List<SubstanceDto>,
    onSubstanceSelected: (String) -> Unit,
    onCustomUnitSelected: (CustomUnitResult) -> Unit,
    onAddCustomSubstance: () -> Unit,
) {
    val noSubstances = substances.isEmpty()
    val listState = rememberLazyListState()
    // Jump back to the top whenever the visible results change.
    LaunchedEffect(quickLogEntries, customUnits, substances) {
        listState.scrollToItem(0)
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        if (quickLogEntries.isNotEmpty()) {
            item { SectionHeader("최근 기록") }
            itemsIndexed(quickLogEntries) { index, entry ->
                val customUnitId = entry.customUnitId
                // The name falls back from the entry's substance to the custom unit's name, and
                // then to an empty string. With an empty name, defaultSubstanceColor receives an
                // empty string.
                val name = entry.substanceName ?: customUnitId?.let { customUnitNames[it] }.orEmpty()
                // A custom-unit entry takes the unit's stored colour, or else the colour of the
                // first component whose substance has a known colour. A substance entry looks its
                // colour up by name. Any miss falls back to defaultSubstanceColor(name) below.
                val adaptiveColor =
                    if (customUnitId != null) {
                        customUnitColors[customUnitId]
                            ?: customUnitDoseComponents[customUnitId]
                                ?.firstNotNullOfOrNull { component -> component.substanceName?.let { substanceColors[it] } }
                    } else {
                        substanceColors[name]
                    }
                // Tapping a dose chip forwards the entry, that dose and the entry's units, with
                // null units turned into an empty string.
                QuickLogRow(
                    entry = entry,
                    name = name,
                    units = entry.units.orEmpty(),
                    color = (adaptiveColor ?: defaultSubstanceColor(name)).composeColor(dark),
                    onDose = { dose -> onDoseSelected(entry, dose, entry.units.orEmpty()) },
                    onOther = { onOtherDose(entry) },
                    onNewUnit = { onNewUnit(entry) },
                    showDivider = index < quickLogEntries.lastIndex,
                )
            }
        }
        if (customUnits.isNotEmpty()) {
            item { SectionHeader("사용자 지정 단위") }
            itemsIndexed(customUnits) { index, result ->
                CustomUnitResultRow(
                    result = result,
                    dark = dark,
                    onClick = { onCustomUnitSelected(result) },
                    showDivider = index < customUnits.lastIndex,
                )
            }
        }
        item { SectionHeader("물질") }
        // A selection reports only the substance's name, not the whole SubstanceDto.
        itemsIndexed(substances) { _, substance ->
            AddIngestionSubstanceRow(substance, { onSubstanceSelected(substance.name) }, 0)()
        }
        if (noSubstances) {
            item { AddCustomSubstanceRow(onAddCustomSubstance) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddIngestionScreen(
    onClose: () -> Unit,
    onSubstanceSelected: (String) -> Unit,
    onDoseSelected: (QuickLogEntry, Double, String) -> Unit,
    onOtherDose: (QuickLogEntry) -> Unit,
    onNewUnit: (QuickLogEntry) -> Unit,
    onAddCustomSubstance: () -> Unit,
    onCustomUnitSelected: (CustomUnitResult) -> Unit = {},
    onShowRouteExplanation: () -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on context, so the container lookup runs once per context and not on each
    // recomposition.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val viewModel: AddIngestionViewModel = viewModel(
        factory = viewModelFactory { initializer { AddIngestionViewModel(container) } },
    )
    val recentIngestions by viewModel.recentIngestions.collectAsStateWithLifecycle()
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    val customUnitNames by viewModel.customUnitNames.collectAsStateWithLifecycle()
    val customUnitDoseComponents by viewModel.customUnitDoseComponents.collectAsStateWithLifecycle()
    val substanceColors by viewModel.substanceColors.collectAsStateWithLifecycle()
    val customUnitColors by viewModel.customUnitColors.collectAsStateWithLifecycle()
    val customUnits by viewModel.customUnits.collectAsStateWithLifecycle()
    val darkTheme = isSystemInDarkTheme()
    // Saveable, so the search text survives configuration changes. The State object itself, not
    // just its value, is passed on to the content below.
    val queryState = rememberSaveable { mutableStateOf("") }
    var query by queryState

    // Substance names of recent ingestions, most recent first; custom units count as their first substance.
    val usedOrder = remember(recentIngestions, customUnitDoseComponents) {
        // The LinkedHashSet keeps only the first occurrence of each name, so a substance's rank
        // comes from its first appearance in recentIngestions. Names that are blank or cannot be
        // resolved are dropped.
        val names = LinkedHashSet<String>()
        for (ingestion in recentIngestions) {
            val name = ingestion.substanceName
                ?: ingestion.customUnitId?.let { id ->
                    customUnitDoseComponents[id]?.firstOrNull { it.substanceName != null }?.substanceName
                }
            if (!name.isNullOrBlank()) {
                names.add(name)
            }
        }
        names.toList()
    }

    // Used substances move to the front in usedOrder order. Every other substance ranks
    // Int.MAX_VALUE and keeps its catalogue order, because sortedBy is stable. Example: usedOrder
    // [B, A] over catalogue [A, B, C] gives [B, A, C]. A null catalogue yields an empty list.
    val orderedSubstances = remember(catalog, usedOrder) {
        val substances = catalog?.substances ?: emptyList()
        if (usedOrder.isEmpty()) {
            substances
        } else {
            val rank = usedOrder.withIndex().associate { it.value to it.index }
            substances.sortedBy { rank[it.name] ?: Int.MAX_VALUE }
        }
    }

    // Filtering takes the recent-use order as its input, so it runs again whenever the ordering or
    // the query changes.
    val filteredSubstances = remember(orderedSubstances, query) {
        SubstanceSearch.filterSubstances(query, orderedSubstances)
    }

    // When the query yields no tokens, every custom unit is listed. Otherwise a unit is kept when
    // SubstanceSearch.matchesAnyToken accepts the query against the unit's name plus its
    // components' substance names.
    val matchingCustomUnits = remember(customUnits, customUnitDoseComponents, query) {
        if (SubstanceSearch.rawTokens(query).isEmpty()) {
            customUnits.customUnitResults(customUnitDoseComponents) { true }
        } else {
            customUnits.customUnitResults(customUnitDoseComponents) { unit ->
                SubstanceSearch.matchesAnyToken(
                    query,
                    listOf(unit.name) + customUnitDoseComponents[unit.id].orEmpty().mapNotNull { it.substanceName },
                )
            }
        }
    }

    // One entry per substance/unit/route/units combination with its distinct doses.
    val quickLogEntries = remember(recentIngestions) {
        // The LinkedHashMap keeps the order in which each key first appears in recentIngestions.
        val grouped = LinkedHashMap<QuickLogKey, MutableList<Double>>()
        for (ingestion in recentIngestions) {
            // Ingestions without a dose cannot become a chip and are skipped entirely. As a
            // result, an entry exists only when at least one of its ingestions recorded a dose.
            val dose = ingestion.dose ?: continue
            val key = QuickLogKey(
                ingestion.substanceName,
                ingestion.customUnitId,
                ingestion.administrationRoute,
                ingestion.units,
            )
            val doses = grouped.getOrPut(key) { ArrayList() }
            // Duplicate doses are dropped, and the first-seen order is kept. Example: three
            // ingestions with the same key and doses 10, 10 and 20 yield one entry with doses [10,
            // 20].
            if (doses.none { it == dose }) {
                doses.add(dose)
            }
        }
        // The last QuickLogEntry argument is always null on entries built here.
        grouped.map { (key, doses) ->
            QuickLogEntry(key.substanceName, key.customUnitId, key.administrationRoute, key.units, doses, null)
        }
    }

    // A blank query, or a non-blank query that yields no tokens, shows all entries. Otherwise a
    // custom-unit entry is kept only if its unit is in matchingCustomUnits, and a substance entry
    // is matched on its name plus the catalogue's common names. Entries with neither an id nor a
    // name are hidden. The custom-unit check runs first, so an entry that carries both is judged
    // by its unit.
    val visibleQuickLog = remember(quickLogEntries, query, catalog, matchingCustomUnits) {
        if (query.isBlank()) {
            quickLogEntries
        } else {
            quickLogEntries.filter { entry ->
                val customUnitId = entry.customUnitId
                val substanceName = entry.substanceName
                when {
                    SubstanceSearch.rawTokens(query).isEmpty() -> true
                    customUnitId != null -> matchingCustomUnits.any { it.id == customUnitId }
                    substanceName != null -> {
                        // If the catalogue is null or does not contain the name, only the stored
                        // substance name is matched.
                        val substance = catalog?.find(substanceName)
                        SubstanceSearch.matchesAnyToken(
                            query,
                            listOf(substanceName) + (substance?.commonNames ?: emptyList()),
                        )
                    }
                    else -> false
                }
            }
        }
    }

    // The top-bar add action calls onAddCustomSubstance, the same callback that is passed to the
    // content. The content's dose callback turns null units into an empty string before it calls
    // onDoseSelected. The maps are wrapped with rememberUpdatedState, so the content receives
    // State holders that always carry their latest values.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("섭취 추가") },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
                    }
                },
                actions = {
                    IconButton(onClick = onAddCustomSubstance) {
                        Icon(Icons.Default.Add, contentDescription = "추가")
                    }
                },
            )
        },
    ) { padding ->
        AddIngestionScreenContent(
            queryState, visibleQuickLog, darkTheme, { entry, dose, units -> onDoseSelected(entry, dose, units.orEmpty()) },
            onOtherDose, onNewUnit, matchingCustomUnits, filteredSubstances, onSubstanceSelected, onCustomUnitSelected,
            onAddCustomSubstance, rememberUpdatedState(customUnitNames), rememberUpdatedState(customUnitDoseComponents),
            rememberUpdatedState(substanceColors), rememberUpdatedState(customUnitColors),
        )(padding)
    }
}

@Composable
fun AdministrationRouteExplanationScreen(onBack: () -> Unit) {
    // The URI handler is read from the composition here and handed to the top bar, which uses it
    // to open the wiki page.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = { RouteExplanationTopBar(onBack = onBack, uriHandler = uriHandler) },
    ) { padding ->
        RouteExplanationContent(padding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteExplanationTopBar(onBack: () -> Unit, uriHandler: UriHandler) {
    // runCatching discards any exception thrown by openUri. A failed open therefore leaves the
    // screen unchanged instead of crashing.
    TopAppBar(
        title = { Text("투여 경로") },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") } },
        actions = {
            TextButton(onClick = { runCatching { uriHandler.openUri("https://psychonautwiki.org/wiki/Route_of_administration") } }) {
                Text("위키에서 보기")
            }
        },
    )
}

/** Every route with its label and what it means. */
@Composable
fun RouteExplanationContent(padding: PaddingValues) {
    // The Scaffold padding is applied before scrolling, so the bars do not cover the content. The
    // inner 10 dp padding sits inside the scrolled area.
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // One card per pair in RouteLabels.labels, in that order. A route without a description
        // shows empty body text.
        RouteLabels.labels.forEach { (route, label) ->
            IngestionCard {
                Text(label, style = MaterialTheme.typography.titleSmall)
                Text(RouteLabels.descriptions[route].orEmpty(), style = MaterialTheme.typography.bodySmall, color = onSurfaceVariant)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseDoseCustomUnitScreen(
    customUnitId: Int,
    route: AdministrationRoute,
    experienceId: Int,
    onBack: () -> Unit,
    onSaved: () -> Unit,
    onNewUnit: (Int) -> Unit,
) {
    val context = LocalContext.current
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val viewModel: ChooseDoseCustomUnitViewModel = viewModel(
        factory = viewModelFactory { initializer { ChooseDoseCustomUnitViewModel(container.database.journalDao(), container.journalRepository, customUnitId) } },
    )
    val unit by viewModel.unit.collectAsStateWithLifecycle()
    val roaInfo by viewModel.roaInfo.collectAsStateWithLifecycle()
    val components by viewModel.components.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Reloads the ROA info whenever route changes, and once on first composition.
    LaunchedEffect(route) {
        viewModel.loadRoaInfo(route)
    }
    var doseText by remember { mutableStateOf("") }
    // This State object is shared with the save button below, so toggling the checkbox changes the
    // flag that the button holds.
    val isEstimateState = remember { mutableStateOf(false) }
    var isEstimate by isEstimateState
    // Copied into a local val so that the null checks below can smart-cast it; a delegated
    // property cannot be smart-cast.
    val currentUnit = unit
    // Recomputed on every recomposition. The keyboard's save does nothing while the text does not
    // parse as a number; the save button then records the ingestion without a dose.
    val dose = doseText.trim().toDoubleOrNull()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(currentUnit?.name.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
                    }
                },
            )
        },
        floatingActionButton = {
            ChooseDoseCustomUnitSaveFab(dose, scope, viewModel, experienceId, route, onSaved, isEstimateState, remember { mutableStateOf("") })
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AddIngestionCard {
                Column(Modifier.padding(12.dp)) {
                    // The ruler uses the route's ROA info and the custom unit's own units. Until
                    // they load, it renders with null info and empty units.
                    CustomUnitDoseRuler(roaInfo, currentUnit?.unit.orEmpty())
                }
            }
            AddIngestionCard {
                Column(Modifier.padding(12.dp)) {
                    ChooseDoseCustomUnitScreenBreaks(components)
                }
            }
            TextField(
                value = doseText,
                onValueChange = { doseText = it },
                modifier = Modifier.fillMaxWidth(),
                suffix = { Text(currentUnit?.unit.orEmpty()) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (dose != null) {
                            // save is awaited before onSaved runs, so navigation happens only
                            // after the save call returns. If save throws, onSaved is skipped.
                            scope.launch {
                                viewModel.save(dose, experienceId, route, isEstimate)
                                onSaved()
                            }
                        }
                    },
                ),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = isEstimate, onCheckedChange = { isEstimate = it })
                Text("추정치", style = MaterialTheme.typography.bodyMedium)
            }
            // The new-unit button needs the loaded unit's id, so it stays hidden while unit is
            // null.
            if (currentUnit != null) {
                TextButton(onClick = { onNewUnit(currentUnit.id) }) {
                    Text("새 단위 만들기")
                }
            }
        }
    }
}

/**
 * Two-line dose ruler. The range-start values, the dashes and the units share the top line, the
 * range labels sit below, and each child is centered on a fractional anchor of the width.
 */
@Composable
fun CustomUnitDoseRuler(info: CustomRoaInfo?, units: String) {
    val dashColor = onSurfaceVariant
    val valueStyle = MaterialTheme.typography.bodyMedium.copy(letterSpacing = TextUnit.Unspecified)
    val labelStyle = MaterialTheme.typography.bodySmall
    val dashStyle = MaterialTheme.typography.bodyLarge
    // Created only once. It captures no composition values, only the top-level anchor arrays, so
    // it never needs to be rebuilt.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            // Anchors are fractions of maxWidth, so the ruler needs a bounded maximum width.
            val width = constraints.maxWidth
            // Values, dashes and the unit share the first line; range labels sit on the second line.
            val anchors = floatArrayOf(
                VALUE_ANCHORS[0], LABEL_ANCHORS[0], DASH_ANCHORS[0], LABEL_ANCHORS[1],
                VALUE_ANCHORS[1], DASH_ANCHORS[1], LABEL_ANCHORS[2],
                VALUE_ANCHORS[2], DASH_ANCHORS[2], LABEL_ANCHORS[3],
                VALUE_ANCHORS[3], DASH_ANCHORS[3], LABEL_ANCHORS[4],
                VALUE_ANCHORS[4],
            )
            // These indices are positional: the Layout content must keep exactly fourteen children
            // in this order, with the range labels at indices 1, 3, 6, 9 and 12. The units text is
            // index 13 and centers on the last value anchor. Reordering the Text calls misplaces
            // them, and emptying either group would make maxOf throw.
            val labelIndices = setOf(1, 3, 6, 9, 12)
            // Each line is as tall as its tallest child, and the ruler's height is the sum of the
            // two lines.
            val firstLineHeight = placeables.filterIndexed { index, _ -> index !in labelIndices }.maxOf { it.height }
            val secondLineHeight = placeables.filterIndexed { index, _ -> index in labelIndices }.maxOf { it.height }
            layout(width, firstLineHeight + secondLineHeight) {
                // Each child is centered on anchor × width, rounded, then clamped so that it stays
                // inside the row; a child wider than the row is pinned to 0. Example: with width
                // 400, anchor 0.9705 and a child 60 wide, 388.2 − 30 = 358.2 rounds to 358 and is
                // clamped to 340.
                placeables.forEachIndexed { index, placeable ->
                    val x = (anchors[index] * width - placeable.width / 2f).roundToInt()
                        .coerceIn(0, (width - placeable.width).coerceAtLeast(0))
                    // Children on the first line are centered vertically within that line. Labels
                    // start at the top of the second line.
                    val y = if (index in labelIndices) firstLineHeight else (firstLineHeight - placeable.height) / 2
                    placeable.place(x, y)
                }
            }
        }
    }
    // The value texts use Color.Unspecified, so the style's brush from doseValueBrush, built from
    // the neighbouring range colours, paints them. formatDoseNumber receives null when info or
    // that dose is missing.
    Layout(
        content = {
            Text(
                info?.lightMinDose.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseThresholdColor, DoseLightColor)),
            )
            Text("역치  ", color = DoseThresholdColor, style = labelStyle)
            Text("-", color = dashColor, style = dashStyle)
            Text("낮음", color = DoseLightColor, style = labelStyle)
            Text(
                info?.commonMinDose.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseLightColor, DoseCommonColor)),
            )
            Text("-", color = dashColor, style = dashStyle)
            Text("보통", color = DoseCommonColor, style = labelStyle)
            Text(
                info?.strongMinDose.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseCommonColor, DoseStrongColor)),
            )
            Text("-", color = dashColor, style = dashStyle)
            Text("강함", color = DoseStrongColor, style = labelStyle)
            Text(
                info?.heavyMinDose.formatDoseNumber(),
                color = Color.Unspecified,
                style = valueStyle.copy(brush = doseValueBrush(DoseStrongColor, DoseHeavyColor)),
            )
            Text("-", color = dashColor, style = dashStyle)
            Text("매우 강함", color = DoseHeavyColor, style = labelStyle)
            Text(units, color = onSurface, style = valueStyle)
        },
        measurePolicy = measurePolicy,
    )
}
