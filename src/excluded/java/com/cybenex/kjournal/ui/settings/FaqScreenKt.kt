package com.cybenex.kjournal.ui.settings

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Biotech
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.substances.CategoryDto
import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.feature.ota.OtaReleaseNote
import com.cybenex.kjournal.feature.tool.ToolInputLabel
import com.cybenex.kjournal.ui.KJournalBottomBarTooltip
import com.cybenex.kjournal.ui.addingestion.divider
import com.cybenex.kjournal.ui.addingestion.quickTimePicks
import com.cybenex.kjournal.ui.addingestion.surface
import com.cybenex.kjournal.ui.saferuse.LinkIcon
import com.cybenex.kjournal.ui.saferuse.SaferUseLink
import com.cybenex.kjournal.ui.stats.DetailStackedBarChart
import com.cybenex.kjournal.ui.stats.MostUsedChartState
import com.cybenex.kjournal.ui.stats.StatsDetailState
import com.cybenex.kjournal.ui.stats.ToleranceCardState
import com.cybenex.kjournal.ui.stats.ToleranceChart
import com.cybenex.kjournal.ui.stats.WeeklyStackedBarChart
import com.cybenex.kjournal.ui.stats.joinNames
import com.cybenex.kjournal.ui.stats.kjournalWordBreak
import com.cybenex.kjournal.ui.substances.BodyText
import com.cybenex.kjournal.ui.substances.DOSE_CLASSES
import com.cybenex.kjournal.ui.substances.DoseClassInfo
import com.cybenex.kjournal.ui.substances.PlainCard

// Scaffold content of the category screen: the category description, or an error text.
@Composable
fun CategoryScreenContent(
    categoryLayoutPadding: PaddingValues,
    category: CategoryDto?
) {
    // The scaffold padding is applied before verticalScroll, so it stays fixed around the
    // viewport. The inner 10.dp comes after the scroll and scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(categoryLayoutPadding)
            .verticalScroll(rememberScrollState())
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no category, the screen shows two fixed error lines instead of a description.
        if (category == null) {
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = "카테고리를 찾을 수 없습니다"
            )
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = "오류가 발생했습니다. 뒤로 이동해 주세요."
            )
        } else {
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = category.description
            )
        }
    }
}

@Composable
fun FaqCard(entry: FaqEntry) {
    OutlinedCard {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = entry.question,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = entry.answer,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/** Login button label, chosen from the stored access token and its expiry time. */
@Composable
fun RowScope.LoginButtonLabel(prefs: SharedPreferences) {
    val token = prefs.getString("access_token", null)
    val expiresAt = prefs.getLong("expires_at", 0L)
    val now = System.currentTimeMillis()
    // A token counts as expired only when an expiry is stored and lies in the past. A missing
    // "expires_at" reads as 0 and is treated as never expiring. So a token with expiry 0 shows "다시
    // 로그인", and a token whose expiry is at or before now shows "로그인". No token always shows "로그인".
    val expired = token != null && expiresAt > 0L && expiresAt <= now
    Text(if (token != null && !expired) "다시 로그인" else "로그인")
}

@Composable
fun AnimatedVisibilityScope.DoseClassBody(currentClass: DoseClass?) {
    // A null class renders nothing, so the enclosing animated area stays empty.
    if (currentClass == null) return
    // The lookup relies on DOSE_CLASSES being in DoseClass declaration order. If a DoseClass
    // ordinal is past the end of the list, the first entry's body is shown instead of throwing.
    val info = DOSE_CLASSES.getOrElse(currentClass.ordinal) { DOSE_CLASSES.first() }
    Text(
        text = info.body,
        style = MaterialTheme.typography.bodyMedium,
        color = Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF454650),
        modifier = Modifier.padding(top = 8.dp)
    )
}

@Composable
fun FlowRowScope.TimeQuickChips(onPick: (Long) -> Unit) {
    // Each chip forwards its preset delta unchanged. Applying it to a time is left to onPick.
    quickTimePicks.forEach { (label, deltaMillis) ->
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = surface,
            border = BorderStroke(1.dp, divider),
            modifier = Modifier.clickable { onPick(deltaMillis) }
        ) {
            ToolInputLabel(label)
        }
    }
}

@Composable
fun RowScope.DurationUnitLabel(unit: DurationUnits) {
    Text(
        when (unit) {
            DurationUnits.Seconds -> "s"
            DurationUnits.Minutes -> "m"
            DurationUnits.Hours -> "h"
            DurationUnits.Days -> "d"
        },
        style = MaterialTheme.typography.bodyLarge
    )
}


@Composable
fun OtaReleaseNoteCard(note: OtaReleaseNote) {
    OutlinedCard {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buildString {
                        append("버전 ${note.versionName}")
                        // The " · Installed" suffix is appended only when versionName equals
                        // "15.7" exactly. Every other note shows just the version.
                        if (note.versionName == "15.7") {
                            append(" · Installed")
                        }
                    },
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                // This weighted spacer takes the leftover width, pushing the date to the right
                // edge of the row.
                Spacer(Modifier.weight(1f))
                // An empty date is shown as is. Otherwise it is parsed as ISO-8601 (e.g.
                // "2024-01-31") and reformatted in the default locale's medium style. Any parse
                // failure falls back to the raw string, so a malformed date never throws here.
                val formatted = if (note.date.isEmpty()) note.date else {
                    runCatching {
                        java.time.LocalDate.parse(note.date)
                            .format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM))
                    }.getOrDefault(note.date)
                }
                Text(
                    text = formatted,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(Modifier.height(8.dp))
            note.notes.forEach { line ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "•",
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Spacer(Modifier.width(10.dp))
                    LinkifiedText(
                        text = line,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

@Composable
fun TooltipScope.StatsTooltipContent(items: List<String>) {
    PlainTooltip {
        KJournalBottomBarTooltip(items = items)
    }
}

fun LazyListScope.DetailChartItem(state: StatsDetailState) {
    item {
        // The item is always emitted, even when empty. The chart is drawn only when there are
        // buckets and tooManyBuckets is false.
        if (state.buckets.isNotEmpty() && !state.tooManyBuckets) {
            DetailStackedBarChart(
                buckets = state.buckets,
                maxBucketTotal = state.maxBucketTotal,
                bucketMillis = state.bucketSize,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 10.dp, top = 10.dp),
            )
        }
    }
}

@Composable
fun ColumnScope.MostUsedCard(state: MostUsedChartState) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("최근 반년간 가장 많이 사용한 물질", style = MaterialTheme.typography.titleSmall)
            // With no buckets, the card shows a placeholder line in place of the names and chart.
            if (state.buckets.isEmpty()) {
                Text(
                    text = "기록된 물질이 없습니다",
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            } else {
                Text(
                    text = state.names,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                WeeklyStackedBarChart(
                    buckets = state.buckets,
                    maxTotal = state.maxTotal,
                    modifier = null,
                )
            }
        }
    }
}

@Composable
fun ColumnScope.ToleranceCard(state: ToleranceCardState?) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text("현재 내성", style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.weight(1f))
                // A null state keeps only the header; the range label and everything below it are
                // skipped.
                if (state != null) {
                    Text(
                        text = state.rangeLabel,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            if (state != null) {
                Text(
                    text = if (state.currentToleranceNames.isEmpty()) "내성 없음" else state.currentToleranceNames.joinNames(),
                    style = MaterialTheme.typography.titleMedium.copy(lineBreak = kjournalWordBreak)
                )
                ToleranceChart(state = state, modifier = null)
                // The missing-tolerance line appears only when at least one name lacks tolerance
                // data.
                if (state.missingToleranceNames.isNotEmpty()) {
                    Text(
                        text = "내성 정보 누락: " + state.missingToleranceNames.joinToString(", "),
                        modifier = Modifier.padding(top = 12.dp),
                        style = MaterialTheme.typography.bodySmall.copy(lineBreak = kjournalWordBreak),
                    )
                }
            }
        }
    }
}

@Composable
fun ColumnScope.PlainDoseCard(info: DoseClassInfo) {
    PlainCard {
        Text(
            info.heading, style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(8.dp))
        BodyText(info.body)
    }
}
