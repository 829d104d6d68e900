/*
 * Draws statistics charts on a Compose Canvas: two stacked bar charts and two tolerance timelines.
 * The bar charts place each bucket by its index and scale bar height against a maximum passed in
 * by the caller. Stacked segments are clipped to a rounded bar shape. The tolerance charts map
 * instants linearly from the state's axisStart to axisEnd across the canvas width and draw each
 * lane's windows as rounded bars. They mark the state's now instant when it lies inside the axis,
 * and ToleranceChartWithAxis builds week, month or year ticks outside the Canvas, stepping between
 * them with toleranceAdvance.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.tolerance.ToleranceType
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields

// 축이 있는 내성 차트의 레이아웃 치수
val ToleranceTopAreaDp = 24.dp
/**
 * Height of one lane row in ToleranceChartWithAxis; the canvas height is the top area, plus this
 * times the lane count, plus 26.dp.
 */
val ToleranceRowHeightDp = 43.dp
/**
 * Thickness of each window bar, drawn 20.5.dp below its row top, so the bar ends at 39.dp inside
 * the 43.dp row.
 */
val ToleranceBarHeightDp = 18.5.dp

/**
 * 세로 스택 막대 그래프. 각 막대는 세그먼트별 값이 아래에서 위로 쌓이며, 높이는 [maxTotal]로 정규화된다.
 * x축 라벨 간격은 [bucketSize]와 막대 수에 따라 달라지고, 가장 최근 막대부터 센다.
 */
@Composable
fun DetailStackedBarChart(
    buckets: List<StatsBucketBar>,
    maxTotal: Double,
    bucketSize: StatsBucketSize,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn when there are no buckets or the maximum is not positive, which also keeps
    // the division by maxTotal below finite.
    if (buckets.isEmpty() || maxTotal <= 0.0) return
    val textMeasurer = rememberTextMeasurer()
    val isDark = isSystemInDarkTheme()
    val colorScheme = MaterialTheme.colorScheme
    val labelColor = colorScheme.onSurfaceVariant
    val gridColor = colorScheme.outlineVariant
    val labelStyle = TextStyle(color = labelColor, fontSize = 10.sp)
    Canvas(
        modifier = modifier
            .height(190.dp),
    ) {
        val bottomLabelsPad = 22.dp.toPx()
        val barsHeight = size.height - bottomLabelsPad
        // Stops when the 22.dp label strip leaves no room for bars or the canvas has no width.
        if (barsHeight <= 0f || size.width <= 0f) return@Canvas
        val n = buckets.size
        // Columns split the width evenly by bucket count, so each bucket index is expected in 0
        // until n; for example, 350px and 7 buckets give 50px columns and 35px bars.
        val colWidth = size.width / n
        val barWidth = (colWidth * 0.7f).coerceAtLeast(2.dp.toPx())
        val corner = barWidth / 10f

        // Grid lines sit at the full maximum and at half of it: fraction 1.0 gives y = 0, and 0.5
        // gives the middle of the bar area.
        for (fraction in listOf(1.0, 0.5)) {
            val y = barsHeight - (barsHeight * fraction).toFloat()
            drawLine(gridColor, Offset(0f, y), Offset(size.width, y), strokeWidth = 1f)
            val value = maxTotal * fraction
            // Whole values print without decimals: maxTotal 4.0 labels "4" and "2", while 3.0
            // labels "3" and "1.5".
            val gridLabel = if (value % 1.0 == 0.0) value.toLong().toString()
                else String.format("%.1f", value)
            val labelLayout = textMeasurer.measure(gridLabel, labelStyle)
            // The label ends 6.dp left of x = 0, so it is drawn outside the canvas bounds, in
            // space the surrounding layout provides.
            val lx = -labelLayout.size.width - 6.dp.toPx()
            // Centred on its grid line but clamped at 0, so the top label is not pushed above the
            // canvas.
            val ly = (y - labelLayout.size.height / 2f).coerceAtLeast(0f)
            drawText(labelLayout, topLeft = Offset(lx, ly))
        }
        drawLine(gridColor, Offset(0f, barsHeight), Offset(size.width, barsHeight), strokeWidth = 1f)

        for (b in buckets) {
            if (b.total <= 0.0) continue
            // Height is proportional to the total: total 3 with maxTotal 6 and a 168px bar area
            // gives 84px.
            val barH = (b.total / maxTotal * barsHeight).toFloat()
            val centerX = b.index * colWidth + colWidth / 2f
            val left = centerX - barWidth / 2f

            val shapePath = Path().apply {
                addRoundRect(
                    RoundRect(
                        left,
                        barsHeight - barH,
                        left + barWidth,
                        barsHeight,
                        CornerRadius(corner),
                    ),
                )
            }
            // Segments are plain rectangles clipped by the rounded path, so only the bar's outer
            // corners are rounded, not each segment boundary.
            clipPath(shapePath) {
                var segTop = barsHeight
                for (seg in b.segments) {
                    // Each segment takes value/total of the bar, stacked upward in list order;
                    // values 1 and 2 in an 84px bar give 28px, then 56px.
                    val segH = (seg.value / b.total * barH).toFloat()
                    val color = seg.color.composeColor(isDark)
                    drawRect(
                        color,
                        topLeft = Offset(left, segTop - segH),
                        size = Size(barWidth, segH),
                    )
                    segTop -= segH
                }
            }
        }

        val lastIndex = n - 1
        // Daily and weekly charts with more than 7 bars label every 4th or 5th bar. Monthly and
        // yearly charts keep about 12 labels, for example (30 + 11) / 12 = 3 for 30 buckets.
        val stride = when (bucketSize) {
            StatsBucketSize.DAY -> if (n > 7) 4 else 1
            StatsBucketSize.WEEK -> if (n > 7) 5 else 1
            StatsBucketSize.MONTH -> maxOf(1, (n + 11) / 12)
            StatsBucketSize.YEAR -> maxOf(1, (n + 11) / 12)
        }
        for (b in buckets) {
            val distanceFromNewest = lastIndex - b.index
            // Counting from the newest bar means the last bucket is always labelled; with n = 10
            // and stride 4, indices 9, 5 and 1 get labels.
            if (distanceFromNewest % stride != 0) continue
            val layout = textMeasurer.measure(b.label, labelStyle)
            val cx = b.index * colWidth + colWidth / 2f
            val lx = cx - layout.size.width / 2f
            // Labels are centred on their column, 3.dp below the bar baseline, inside the bottom
            // strip.
            drawText(layout, topLeft = Offset(lx, barsHeight + 3.dp.toPx()))
        }
    }
}

/**
 * Tolerance timeline without axis labels. Lanes stack upward from the bottom, with the first lane
 * lowest, and the "현재" badge sits on the bottom edge.
 */
@Composable
fun ToleranceChart(
    state: ToleranceCardState,
    modifier: Modifier = Modifier,
) {
    val textMeasurer = rememberTextMeasurer()
    val isDark = isSystemInDarkTheme()
    val foreground = MaterialTheme.colorScheme.onSurface
    val background = MaterialTheme.colorScheme.surface
    // 치수는 픽셀 값을 현재 밀도로 Dp로 환산한 것
    val density = LocalDensity.current
    val laneHeight = with(density) { 45.toDp() }
    val laneGap = with(density) { 23.5f.toDp() }
    val verticalPadding = with(density) { 12.toDp() }
    // At least one lane is reserved, so an empty state still gets height. Three lanes give 3×45 +
    // 2×12 + 2×23.5 = 206 pixels, expressed as Dp.
    val laneCount = state.lanes.size.coerceAtLeast(1)
    val chartHeight = (laneHeight * laneCount + verticalPadding * 2) +
        (laneGap * (laneCount - 1))

    Canvas(modifier.fillMaxWidth().height(chartHeight)) {
        val laneGapPx = laneGap.toPx()
        val laneHeightPx = laneHeight.toPx()
        val verticalPaddingPx = verticalPadding.toPx()

        // Clamped to 1 ms, so a zero-length or reversed axis cannot divide by zero in xOf.
        val totalMillis = java.time.Duration.between(state.axisStart, state.axisEnd).toMillis().coerceAtLeast(1L)

        // Linear mapping: an instant halfway between axisStart and axisEnd lands at half the
        // width; instants outside the axis give x below 0 or past the width.
        fun xOf(instant: Instant): Float {
            val ratio = java.time.Duration.between(state.axisStart, instant).toMillis().toFloat() / totalMillis
            return size.width * ratio
        }

        // Each lane's top is measured up from the bottom padding, one lane height plus one gap per
        // index; a lane that would begin above the canvas is skipped.
        state.lanes.forEachIndexed { index, lane ->
            val top = size.height - verticalPaddingPx - laneHeightPx - index * (laneHeightPx + laneGapPx)
            if (top < 0f) return@forEachIndexed
            val color = lane.color.composeColor(isDark)

            for (window in lane.windows) {
                // Clamping to the visible width makes a window lying wholly outside the axis
                // collapse to zero width, which the next check skips.
                val windowLeft = xOf(window.start).coerceIn(0f, size.width)
                val windowRight = xOf(window.end).coerceIn(0f, size.width)
                if (windowRight <= windowLeft) continue

                // FULL windows are opaque; every other type is drawn at half alpha.
                val alpha = if (window.type == ToleranceType.FULL) 1.0f else 0.5f
                drawRoundRect(
                    color = color.copy(alpha = alpha),
                    topLeft = Offset(windowLeft, top),
                    size = Size(windowRight - windowLeft, laneHeightPx),
                    cornerRadius = CornerRadius(laneHeightPx / 2f),
                )
            }
        }

        val now = state.now
        // The now marker is drawn only when now lies within the axis, with both ends included.
        if (!now.isBefore(state.axisStart) && !now.isAfter(state.axisEnd)) {
            val x = xOf(now)
            drawLine(foreground, Offset(x, 0f), Offset(x, size.height), strokeWidth = 3.27.dp.toPx())

            val label = textMeasurer.measure(
                text = "현재",
                style = TextStyle(
                    color = background,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            val badgePaddingX = 5.dp.toPx()
            val badgePaddingY = 2.dp.toPx()
            val badgeWidth = label.size.width + badgePaddingX * 2
            val badgeHeight = label.size.height + badgePaddingY * 2
            // Centred on the now line but clamped inside the canvas; coerceAtLeast(0f) keeps the
            // range valid when the badge is wider than the canvas.
            val badgeLeft = (x - badgeWidth / 2f).coerceIn(0f, (size.width - badgeWidth).coerceAtLeast(0f))
            val badgeTop = size.height - badgeHeight

            drawRoundRect(
                color = foreground,
                topLeft = Offset(badgeLeft, badgeTop),
                size = Size(badgeWidth, badgeHeight),
                cornerRadius = CornerRadius(4.dp.toPx()),
            )
            drawText(
                textLayoutResult = label,
                topLeft = Offset(badgeLeft + badgePaddingX, badgeTop + badgePaddingY),
            )
        }
    }
}

/**
 * 물질별 내성 창을 행마다 그리는 차트. 눈금선과 함께 상단·하단에 날짜 라벨을, 각 행 왼쪽에 물질 이름을 그리며,
 * 현재 시각이 축 범위 안에 있으면 세로선과 "현재" 배지를 표시한다.
 */
@Composable
fun ToleranceChartWithAxis(
    state: ToleranceCardState,
    modifier: Modifier = Modifier,
) {
    val textMeasurer = rememberTextMeasurer()
    val isDark = isSystemInDarkTheme()

    val labelAxisTickStyle = TextStyle(
        color = Color(0xFF888888),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

    val labelTimeStyle = TextStyle(
        color = Color(0xFF888888),
        fontSize = 12.sp,
    )

    val foreground = MaterialTheme.colorScheme.onSurface
    val background = MaterialTheme.colorScheme.surface
    // Reserves one row even with no lanes, so the grid and tick labels still have height.
    val laneCount = state.lanes.size.coerceAtLeast(1)
    
    // 1. X축 눈금 생성을 위한 타임존
    val zone = remember { ZoneId.systemDefault() }

    // 2. 시간 단위에 따른 눈금(Tick) 위치 계산 (Canvas 밖에서 수행)
    val ticks = remember(state.axisStart, state.axisEnd) {
        // The tick unit comes from whole days on the axis: under 42 days weekly, under 300
        // monthly, otherwise yearly. A 90-day axis gets monthly ticks.
        val totalDays = java.time.Duration.between(state.axisStart, state.axisEnd).toDays()
        val unit = when {
            totalDays < 6 * 7 -> ToleranceTickUnit.WEEK
            totalDays < 10 * 30 -> ToleranceTickUnit.MONTH
            else -> ToleranceTickUnit.YEAR
        }
        val list = mutableListOf<Instant>()

        val zdt = state.axisStart.atZone(zone)
        val firstTick = when (unit) {
            ToleranceTickUnit.WEEK -> {
                // The week start comes from the default locale, so weekly ticks fall on that
                // locale's first day of the week.
                val wf = WeekFields.of(java.util.Locale.getDefault())
                zdt.with(java.time.temporal.TemporalAdjusters.previousOrSame(wf.firstDayOfWeek))
            }
            ToleranceTickUnit.MONTH -> zdt.withDayOfMonth(1)
            ToleranceTickUnit.YEAR -> zdt.withDayOfYear(1)
        }

        // Ticks are snapped to local midnight. If that is before axisStart, they move one unit on,
        // so no tick precedes the axis; 10 March in monthly mode becomes 1 March, then 1 April.
        var cur = firstTick.toLocalDate().atStartOfDay(zone)
        if (cur.toInstant().isBefore(state.axisStart)) cur = toleranceAdvance(unit, cur)

        var safety = 0
        // Ticks include axisEnd itself, and the counter caps the list at 512 entries.
        while (!cur.toInstant().isAfter(state.axisEnd) && safety < 512) {
            list.add(cur.toInstant())
            cur = toleranceAdvance(unit, cur)
            safety++
        }
        list
    }

    // 0. 날짜 레이블 formatter (ticks 재계산 시에만 재생성)
    val labelFormatter = remember(state.axisStart, state.axisEnd) {
        // tMs is a whole-day count checked against the same thresholds as the tick block, so the
        // label format matches the tick spacing.
        val tMs = java.time.Duration.between(state.axisStart, state.axisEnd).toDays()
        val unit = when {
            tMs < 6 * 7  -> ToleranceTickUnit.WEEK
            tMs < 10 * 30 -> ToleranceTickUnit.MONTH
            else          -> ToleranceTickUnit.YEAR
        }
        when (unit) {
            // Uses Korean month names. Weekly ticks show day and month, monthly ticks show the
            // month, and yearly ticks show the year.
            ToleranceTickUnit.WEEK  -> DateTimeFormatter.ofPattern("d MMM",  java.util.Locale.KOREAN)
            ToleranceTickUnit.MONTH -> DateTimeFormatter.ofPattern("MMM",    java.util.Locale.KOREAN)
            ToleranceTickUnit.YEAR  -> DateTimeFormatter.ofPattern("yyyy",   java.util.Locale.KOREAN)
        }
    }

    // Height is the 24.dp top label band, one 43.dp row per lane, then 26.dp for the bottom
    // labels.
    Canvas(modifier.fillMaxWidth().height(ToleranceTopAreaDp + ToleranceRowHeightDp * laneCount + 26.dp)) {
        val topAreaPx = ToleranceTopAreaDp.toPx()
        val rowHeightPx = ToleranceRowHeightDp.toPx()
        val barHeightPx = ToleranceBarHeightDp.toPx()
        
        // Bottom of the last row; the vertical guides and the now line stop here.
        val gridEndY = topAreaPx + rowHeightPx * laneCount

        val totalMillis = java.time.Duration.between(state.axisStart, state.axisEnd).toMillis().coerceAtLeast(1L)
        fun xOf(instant: Instant): Float {
            val ratio = java.time.Duration.between(state.axisStart, instant).toMillis().toFloat() / totalMillis
            return size.width * ratio
        }

        // Labels are aligned by their first baseline: subtracting firstBaseline from this y puts
        // every label's baseline 11.5.dp from the top.
        val axisLabelBaselineY = 11.5.dp.toPx()

        // X축 단위에 따른 눈금 라벨 그리기 (상단)
        ticks.forEach { time ->
            val x = xOf(time)
            if (x in 0f..size.width) {
                val tickLabel = time.atZone(zone).format(labelFormatter)
                val layoutResult = textMeasurer.measure(
                    text = tickLabel,
                    style = labelAxisTickStyle
                )
                // Labels start 4.dp right of their tick, and the clamp keeps the last labels from
                // running past the right edge.
                val labelX = x + 4.dp.toPx()
                drawText(
                    textLayoutResult = layoutResult,
                    topLeft = Offset(
                        labelX.coerceIn(
                            0f,
                            (size.width - layoutResult.size.width).coerceAtLeast(0f)
                        ), axisLabelBaselineY - layoutResult.firstBaseline
                    ),
                )
            }
        }

        // 수직 가이드 라인 (세로선) 그리기
        ticks.forEach { time ->
            val x = xOf(time)
            if (x in 0f..size.width) {
                drawLine(labelAxisTickStyle.color, Offset(x, topAreaPx), Offset(x, gridEndY), strokeWidth = 1f)
            }
        }

        // 수평 구분선 (가로선) 그리기
        for (i in 1 until laneCount) {
            // Separators go only between rows, so a single lane draws none.
            val y = topAreaPx + rowHeightPx * i
            drawLine(labelAxisTickStyle.color, Offset(0f, y), Offset(size.width, y), strokeWidth = 1f)
        }

        // The first lane is drawn in the bottom row: with 3 lanes, index 0 uses rowIndex 2.
        state.lanes.forEachIndexed { index, lane ->
            val rowIndex = laneCount - 1 - index
            val rowTop = topAreaPx + rowHeightPx * rowIndex
            // The bar starts below the lane name, whose baseline is 15.3.dp from the row top.
            val barTop = rowTop + 20.5.dp.toPx()
            val laneColor = lane.color.composeColor(isDark)

            for (window in lane.windows) {
                val windowLeft = xOf(window.start).coerceIn(0f, size.width)
                val windowRight = xOf(window.end).coerceIn(0f, size.width)
                if (windowRight <= windowLeft) continue

                val alpha = if (window.type == ToleranceType.FULL) 1.0f else 0.5f
                drawRoundRect(
                    color = laneColor.copy(alpha = alpha),
                    topLeft = Offset(windowLeft, barTop),
                    size = Size(windowRight - windowLeft, barHeightPx),
                    cornerRadius = CornerRadius(barHeightPx / 2f),
                )
            }

            // The name is drawn after the row's windows at x = 0, so it paints over any bar near
            // the left edge.
            val laneLabel = textMeasurer.measure(
                text = lane.name,
                style = labelTimeStyle
            )
            
            // 라벨 기준선은 행 상단에서 15.3dp 아래
            drawText(
                textLayoutResult = laneLabel,
                topLeft = Offset(0f, rowTop + 15.3.dp.toPx() - laneLabel.firstBaseline),
            )
        }

        // 가로선 아래 라벨 그리기
        val bottomLabelY = gridEndY + 15.3.dp.toPx()
        // Repeats the top tick labels below the grid, with their baselines 15.3.dp under the last
        // row.
        ticks.forEach { time ->
            val x = xOf(time)
            if (x in 0f..size.width) {
                val tickLabel = time.atZone(zone).format(labelFormatter)
                val layoutResult = textMeasurer.measure(
                    text = tickLabel,
                    style = labelAxisTickStyle
                )
                val labelX = x + 4.dp.toPx()
                drawText(
                    textLayoutResult = layoutResult,
                    topLeft = Offset(
                        labelX.coerceIn(
                            0f,
                            (size.width - layoutResult.size.width).coerceAtLeast(0f)
                        ), bottomLabelY - layoutResult.firstBaseline
                    ),
                )
            }
        }

        // 현재 세로선 그리기
        val now = state.now
        if (!now.isBefore(state.axisStart) && !now.isAfter(state.axisEnd)) {
            val x = xOf(now)
            // Unlike ToleranceChart, the now line spans only the grid rows and has rounded ends.
            drawLine(
                foreground,
                Offset(x, topAreaPx),
                Offset(x, gridEndY),
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round)

            val label = textMeasurer.measure(
                text = "현재",
                style = TextStyle(
                    color = background,
                    fontSize = labelAxisTickStyle.fontSize,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // 둥근 모서리 배경 박스 그리기
            val badgePaddingX = (label.size.width * 1.2f)
            val badgePaddingY = (label.size.height * 1.2f)
            // The badge is 1.2 times the text size in each direction; text measuring 24×16px gives
            // a 28.8×19.2px badge.
            val badgeWidth = badgePaddingX
            val badgeHeight = badgePaddingY
            val badgeLeft = (x - badgeWidth / 2f).coerceIn(0f, (size.width - badgeWidth).coerceAtLeast(0f))

            // The badge sits at the top of the grid over the now line, clamped horizontally like
            // the line's label in ToleranceChart.
            drawRoundRect(
                color = foreground,
                topLeft = Offset(badgeLeft, topAreaPx),
                size = Size(badgeWidth, badgeHeight),
                cornerRadius = CornerRadius(3.dp.toPx()),
            )
            drawText(
                textLayoutResult = label,
                topLeft = Offset(
                    x = badgeLeft + (badgeWidth - label.size.width) / 2f, // 수평 중앙
                    y = topAreaPx + (badgeHeight - label.size.height) / 2f // 수직 중앙
                ),
            )
        }
    }
}

/**
 * 버킷별 가장 많이 쓴 성분의 스택 막대. 막대 위치는 각 버킷의 index로 정해지고,
 * 높이는 [maxTotal]로 정규화되며, 세그먼트는 개수에 비례해 아래에서 위로 쌓인다.
 */
@Composable
fun WeeklyStackedBarChart(
    buckets: List<MostUsedBucket>,
    maxTotal: Int,
    modifier: Modifier = Modifier,
) {
    if (buckets.isEmpty() || maxTotal <= 0) return
    // The column count is the largest index plus one, so missing indices leave empty columns;
    // indices 0 to 6 give 7 columns.
    val columnCount = (buckets.maxOf { it.index } + 1).coerceAtLeast(1)
    val isDark = isSystemInDarkTheme()
    Canvas(modifier.fillMaxWidth().height(160.dp)) {
        val colWidth = size.width / columnCount
        // Bar width is 70% of a column, held between 2.dp and 12.dp; the corner radius of half the
        // width gives the bars round ends.
        val barWidth = (colWidth * 0.7f).coerceIn(2.dp.toPx(), 12.dp.toPx())
        val chartHeight = size.height
        for (bucket in buckets) {
            // The total is summed from the segment counts, and bars whose counts sum to zero are
            // skipped.
            val total = bucket.segments.sumOf { it.count }
            if (total <= 0) continue
            // There is no label strip, so a bar at maxTotal fills the full height; total 5 with
            // maxTotal 10 fills half.
            val barH = chartHeight * (total.toFloat() / maxTotal)
            val centerX = bucket.index * colWidth + colWidth / 2f
            val left = centerX - barWidth / 2f
            val shapePath = Path().apply {
                addRoundRect(
                    RoundRect(
                        left,
                        size.height - barH,
                        left + barWidth,
                        size.height,
                        CornerRadius(barWidth / 2f),
                    ),
                )
            }
            clipPath(shapePath) {
                var segBottom = size.height
                for (seg in bucket.segments) {
                    // Each segment takes count/total of the bar from the bottom up; counts 2 and 3
                    // in an 80px bar give 32px, then 48px.
                    val segH = seg.count.toFloat() / total * barH
                    val segTop = segBottom - segH
                    drawRect(
                        color = seg.color.composeColor(isDark),
                        topLeft = Offset(left, segTop),
                        size = Size(barWidth, segH),
                    )
                    segBottom = segTop
                }
            }
        }
    }
}

/**
 * Steps by calendar units in the time's own zone, keeping the local time of day. Ticks that start
 * on day 1 stay on day 1 after month or year steps.
 */
fun toleranceAdvance(unit: ToleranceTickUnit, time: java.time.ZonedDateTime): java.time.ZonedDateTime =
    when (unit) {
        ToleranceTickUnit.WEEK  -> time.plusWeeks(1)
        ToleranceTickUnit.MONTH -> time.plusMonths(1)
        ToleranceTickUnit.YEAR  -> time.plusYears(1)
    }

/** Spacing of the date ticks of [ToleranceChartWithAxis]. */
enum class ToleranceTickUnit { WEEK, MONTH, YEAR }
