/*
 * Draws one duration shape per matched administration route of a substance on a shared time axis
 * that starts at zeroInstant, with hour labels and a drag cursor that shows elapsed time. Route
 * entries are matched by name to AdministrationRoute and turned into DurationPhases in seconds.
 * The longest end of those phases sets totalSec, which converts seconds into pixels for every
 * drawn element. Routes with a comeup get a trapezoid, and routes without one get a filled bell
 * with a dashed outline. The pointer gesture writes dragPosition, and together with the width
 * recorded by onSizeChanged it recomputes dragLabel for the tooltip.
 */
package com.cybenex.kjournal.ui.substances

import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.format.DateFormat
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.data.substances.rangeSeconds
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.roundToInt

/** 성분 카드상의 단순 Onset-Comeup-Peak-Offset 도형. */
@Composable
fun SubstanceDurationChart(
    substance: SubstanceDto,
    zeroInstant: Instant,
    modifier: Modifier = Modifier,
) {
    val isDark = isSystemInDarkTheme()
    val context = LocalContext.current
    // is24Hour selects between the "H" and "h" hour patterns at the formatter below.
    val is24Hour = DateFormat.is24HourFormat(context)
    // 정의된 ROA 만 수집 — phases 와 1:1 로 매칭
    val roas = remember(substance) {
        // Names are trimmed, upper-cased and have spaces replaced by underscores before an exact
        // comparison with enum names, so "x y" becomes "X_Y"; unmatched names are dropped, so roas
        // can be shorter than substance.roas.
        substance.roas.mapNotNull { roa ->
            val route = roa.name
                ?.trim()?.uppercase()?.replace(' ', '_')
                ?.let { name -> AdministrationRoute.entries.firstOrNull { it.name == name } }
            route?.let { it to roa.duration }
        }
    }
    // With no matched route nothing is drawn and the remaining remember calls are skipped.
    if (roas.isEmpty()) return
    // 페이즈 초 — duration 이 없거나 onset 을 해석할 수 없는 ROA 는 null 슬롯
    val phases = remember(roas) {
        // phases keeps exactly one slot per roas entry in the same order, which lets the drawing
        // loop pair phases[idx] with routeOrder[idx].
        roas.map { (_, dur) ->
            if (dur == null) return@map null
            // Without an onset midpoint the route gets a null slot and is skipped both in totalSec
            // and when drawing.
            val onset = dur.onset.rangeMid() ?: return@map null
            // comeup 이 없으면 부드러운 곡선으로 표시
            val smooth = dur.comeup == null
            val comeup = dur.comeup.rangeMid() ?: 0f
            val peak = dur.peak.rangeMid() ?: 0f
            // For smooth routes curveEnd is the upper bound of the total range, which can reach
            // past endSeconds; otherwise it is 0.
            val curveEnd = if (smooth) dur.total.rangeSeconds()?.last?.toFloat() ?: 0f else 0f
            // When offset has no midpoint it is derived from the total midpoint minus the other
            // phases, floored at 0; for example, total 14400 with onset 1800, comeup 1800 and peak
            // 3600 gives an offset of 7200.
            DurationPhases(
                onset = onset,
                comeup = comeup,
                peak = peak,
                offset = dur.offset.rangeMid()
                    ?: dur.total.rangeMid()?.let { (it - onset - comeup - peak).coerceAtLeast(0f) }
                    ?: 0f,
                smooth = smooth,
                curveEnd = curveEnd,
                totalMid = if (smooth) dur.total.rangeMid() ?: curveEnd else 0f,
            )
        }
    }
    // Returning when every slot is null guarantees that ends.max() in totalSec gets a non-empty
    // list.
    if (phases.isEmpty() || phases.none { it != null }) return
    // The axis spans the latest phase or curve end plus 600 s, never less than 7200 s. For example,
    // a 5400 s end gives 7200 and a 9000 s end gives 9600. ends.max() needs the null check above to
    // leave at least one entry.
    val totalSec = remember(phases) {
        val ends = phases.filterNotNull().map { maxOf(it.endSeconds, it.curveEnd) }
        (ends.max() + 600f).coerceAtLeast(7200f)
    }
    val labelColor = if (isDark) Color.White else Color.Black
    val density = LocalDensity.current
    // This Android Paint is used for nativeCanvas text; its size is converted from dp with the
    // current density, and it is rebuilt when the theme colour or density changes.
    val labelPaint = remember(labelColor, density) {
        Paint().apply {
            color = labelColor.toArgb()
            isAntiAlias = true
            textSize = with(density) { HourLabelTextSize.dp.toPx() }
            textAlign = Paint.Align.CENTER
        }
    }
    val hourFormatter = remember(is24Hour) {
        DateTimeFormatter.ofPattern(if (is24Hour) "H" else "h", Locale.getDefault())
    }

    // ROA 순서 — fill 인덱스 매칭용
    val routeOrder = remember(roas) { roas.map { it.first } }

    var dragPosition by remember { mutableStateOf<Offset?>(null) }
    var chartWidthPx by remember { mutableIntStateOf(0) }
    // The x position is mapped to a fraction of the width and then to seconds on the axis; for
    // example, width 1000, totalSec 7200 and x 625 give 4500 s, so h=1, m=15 and the label "1시간
    // 15분 뒤". Anything under 60 s gives "시작", and the label is null before the width is measured
    // or when no pointer is down.
    val dragLabel = remember(dragPosition, chartWidthPx, totalSec) {
        val pos = dragPosition ?: return@remember null
        if (chartWidthPx <= 0) return@remember null
        val frac = (pos.x.coerceIn(0f, chartWidthPx.toFloat()) / chartWidthPx)
        val elapsedSec = (frac * totalSec).toLong().coerceAtLeast(0L)
        val h = elapsedSec / 3600
        val m = (elapsedSec % 3600) / 60
        when {
            h > 0 && m > 0 -> "${h}시간 ${m}분 뒤"
            h > 0 -> "${h}시간 뒤"
            m > 0 -> "${m}분 뒤"
            else -> "시작"
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height((ChartHeight + ChartBottomExtent).dp)
            .onSizeChanged { chartWidthPx = it.width }
            .pointerInput(roas, totalSec) {
                // Only the first pointer is followed, by its id; when it lifts or disappears,
                // dragPosition is cleared, which hides the cursor and tooltip.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    dragPosition = down.position
                    down.consume()
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Main)
                        val change = event.changes.firstOrNull { it.id == down.id }
                        if (change == null || !change.pressed) {
                            dragPosition = null
                            break
                        }
                        dragPosition = change.position
                        change.consume()
                    }
                }
            },
    ) {
        val currentPos = dragPosition
        // The axis fills the full width; for example, 1080 px over 7200 s gives 0.15 px per
        // second.
        val pxPerSec = size.width / totalSec.coerceAtLeast(1f)
        val baselineY = ShapeBaseline.dp.toPx()
        val hourTopY = HourLabelTopBaseline.dp.toPx()
        val hourBottomY = HourLabelBottomBaseline.dp.toPx()
        // The shape top lies one label text size plus 6 dp below the top hour baseline, which
        // keeps the shapes under the upper labels.
        val peakY = labelPaint.textSize + hourTopY + 6.dp.toPx()

        // ROA 별 도형 — routeOrder 와 phases 는 인덱스가 같다.
        phases.forEachIndexed { idx, ph ->
            if (ph == null) return@forEachIndexed
            // AdministrationRoute 선언 순서별 색
            val routeColor = when (routeOrder[idx].ordinal) {
                0 -> AdaptiveColor.BLUE
                1 -> AdaptiveColor.INDIGO
                2 -> AdaptiveColor.CYAN
                3 -> AdaptiveColor.PURPLE
                4 -> AdaptiveColor.GREEN
                5 -> AdaptiveColor.GREEN
                6 -> AdaptiveColor.PINK
                7 -> AdaptiveColor.BROWN
                8 -> AdaptiveColor.TEAL
                9 -> AdaptiveColor.MINT
                10 -> AdaptiveColor.RED
                else -> throw NoWhenBranchMatchedException()
            }
            val threshold = routeColor.composeColor(isDark)
            val scaleFactor = pxPerSec
            // Phase ends are cumulative x positions; at 0.15 px/s, onset 1800, comeup 1200 and
            // peak 3600 give 270, 450 and 990 px.
            val onsetEnd = ph.onset * scaleFactor
            val comeupEnd = onsetEnd + ph.comeup * scaleFactor
            val peakEnd = comeupEnd + ph.peak * scaleFactor
            // A smooth route ends at curveEnd when that is positive and at endSeconds otherwise; a
            // trapezoid ends at peakEnd plus the scaled offset.
            val smoothEnd = if (ph.curveEnd > 0f) ph.curveEnd else ph.endSeconds
            val rocaEnd =
                if (ph.smooth && smoothEnd > 0f) smoothEnd * scaleFactor
                else peakEnd + ph.offset * scaleFactor

            if (ph.smooth) {
                // Smooth — onset 구간 직선 baseline, 그 후 중앙 peak 를 가진 bell
                // curve 로 0 까지 부드럽게 회귀. 반투명 fill + 점선 edges.
                val totalW = rocaEnd.coerceAtLeast(1f)
                // The bell's top is always at half the shape width, whatever the comeup or peak
                // values; for example, rocaEnd 600 and onsetEnd 150 give peakX 150, peakCx 300 and
                // control points at 225 and 450.
                val peakX = (onsetEnd).coerceIn(0f, totalW)
                val w = totalW
                val peakCx = w / 2f
                val control1X = (peakX + peakCx) / 2f
                val control2X = (peakCx + w) / 2f

                // fill — onset 직선 + peak bell curve
                val bellPath = Path().apply {
                    moveTo(0f, baselineY)
                    // onset 구간 직선 baseline
                    lineTo(peakX, baselineY)
                    // onset 끝에서 peak(중심) 까지 quad bezier
                    quadraticTo(control1X, peakY, peakCx, peakY)
                    // peak 에서 더 멀리 가며 baseline 로 회귀
                    quadraticTo(control2X, peakY, w, baselineY)
                    // Closing the path joins the end back to the start along the baseline, so the
                    // fill covers only the area under the bell.
                    close()
                }
                drawPath(bellPath, threshold.copy(alpha = 0.25f), style = Fill)

                // onset 직선 baseline (실선)
                val lineW = SmoothCurveStrokeWidth.dp.toPx()
                // The solid onset segment is drawn only when the onset has a non-zero width.
                if (peakX > 0f) {
                    drawLine(threshold, Offset(0f, baselineY), Offset(peakX, baselineY), lineW)
                }
                // 곡선 자체 — 부드러운 bell, 점선
                val stroke = SmoothCurveStrokeWidth.dp.toPx()
                // This stroke starts at the onset end, so the onset stays solid and only the bell
                // is dashed.
                drawPath(
                    Path().apply {
                        moveTo(peakX, baselineY)
                        quadraticTo(control1X, peakY, peakCx, peakY)
                        quadraticTo(control2X, peakY, w, baselineY)
                    },
                    threshold,
                    style = Stroke(
                        width = stroke,
                        pathEffect = DashPathEffect(
                            floatArrayOf(
                                SmoothCurveDashOn.dp.toPx(),
                                SmoothCurveDashOff.dp.toPx(),
                            ),
                            0f,
                        ).toComposePathEffect(),
                    ),
                )
            } else {
                // 사다리꼴 도형 — baseline → onset → comeup 사선 → peak → offset 사선 → baseline
                val path = Path().apply {
                    // The path is left open: the fill closes it implicitly, while the stroke
                    // leaves the bottom edge undrawn.
                    moveTo(0f, baselineY)
                    lineTo(onsetEnd, baselineY)
                    lineTo(comeupEnd, peakY)
                    lineTo(peakEnd, peakY)
                    lineTo(rocaEnd, baselineY)
                }
                drawPath(path, threshold.copy(alpha = 0.25f), style = Fill)
                val sw = CurveStrokeWidth.dp.toPx() // 굵기
                val cd = ShapeCornerRadius.dp.toPx() // 모서리 둥글게
                // CornerPathEffect rounds each corner of the outline with a radius of cd.
                drawPath(
                    path,
                    threshold,
                    style = Stroke(
                        width = sw,
                        pathEffect = CornerPathEffect(cd).toComposePathEffect(),
                    ),
                )
            }
            // ROA 별 baseline 시작 점
            drawCircle(threshold, DotRadius.dp.toPx(), Offset(0f, baselineY))
        }

        // x축 정각 눈금
        val zone = ZoneId.systemDefault()
        // stepHours is the number of hours that spans about 80 px; for example, 300 px over 36000
        // s is 30 px per hour, so 80/30 rounds to 3, and wide charts fall to the minimum of 1.
        val minPx = 80f
        val stepHours = (minPx / (3600f * pxPerSec)).roundToInt().coerceAtLeast(1)
        // The first tick is the first whole hour at or after zeroInstant in the system zone, so
        // 14:20 starts at 15:00 while exactly 14:00 stays. Later ticks step from that hour, not
        // from multiples of stepHours.
        var cur = zeroInstant.atZone(zone).truncatedTo(ChronoUnit.HOURS)
        if (cur.toInstant() < zeroInstant) cur = cur.plusHours(1)

        while (true) {
            val elapsed = (cur.toInstant().toEpochMilli() - zeroInstant.toEpochMilli()) / 1000f
            // Ticks stop once they pass the axis end; each label is drawn at both the top and
            // bottom baselines.
            if (elapsed > totalSec) break
            val tickX = elapsed * pxPerSec
            val label = hourFormatter.format(cur)
            drawContext.canvas.nativeCanvas.drawText(label, tickX, hourTopY, labelPaint)
            drawContext.canvas.nativeCanvas.drawText(label, tickX, hourBottomY, labelPaint)
            cur = cur.plusHours(stepHours.toLong())
        }

        // 손가락 드래그 — 위치 세로선 + 시간 토스트
        if (currentPos != null && dragLabel != null) {
            val cursorColor = if (isDark) Color.White else Color.Black
            val labelBg = if (isDark) Color.Black else Color.White
            // The cursor is clamped to the canvas, and its line runs from the top label baseline
            // down to the shape baseline.
            val cursorX = currentPos.x.coerceIn(0f, size.width)
            // 첫 눈금선 ~ baseline/곡선 시작 세로선.
            drawLine(
                color = cursorColor,
                start = Offset(cursorX, hourTopY),
                end = Offset(cursorX, baselineY),
                strokeWidth = DragCursorStrokeWidth.dp.toPx(),
            )
            // 손가락 위치 기준으로 둥근 사각형 + 텍스트.
            val bgPaint = Paint().apply {
                // bgPaint draws the tooltip text in labelBg, while the box behind it uses
                // cursorColor, giving inverted contrast.
                color = labelBg.toArgb()
                isAntiAlias = true
                textSize = DragTooltipTextSize.dp.toPx()
                textAlign = Paint.Align.CENTER
            }
            val fm = bgPaint.fontMetrics
            val textWidth = bgPaint.measureText(dragLabel)
            val textH = fm.bottom - fm.top
            // The box is 35% larger than the text in both directions.
            val rectW = textWidth * 1.35f
            val rectH = textH * 1.35f
            val halfW = rectW / 2f
            // The upper bound is raised to at least halfW so coerceIn never gets a minimum above
            // its maximum when the box is wider than the canvas.
            val centerX = cursorX.coerceIn(halfW, (size.width - halfW).coerceAtLeast(halfW))
            val halfH = rectH / 2f
            // The tooltip sits 43 dp above the finger and is clamped vertically in the same way.
            val centerY = (currentPos.y - DragTooltipFingerOffset.dp.toPx())
                .coerceIn(halfH, (size.height - halfH).coerceAtLeast(halfH))
            drawRoundRect(
                color = cursorColor,
                topLeft = Offset(centerX - halfW, centerY - halfH),
                size = Size(rectW, rectH),
                cornerRadius = CornerRadius(15f, 15f),
            )
            // Subtracting half of ascent plus descent from the baseline centres the text
            // vertically on centerY.
            drawContext.canvas.nativeCanvas.drawText(
                dragLabel,
                centerX,
                centerY - (fm.ascent + fm.descent) / 2f,
                bgPaint,
            )
        }
    }
}

/**
 * Holds a route's phase lengths in seconds, together with the smooth flag and, for smooth routes,
 * curveEnd and totalMid.
 */
private data class DurationPhases(
    val onset: Float,
    val comeup: Float,
    val peak: Float,
    val offset: Float,
    val smooth: Boolean = false,
    val curveEnd: Float = 0f,
    val totalMid: Float = 0f,
) {
    /**
     * endSeconds is the sum of the four phases; for example, 1800+1200+3600+5400 gives 12000.
     */
    val endSeconds: Float get() = onset + comeup + peak + offset
}

/**
 * These values are dp and are converted with toPx at draw time; the canvas height is this baseline
 * plus ChartBottomExtent, 206 dp in total.
 */
private const val HourLabelBottomBaseline = 200f
private const val ChartHeight = HourLabelBottomBaseline
private const val HourLabelTopBaseline = 12f
private const val HourLabelTextSize = 11f
private const val ChartBottomExtent = 6f
private const val DotRadius = 7f
private const val CurveStrokeWidth = 5f
private const val ShapeBaseline = 185f
private const val ShapeCornerRadius = 15f // 곡선 둥근 처리
private const val DragCursorStrokeWidth = 4f
private const val DragTooltipTextSize = 18f
private const val DragTooltipFingerOffset = 43f // 시간 표시 위치 오프셋.
private const val SmoothCurveStrokeWidth = 5f // 부드러운 곡선 스트로크 너비
private const val SmoothCurveDashOn = 15f // 점선 길이
private const val SmoothCurveDashOff = 20f // 점선 간격

// 범위(초)의 중간값
private fun DurationRangeDto?.rangeMid(): Float? = rangeSeconds()?.let { ((it.first + it.last) / 2f) }
