/*
 * Draws a card that charts per-lane tolerance windows on one shared time axis, with a dropdown for
 * choosing the chart range. ExperienceToleranceCard shows a spinner while the state is null. With
 * no lanes it shows a notice and the names that lack data; otherwise it hands the state to
 * ToleranceCanvas. ToleranceCanvas derives tick instants and a formatter from the axis bounds,
 * maps every instant to x through one local xOf, and draws in layers: top tick labels, tick lines,
 * lane dividers, bars and names, bottom labels, then the Here and Now markers on top. advance
 * steps the tick cursor and drawMarker draws each marker's line and label pill.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import com.cybenex.kjournal.ui.stats.kjournalWordBreak
import com.cybenex.kjournal.ui.substancecolors.composeColor

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Vertical layout in dp: TopAreaDp is the band above the first row that holds the top tick labels,
 * and the bar and name offsets are measured from each row's top.
 */
val TopAreaDp = 24.dp
val RowHeightDp = 43.dp
val BarHeightDp = 18.5.dp
val BarTopDp = 20.5.dp
val NameBaselineDp = 15.3.dp
val TopTickBaselineDp = 11.5.dp
/**
 * Bottom tick labels reuse the name baseline offset, measured down from the chart bottom instead
 * of a row top.
 */
val BottomTickBaselineDp = NameBaselineDp
/**
 * Shared grey for tick labels, tick lines, lane dividers and lane names.
 */
val AxisColor = Color(0xFF888888)

/**
 * The header and range selector are always shown; only the body below them depends on the state.
 */
@Composable
internal fun ExperienceToleranceCard(
    state: ExperienceToleranceState?,
    range: ToleranceChartRangeOption,
    onSelectRange: (ToleranceChartRangeOption) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Column(Modifier.fillMaxWidth().padding(10.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("여기까지 섭취의 내성", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                RangeLink(range, onSelectRange)
            }
            // A null state is treated as still loading, so only a small spinner is shown.
            if (state == null) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 3.dp,
                )
            } else if (state.lanes.isEmpty()) {
                // Without lanes a notice takes the chart's place, with the names that lack tolerance data.
                Spacer(Modifier.height(7.dp))
                Text("선택한 기간에 내성 정보가 있는 섭취가 없습니다", Modifier.padding(vertical = 6.dp), style = MaterialTheme.typography.bodyMedium)
                // The missing-names line appears only when at least one name is listed, so an
                // empty list adds nothing.
                if (state.missingNames.isNotEmpty()) {
                    Text(
                        "내성 정보 누락: " + state.missingNames.joinToString(", "),
                        Modifier.padding(top = 6.dp),
                        style = MaterialTheme.typography.bodyMedium.copy(lineBreak = kjournalWordBreak),
                    )
                }
            } else {
                Spacer(Modifier.height(7.dp))
                ToleranceCanvas(
                    state = state,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Shows the current range's label as a button and lists every ToleranceChartRangeOption entry in a
 * menu. Picking one closes the menu and reports it through onSelectRange; the button label changes
 * only when the caller passes the new range back in.
 */
@Composable
private fun RangeLink(range: ToleranceChartRangeOption, onSelectRange: (ToleranceChartRangeOption) -> Unit) {
    // Menu visibility lives only in this composable and starts closed each time it enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        TextButton(onClick = { expanded = true }) { Text(range.label) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            ToleranceChartRangeOption.entries.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label) },
                    onClick = {
                        expanded = false
                        onSelectRange(option)
                    },
                )
            }
        }
    }
}

@Composable
private fun ToleranceCanvas(state: ExperienceToleranceState, modifier: Modifier) {
    val measurer = rememberTextMeasurer()
    val isDark = isSystemInDarkTheme()
    // The zone is read once and kept, so a change of system zone while shown is not picked up.
    val zone = remember { ZoneId.systemDefault() }

    val axisStart = state.axisStart
    val axisEnd = state.axisEnd
    // 눈금 위치·포맷은 축 범위가 바뀔 때만 다시 계산한다.
    val ticks = remember(axisStart, axisEnd) {
        val days = ChronoUnit.DAYS.between(axisStart, axisEnd)
        // Axis span picks the tick step, for example 30 days gives WEEK, 90 gives MONTH and 400
        // gives YEAR. These thresholds must stay in step with the formatter patterns below.
        val unit = when {
            days < 42L -> TickUnit.WEEK
            days < 300L -> TickUnit.MONTH
            else -> TickUnit.YEAR
        }
        val result = ArrayList<Instant>()
        // Snaps back to local midnight at the start of the week (locale's first day), month or
        // year that contains axisStart.
        var cursor = axisStart.atZone(zone).let { z ->
            when (unit) {
                TickUnit.WEEK -> {
                    val firstDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                    z.with(TemporalAdjusters.previousOrSame(firstDay))
                }
                TickUnit.MONTH -> z.withDayOfMonth(1)
                TickUnit.YEAR -> z.withDayOfYear(1)
            }
        }.toLocalDate().atStartOfDay(zone)
        // A snapped start before the axis is stepped once so the first tick lies inside it; for
        // example, a mid-March start with MONTH snaps to 1 March and moves on to 1 April.
        if (cursor.toInstant().isBefore(axisStart)) cursor = advance(unit, cursor)
        var guard = 0
        // Ticks include axisEnd itself, and the guard caps the list at 512 entries.
        while (!cursor.toInstant().isAfter(axisEnd) && guard < 512) {
            result.add(cursor.toInstant())
            cursor = advance(unit, cursor)
            guard++
        }
        result
    }
    val tickFormatter = remember(axisStart, axisEnd) {
        val days = ChronoUnit.DAYS.between(axisStart, axisEnd)
        // Same thresholds as the tick unit: day and month for weeks, month alone for months, year
        // alone for years, all formatted in Korean.
        val pattern = when {
            days < 42L -> "d MMM"
            days < 300L -> "MMM"
            else -> "yyyy"
        }
        DateTimeFormatter.ofPattern(pattern, Locale.KOREAN)
    }

    val hereColor = MaterialTheme.colorScheme.onSurface
    val hereTextColor = MaterialTheme.colorScheme.surface
    val tickTextStyle = TextStyle(color = AxisColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    val laneNameStyle = TextStyle(color = AxisColor, fontSize = 12.sp)

    // At least one row is laid out so the height and row arithmetic stay positive.
    val laneCount = if (state.lanes.size >= 1) state.lanes.size else 1
    // Height is the rows plus the top label band plus 26dp for the bottom labels; three lanes give
    // 129 + 24 + 26 = 179dp.
    val canvasHeight = RowHeightDp * laneCount +
        TopAreaDp +
        26.dp

    Canvas(modifier = modifier.height(canvasHeight)) {
        val top = TopAreaDp.toPx()
        val rowH = RowHeightDp.toPx()
        val barH = BarHeightDp.toPx()
        val chartBottom = top + rowH * laneCount

        // 시간축을 한 곳에서 px에 대응시킨다 — 구간 바 · 눈금 · 마커가 모두 이걸 쓴다.
        val totalMillis = Duration.between(axisStart, axisEnd).toMillis().coerceAtLeast(1L)
        // Linear mapping: on a 10-day axis 1000px wide, an instant 5 days in maps to 500px.
        // Instants outside the axis give x below 0 or past the width, so callers skip or clamp.
        // totalMillis is kept at least 1 to avoid dividing by zero when start equals end.
        fun xOf(t: Instant): Float {
            val ms = Duration.between(axisStart, t).toMillis()
            return ms.toFloat() / totalMillis * size.width
        }

        // 시간축 눈금: 라벨은 축 위, 세로선은 아래로 그어 구간 바를 가로지른다.
        val tickTop = TopTickBaselineDp.toPx()
        for (tick in ticks) {
            val x = xOf(tick)
            // Ticks that fall off the canvas get no label.
            if (x < 0f || x > size.width) continue
            val label = tick.atZone(zone).format(tickFormatter)
            val textResult = measurer.measure(label, tickTextStyle)
            // Labels sit 4dp right of their tick but are pulled left so they end inside the
            // canvas; if a label is wider than the canvas, it is pinned at 0.
            val labelX = (x + 4.dp.toPx()).coerceIn(0f, (size.width - textResult.size.width).coerceAtLeast(0f))
            // The top-left is shifted up by the first baseline so the text baseline lands on
            // tickTop.
            drawText(textResult, topLeft = Offset(labelX, tickTop - textResult.firstBaseline))
        }

        // 눈금 세로선 (라벨 아래 ~ 막대들)
        for (tick in ticks) {
            val x = xOf(tick)
            if (x < 0f || x > size.width) continue
            drawLine(
                color = AxisColor,
                start = Offset(x, top),
                end = Offset(x, chartBottom),
                strokeWidth = 1f,
            )
        }

        // 레인 사이 가로선
        for (i in 1..laneCount - 1) {
            // Dividers go only between rows, so a single lane gets none (the range 1..0 is empty).
            val y = top + rowH * i
            drawLine(color = AxisColor, start = Offset(0f, y), end = Offset(size.width, y), strokeWidth = 1f)
        }

        // 구간 바: 첫 레인이 맨 아래 행.
        state.lanes.forEachIndexed { index, lane ->
            val rowIndex = laneCount - 1 - index
            // Rows are filled bottom-up: with three lanes, index 0 goes to row 2, the lowest.
            val rowTop = top + rowH * rowIndex
            val barTop = rowTop + BarTopDp.toPx()
            val laneColor = lane.color.composeColor(isDark)
            for (window in lane.windows) {
                // Clamping to the canvas cuts off the parts of windows that lie outside the axis
                // instead of drawing past the edges.
                val ingestionX = xOf(window.ingestionTime).coerceIn(0f, size.width)
                val startX = xOf(window.start).coerceIn(0f, size.width)
                val endX = xOf(window.end).coerceIn(0f, size.width)
                val radius = barH / 2f
                val corner = CornerRadius(radius, radius)
                // 섭취 ~ 시작 (물질 고유색)
                if (startX > ingestionX) {
                    // The onset segment is drawn only when it has positive width after clamping.
                    drawRoundRect(
                        color = laneColor,
                        topLeft = Offset(ingestionX, barTop),
                        size = Size(startX - ingestionX, barH),
                        cornerRadius = corner,
                    )
                }
                // 효과: 시작 ~ 끝 (같은 색, 반투명)
                if (endX > startX) {
                    // The effect segment uses the lane colour at half alpha so it reads apart from
                    // the solid onset segment.
                    drawRoundRect(
                        color = laneColor.copy(alpha = 0.5f),
                        topLeft = Offset(startX, barTop),
                        size = Size(endX - startX, barH),
                        cornerRadius = corner,
                    )
                }
            }
            // 레인 이름 — 바 위쪽 왼쪽
            val labelResult = measurer.measure(lane.name, laneNameStyle)
            // The name baseline at 15.3dp sits above the bar top at 20.5dp, so the name does not
            // overlap the bar.
            drawText(labelResult, topLeft = Offset(0f, rowTop + NameBaselineDp.toPx() - labelResult.firstBaseline))
        }

        // 바 아래 tick 라벨
        val bottomTickY = chartBottom + BottomTickBaselineDp.toPx()
        for (tick in ticks) {
            val x = xOf(tick)
            if (x < 0f || x > size.width) continue
            val label = tick.atZone(zone).format(tickFormatter)
            val textResult = measurer.measure(label, tickTextStyle)
            val labelX = (x + 4.dp.toPx()).coerceIn(0f, (size.width - textResult.size.width).coerceAtLeast(0f))
            drawText(textResult, topLeft = Offset(labelX, bottomTickY - textResult.firstBaseline))
        }

        // Here: 기록 시점 (축 밖이면 그리지 않는다)
        val here = state.here
        // Here is optional and drawn only when it falls within the axis, ends included.
        if (here != null && !here.isBefore(axisStart) && !here.isAfter(axisEnd)) {
            drawMarker(this, hereColor, hereTextColor, measurer, top, chartBottom, ::xOf, here, "Here")
        }
        // Now: 현재 시각 (축 밖이면 그리지 않는다)
        val now = state.now
        // Now is always present but is likewise drawn only inside the axis. It comes after Here,
        // so its pill covers Here's when the two are close.
        if (!now.isBefore(axisStart) && !now.isAfter(axisEnd)) {
            drawMarker(this, hereColor, hereTextColor, measurer, top, chartBottom, ::xOf, now, "현재")
        }
    }
}

/**
 * Steps in calendar units within the cursor's zone, so ticks stay on local midnight across offset
 * changes.
 */
private fun advance(unit: TickUnit, cursor: java.time.ZonedDateTime): java.time.ZonedDateTime = when (unit) {
    TickUnit.WEEK -> cursor.plusWeeks(1)
    TickUnit.MONTH -> cursor.plusMonths(1)
    TickUnit.YEAR -> cursor.plusYears(1)
}

/**
 * A top-level function, so it receives the draw scope and the canvas's own xOf, keeping markers on
 * the same mapping as the bars.
 */
private fun drawMarker(
    scope: DrawScope,
    lineColor: Color,
    textColor: Color,
    measurer: TextMeasurer,
    top: Float,
    chartBottom: Float,
    xOf: (Instant) -> Float,
    at: Instant,
    label: String,
) {
    // The x value is not clamped here; callers only pass instants inside the axis.
    val x = xOf(at)
    scope.drawLine(
        color = lineColor,
        start = Offset(x, top),
        end = Offset(x, chartBottom),
        strokeWidth = with(scope) { 4.dp.toPx() },
        cap = StrokeCap.Round,
    )
    // 라벨: 라인 위쪽 가운데 알약
    val textResult = measurer.measure(
        label,
        TextStyle(color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Bold),
    )
    // Padding is 20% of the measured text, for example 40×16px text gives a 48×19.2px pill with
    // the text inset by half the padding on each side.
    val padX = 0.2f * textResult.size.width
    val padY = 0.2f * textResult.size.height
    val pillWidth = textResult.size.width + padX
    val pillHeight = textResult.size.height + padY
    // The pill is centred on the marker line and clamped so it stays inside the canvas width.
    val pillLeft = (x - pillWidth / 2f).coerceIn(0f, (scope.size.width - pillWidth).coerceAtLeast(0f))
    val pillRadius = with(scope) { CornerRadius(3.dp.toPx(), 3.dp.toPx()) }
    scope.drawRoundRect(
        color = lineColor,
        topLeft = Offset(pillLeft, top),
        size = Size(pillWidth, pillHeight),
        cornerRadius = pillRadius,
    )
    scope.drawText(
        textResult,
        topLeft = Offset(pillLeft + padX / 2f, top + padY / 2f),
    )
}

/**
 * Tick step chosen from the axis span in ToleranceCanvas and applied by advance.
 */
private enum class TickUnit { WEEK, MONTH, YEAR }
