/*
 * Builds the substance detail page from a SubstanceDto as a scrolling column of sections, and
 * holds the content composables that draw single sections. SubstanceDetailContent decides which
 * sections appear and in what order. It checks whether the name belongs to the Menhera source for
 * the summary and dosage parts, and passes the navigation callbacks down. The *Content functions
 * draw from plain values. DurationContent alone keeps local state: a start instant that both its
 * time picker and its duration chart read.
 */
package com.cybenex.kjournal.ui.substances

import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.CategoryKo
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.ui.theme.CategoryColors
import com.cybenex.kjournal.ui.theme.DefaultSubstanceColor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The substance page's scrolling body. Without a substance only an empty padded area shows.
 */
@Composable
fun SubstanceDetailContent(
    padding: PaddingValues,
    dto: SubstanceDto?,
    catalog: SubstanceCatalog?,
    onOpenCategory: (String) -> Unit,
    onOpenVolumetricDosing: () -> Unit,
    onOpenDosageExplanation: () -> Unit,
    onOpenExplainTimeline: () -> Unit,
    uriHandler: UriHandler,
) {
    // Returning right after the spacer keeps the page's size and padding but draws no section at
    // all.
    if (dto == null) {
        Spacer(Modifier.fillMaxSize().padding(padding))
        return
    }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 10.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Categories known to the catalog come first in catalog order, the rest keep their own order.
        val categories = if (catalog == null) dto.categories else {
            // Example: catalog order [A, B, C] and dto categories [C, X, A] give ordered [A, C]. X
            // is then appended, so the result is [A, C, X]. Catalog names the dto lacks are
            // dropped by the filter.
            val ordered = catalog.categories.map { it.name }.filter { it in dto.categories }
            ordered + dto.categories.filter { it !in ordered }
        }
        SummarySection(dto, categories, MenheraSource.isMenhera(dto.name), onOpenCategory)
        DosageSection(dto, MenheraSource.isMenhera(dto.name), onOpenVolumetricDosing, onOpenDosageExplanation)
        // Toxicity and the text blocks below appear only when non-empty. Tolerance, duration and
        // interactions are always called and decide for themselves what to draw.
        if (dto.toxicities.isNotEmpty()) TextListSection("독성", dto.toxicities)
        ToleranceSection(dto)
        DurationSection(dto, onOpenExplainTimeline)
        InteractionsSection(dto.interactions)
        if (dto.effectsSummary.isNotEmpty()) TextListSection("효과", listOf(dto.effectsSummary))
        // Only the non-empty risk texts are listed, general before long-term.
        if (dto.generalRisks.isNotEmpty() || dto.longtermRisks.isNotEmpty()) {
            // Example: an empty general-risk text with a non-empty long-term one gives a one-item
            // list holding only the long-term text.
            TextListSection("위험", listOfNotNull(dto.generalRisks.takeIf { it.isNotEmpty() }, dto.longtermRisks.takeIf { it.isNotEmpty() }))
        }
        if (dto.addictionPotential.isNotEmpty()) TextListSection("중독 가능성", listOf(dto.addictionPotential))
        // The url is opened through the page's UriHandler rather than through a callback from the
        // caller.
        ImproveDataSection(dto.url) { uriHandler.openUri(it) }
        // Trailing space keeps the last section from ending flush with the scroll end.
        Spacer(Modifier.height(16.dp))
    }
}

/** The summary text, then one pill per category. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SummaryContent(substance: SubstanceDto, categories: List<String>, onOpenCategory: (String) -> Unit) {
    Column(Modifier.padding(10.dp)) {
        if (substance.summary.isNotEmpty()) {
            Text(substance.summary, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        }
        // An empty category list lays out neither the spacer nor the row, so a summary-only
        // substance leaves no trailing gap.
        if (categories.isNotEmpty()) {
            Spacer(Modifier.height(5.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                // The pill shows the CategoryKo label but passes the raw category name to
                // onOpenCategory. A name missing from CategoryColors gets DefaultSubstanceColor.
                categories.forEach { category ->
                    CategoryPill(CategoryKo.label(category), CategoryColors[category] ?: DefaultSubstanceColor) { onOpenCategory(category) }
                }
            }
        }
    }
}

/** Start-time row, the duration chart from that time, and the phases of each known route. */
@Composable
fun DurationContent(substance: SubstanceDto, onOpenExplainTimeline: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        SectionTitle("지속시간")
        Spacer(Modifier.height(20.dp))
        val context = LocalContext.current
        // This is read on each composition, and the label and picker below are rebuilt when the
        // 12/24-hour setting changes.
        val is24Hour = DateFormat.is24HourFormat(context)
        // Every write notifies readers, even when the picker sets the same instant again.
        val start = remember { mutableStateOf<Instant?>(Instant.now().truncatedTo(ChronoUnit.MINUTES), neverEqualPolicy()) }
        // A null start falls back to the current instant, read anew on each recomposition, so the
        // label and chart would then follow the clock.
        val startTime = start.value ?: Instant.now()
        // Example: 14:05 local time shows as "14:05" in 24-hour format, and otherwise as the
        // locale's AM/PM marker with "2:05". Seconds never show.
        val startLabel = remember(startTime, is24Hour) {
            DateTimeFormatter.ofPattern(if (is24Hour) "H:mm" else "a h:mm", Locale.getDefault()).format(startTime.atZone(ZoneId.systemDefault()))
        }
        // The picker writes into the same state object. That object never changes, so start need
        // not be a remember key.
        val onPickTime = remember(context, is24Hour) { DurationSectionLambda(context, is24Hour, start) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("시작:", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.width(5.dp))
            Row(Modifier.clickable { onPickTime() }, verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Schedule, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(5.dp))
                Text(startLabel, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyLarge)
            }
            Spacer(Modifier.weight(1f))
            // The info icon only opens the timeline explanation and does not depend on the start
            // time.
            Icon(Icons.Outlined.Info, "타임라인 고지", Modifier.size(24.dp).clickable(onClick = onOpenExplainTimeline), tint = MaterialTheme.colorScheme.onSurface)
        }
        SubstanceDurationChart(substance, startTime)
        // Routes whose name matches no AdministrationRoute are skipped.
        for (roa in substance.roas) {
            // Example: "Oral " is trimmed, upper-cased and has spaces turned into underscores,
            // giving "ORAL". This must equal an enum constant's name exactly.
            val key = roa.name.trim().uppercase(Locale.ROOT).replace(' ', '_')
            val route = AdministrationRoute.entries.firstOrNull { it.name == key } ?: continue
            // The divider comes first, so every route block, the first one included, is set apart
            // from the chart above it.
            HorizontalDivider(Modifier.padding(top = 9.dp))
            Spacer(Modifier.height(8.dp))
            RouteHeader(route)
            Spacer(Modifier.height(4.dp))
            RoaDurationBlock(roa.duration)
            // Only the oral route gets the note about delayed onset after a meal.
            if (route == AdministrationRoute.ORAL) {
                Spacer(Modifier.height(8.dp))
                Text(
                    "식사 직후에는 경구 섭취의 발현이 약 3시간 지연될 수 있습니다.",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** One label/value row per tolerance stage, then the cross tolerances. */
@Composable
fun ToleranceContent(content: List<Pair<String, String>>, substance: SubstanceDto) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        SectionTitle("내성")
        // Rows follow the order of content. An empty list leaves just the title, plus the cross
        // tolerances if there are any.
        content.forEach { (label, value) ->
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth()) {
                // Labels share a fixed width, so the values line up.
                Text("$label:", Modifier.width(48.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                Text(value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // All cross-tolerance names go on a single line, separated by a comma and a space.
        if (substance.crossTolerances.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                "교차 내성: " + substance.crossTolerances.joinToString(", "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * A section title followed by each item as its own paragraph, 8dp apart. An empty list leaves only
 * the title.
 */
@Composable
fun TextListContent(title: String, items: List<String>) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        SectionTitle(title)
        items.forEach {
            Spacer(Modifier.height(8.dp))
            Text(it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A phase's label over its range; a missing range shows "-". */
@Composable
fun PhaseContent(range: DurationRangeDto?, label: String) {
    Column(Modifier.padding(5.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        // formatDurationRange is called only for a present range. A null range shows a plain dash
        // under the label.
        Text(range?.let { formatDurationRange(it) } ?: "-", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The "improve this data" note; the edit button shows only for a non-blank url. */
@Composable
fun ImproveDataContent(substance: String, onClick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        SectionTitle("이 데이터 개선하기")
        Spacer(Modifier.height(8.dp))
        Text(
            "용량(복용량), 지속시간, 내성 또는 상호작용 정보가 누락되었거나 오래되었나요? PsychonautWiki에서 이 정보를 개선하는 데 도움을 줄 수 있습니다.",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (substance.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            // The button hands the string back unchanged to onClick, which decides what to open.
            TextButton(onClick = { onClick(substance) }) { Text("수정") }
        }
    }
}
