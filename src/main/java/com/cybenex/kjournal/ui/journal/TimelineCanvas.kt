/*
 * Draws a journal timeline on a Compose Canvas: substance shapes as filled and outlined paths,
 * note lines, rating labels, hour labels, a live current-time marker, and a drag cursor with a
 * time tooltip. The composable derives one readout state, from the drag position or else from the
 * clock, and reports it to the caller through a LaunchedEffect. The draw lambda then reads the
 * same drag and readout state. Seconds become x pixels through a pxPerSecond scale computed on
 * each draw pass, which buildShapePath also uses. Text is drawn on the native canvas with Paint
 * objects from textPaint.
 */
package com.cybenex.kjournal.ui.journal

import android.graphics.Paint
import android.text.format.DateFormat
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Every size below is in dp and is turned into pixels with .dp or .dp.toPx() where it is used.
 */
internal val DefaultTimelineCanvasHeight = 206f
internal val CanvasHorizontalInset = 10f
internal val DotRadius = 7f
internal val CurveStrokeWidth = 5f
internal val ShapeCornerRadius = 15f
/**
 * Dash on and off lengths, used only for the outlines of smooth shapes.
 */
internal val IncompleteDash = floatArrayOf(3f, 6f)
internal val NowLineStrokeWidth = 4f
internal val NowLabelTextSize = 12f
internal val NowLabelCornerRadius = 8f
internal val DragCursorStrokeWidth = NowLineStrokeWidth
internal val DragTooltipTextSize = 18f
/**
 * Lifts the tooltip above the touch point so the finger does not cover it.
 */
internal val DragTooltipFingerOffset = 43f

/** Draws a timeline. Dragging shows a readout at the touched time. */
@Composable
fun TimelineCanvas(
  timeline: JournalTimeline,
  modifier: Modifier = Modifier,
  height: Dp = DefaultTimelineCanvasHeight.dp,
  onReadoutChange: ((TimelineReadoutState?) -> Unit)?,
) {
  // An empty timeline composes nothing, so onReadoutChange is not called at all in that case.
  if (!timeline.hasContent) return
  val context = LocalContext.current
  val isDark = isSystemInDarkTheme()
  val is24Hour = DateFormat.is24HourFormat(context)
  val contrast = if (isDark) Color.White else Color.Black
  val fillContrast = if (isDark) Color.Black else Color.White
  val onSurface = MaterialTheme.colorScheme.onSurface
  val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant

  // The loop runs in a coroutine tied to the composition, so the now marker and readout move in
  // 30-second steps without any input.
  val currentTime by produceState(initialValue = Instant.now()) {
    while (true) {
      value = Instant.now()
      delay(30_000)
    }
  }
  var dragPosition by remember { mutableStateOf<Offset?>(null) }
  var canvasWidth by remember { mutableIntStateOf(0) }
  // Recomputed whenever a key changes, and a drag always takes priority over the clock.
  val readout = remember(timeline, dragPosition, canvasWidth, currentTime) {
    when {
      dragPosition != null && canvasWidth > 0 -> {
        val width = canvasWidth.toFloat()
        // The x position is clamped to the canvas and scaled to seconds. For example, a width of
        // 1000 px, a drag at x = 250 and a duration of 7200 s give 1800 s after start.
        val relativeSeconds =
          (dragPosition!!.x.coerceIn(0f, width) / width * timeline.durationSeconds).toLong()
        TimelineReadoutState(
          TimelineReadout(
            timeline.start.plusSeconds(relativeSeconds),
            timeline.readoutAt(relativeSeconds.toFloat()),
          ),
          false,
        )
      }
      // Without a drag, a readout exists only while the clock lies inside the timeline, and it is
      // flagged as now.
      timeline.containsInstant(currentTime) -> {
        val relativeSeconds = timeline.secondsOf(currentTime).toLong()
        TimelineReadoutState(
          TimelineReadout(currentTime, timeline.readoutAt(relativeSeconds.toFloat())),
          true,
        )
      }
      else -> null
    }
  }
  // Keyed on the readout, so the callback fires once per distinct value, including null after a
  // drag ends outside the range.
  LaunchedEffect(readout) { onReadoutChange?.invoke(readout) }
  // onSizeChanged comes after padding, so canvasWidth is the inner width that matches size.width
  // in the draw scope.
  Canvas(
    modifier
      .fillMaxWidth()
      .padding(horizontal = CanvasHorizontalInset.dp)
      .height(height)
      .onSizeChanged { canvasWidth = it.width }
      // Dragging moves the readout cursor along the time axis.
      .pointerInput(timeline) {
        // Keyed on timeline, so gesture detection restarts for a new timeline. Ending or
        // cancelling a drag clears it, which sends the readout back to the clock.
        detectDragGestures(
          onDragStart = { dragPosition = it },
          onDragEnd = { dragPosition = null },
          onDragCancel = { dragPosition = null },
          onDrag = { change, _ -> dragPosition = change.position },
        )
      },
  ) {
    // Copied to a local so the null checks below hold for this draw pass.
    val drag = dragPosition
    // The tooltip text exists only for drag readouts and is a short time in the default locale.
    val tooltipTime = readout?.takeUnless(TimelineReadoutState::isNow)
      ?.let {
        java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())
          .format(Date.from(it.readout.instant))
      }
    // Clamped to at least one second so an empty duration cannot divide by zero.
    val durationSeconds = timeline.durationSeconds.coerceAtLeast(1f)
    val pxPerSecond = size.width / durationSeconds
    // These are fractions of the canvas height. At a height of 206 px they give a baseline at 185,
    // a shape top at 12 and bottom labels at 200.
    val centerY = size.height * 0.89805824f
    val shapeTop = size.height * 0.058252428f
    val timeLabelY = size.height * 0.9708738f
    val zone = ZoneId.systemDefault()

    // Predefine drawing resources used repeatedly.
    val textColor = contrast.toArgb()
    // Paints are rebuilt on each draw pass.
    val timeTextPaint = textPaint(textColor, 11.dp.toPx(), Paint.Align.CENTER)
    val eventTextPaint = textPaint(onSurface.toArgb(), 12.dp.toPx(), Paint.Align.LEFT)
    val noteTextPaint = textPaint(onSurfaceVariant.toArgb(), 11.dp.toPx(), Paint.Align.LEFT)
    val lineDashIntervals =
      floatArrayOf(IncompleteDash[0].dp.toPx(), IncompleteDash[1].dp.toPx())
    // The highest point of curves stays below the hour labels, with a small gap.
    val shapeClip = shapeTop + 11.dp.toPx() + 6.dp.toPx()

    // 1. Substance shapes: translucent fill, then outline and start dot
    timeline.substances.forEach { substance ->
      val color = substance.adaptiveColor.composeColor(isDark)

      // All of a substance's shapes are merged into one path, so the 25% fill is blended once and
      // overlaps do not darken.
      val fillPath = Path()
      var hasFill = false
      substance.shapes.forEach { shape ->
        val shapePath = buildShapePath(shape, centerY, pxPerSecond, shapeClip)
        if (shapePath != null) {
          fillPath.addPath(shapePath)
          hasFill = true
        }
      }
      if (hasFill) {
        drawPath(fillPath, color.copy(alpha = 0.25f), style = Fill)
      }

      // The second pass strokes outlines over the fills. Shapes too narrow for a path get only a
      // start dot.
      substance.shapes.forEach { shape ->
        val absoluteStartX = shape.startSeconds * pxPerSecond
        val path = buildShapePath(shape, centerY, pxPerSecond, shapeClip) ?: run {
          drawCircle(color, DotRadius.dp.toPx(), Offset(absoluteStartX, centerY))
          return@forEach
        }
        val strokeWidth = CurveStrokeWidth.dp.toPx()

        // Smooth shapes are dashed, and the others get rounded corners.
        if (shape.smooth) {
          drawPath(
            path,
            color,
            style = Stroke(
              width = strokeWidth,
              pathEffect = PathEffect.dashPathEffect(lineDashIntervals, phase = 0f),
            ),
          )
        } else {
          drawPath(
            path,
            color,
            style = Stroke(
              width = strokeWidth,
              pathEffect = PathEffect.cornerPathEffect(ShapeCornerRadius.dp.toPx()),
            ),
          )
        }

        // Start point dot.
        drawCircle(color, DotRadius.dp.toPx(), Offset(absoluteStartX, centerY))
      }
    }

    // 2. Notes: thin line + text above
    timeline.timedNotes.forEach { marker ->
      val x = marker.seconds * pxPerSecond
      // Each note line runs from shapeTop down to the baseline.
      drawLine(
        onSurfaceVariant,
        Offset(x, shapeTop),
        Offset(x, centerY),
        strokeWidth = 3.dp.toPx(),
      )
      // Label text starts at the line and sits 4 dp above shapeTop.
      if (marker.label.isNotBlank()) {
        drawContext.canvas.nativeCanvas.drawText(
          marker.label,
          x,
          shapeTop - 4.dp.toPx(),
          noteTextPaint,
        )
      }
    }

    // 3. Ratings: text on the base line
    timeline.ratings.forEach { marker ->
      drawContext.canvas.nativeCanvas.drawText(
        marker.label,
        marker.seconds * pxPerSecond,
        centerY,
        eventTextPaint,
      )
    }

    // 4. Hour labels
    val effectiveDurationSeconds = timeline.durationSeconds.coerceAtLeast(1f)
    // The step aims for about 80 px between labels. On a 1000 px canvas, 12 h gives about 83 px
    // per hour and a step of 1, while 48 h gives about 21 px per hour and a step of 4.
    val pxPerHour = size.width / effectiveDurationSeconds * 3_600f
    val labelStepHours = if (pxPerHour.isFinite() && pxPerHour > 0f) {
      max(1, (80f / pxPerHour).roundToInt())
    } else {
      1
    }
    val xOf = { seconds: Float -> seconds * pxPerSecond }

    val hourLabelFormatter =
      DateTimeFormatter.ofPattern(if (is24Hour) "H" else "h", Locale.getDefault())

    // Draw time labels every labelStepHours hours.
    var hourCursor = timeline.start.atZone(zone).truncatedTo(ChronoUnit.HOURS)
    // Truncation gives the hour at or before start, so it is moved forward when it falls before
    // start.
    if (hourCursor.toInstant() < timeline.start) hourCursor = hourCursor.plusHours(1L)
    // The end is inclusive. Labels step from the first whole hour, not from multiples of the step,
    // and each is drawn both above and below.
    while (timeline.secondsOf(hourCursor.toInstant()) <= effectiveDurationSeconds) {
      val x = xOf(timeline.secondsOf(hourCursor.toInstant()))
      val hourText = hourLabelFormatter.format(hourCursor)

      drawContext.canvas.nativeCanvas.drawText(hourText, x, shapeTop, timeTextPaint)
      drawContext.canvas.nativeCanvas.drawText(hourText, x, timeLabelY, timeTextPaint)

      hourCursor = hourCursor.plusHours(labelStepHours.toLong())
    }

    // 5. Current-time marker (line with a label)
    val nowSeconds = timeline.secondsOf(currentTime)
    // The now marker is hidden during a drag, when the cursor takes its place.
    if (drag == null && nowSeconds in 0f..effectiveDurationSeconds) {
      val nowX = xOf(nowSeconds)

      val nowPaint = textPaint(fillContrast.toArgb(), NowLabelTextSize.dp.toPx(), Paint.Align.CENTER)
      val textMetrics = nowPaint.fontMetrics
      // The label box is 20% wider than the text and 1.2 times the line height tall.
      val textWidth = nowPaint.measureText("현재") * 1.2f
      val padY = (textMetrics.bottom - textMetrics.top) * 1.2f

      val labelTop = size.height * 0.15048544f
      val labelCorner = NowLabelCornerRadius.dp.toPx()
      // coerceAtLeast keeps the range valid when the canvas is narrower than the label, because
      // coerceIn throws when min is greater than max.
      val labelCenter = nowX.coerceIn(textWidth / 2f, (size.width - textWidth / 2f).coerceAtLeast(textWidth / 2f))

      // The line starts below the label box and ends at the baseline.
      drawLine(
        contrast,
        Offset(nowX, size.height * 0.2645631f),
        Offset(nowX, centerY),
        strokeWidth = NowLineStrokeWidth.dp.toPx(),
      )
      drawRoundRect(
        contrast,
        Offset(labelCenter - textWidth / 2f, labelTop),
        Size(textWidth, padY),
        cornerRadius = CornerRadius(labelCorner, labelCorner),
      )
      // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on the
      // box's middle.
      drawContext.canvas.nativeCanvas.drawText(
        "현재",
        labelCenter,
        labelTop + padY / 2f - (textMetrics.ascent + textMetrics.descent) / 2f,
        nowPaint,
      )
    }

    // 6. Time readout shown while dragging
    if (drag != null && tooltipTime != null) {
      // Clamped so a finger past the edge keeps the cursor on the canvas.
      val safeX = drag.x.coerceIn(0f, size.width)
      drawLine(
        contrast,
        Offset(safeX, shapeTop),
        Offset(safeX, centerY),
        strokeWidth = DragCursorStrokeWidth.dp.toPx(),
      )

      val tooltipPaint = textPaint(fillContrast.toArgb(), DragTooltipTextSize.dp.toPx(), Paint.Align.CENTER)
      val tooltipMetrics = tooltipPaint.fontMetrics
      val tooltipWidth = tooltipPaint.measureText(tooltipTime)
      // Adds 35% padding around the measured text.
      val tooltipWidthFinal = tooltipWidth * 1.35f
      val tooltipHeight = (tooltipMetrics.bottom - tooltipMetrics.top) * 1.35f
      val clampedTooltipX = safeX.coerceIn(
        tooltipWidthFinal / 2f,
        (size.width - tooltipWidthFinal / 2f).coerceAtLeast(tooltipWidthFinal / 2f),
      )
      // The tooltip is centred above the finger and clamped vertically, using the same guard
      // against an empty range.
      val tooltipY = (drag.y - DragTooltipFingerOffset.dp.toPx()).coerceIn(
        tooltipHeight / 2f,
        (size.height - tooltipHeight / 2f).coerceAtLeast(tooltipHeight / 2f),
      )
      drawRoundRect(
        contrast,
        Offset(clampedTooltipX - tooltipWidthFinal / 2f, tooltipY - tooltipHeight / 2f),
        Size(tooltipWidthFinal, tooltipHeight),
        cornerRadius = CornerRadius(15f, 15f),
      )
      drawContext.canvas.nativeCanvas.drawText(
        tooltipTime,
        clampedTooltipX,
        tooltipY - (tooltipMetrics.ascent + tooltipMetrics.descent) / 2f,
        tooltipPaint,
      )
    }
  }
}

/**
 * Returns null when the shape is 0.5 px wide or less. The y of the top is (1 − heightFraction) ×
 * baseY, so 0.5 at baseY 185 gives 92.5, and it is raised to topLimit if higher. Smooth shapes
 * become one quadratic arch, and the others a five-point outline: flat onset, rise, plateau and
 * fall.
 */
private fun buildShapePath(
  shape: TimelineShape,
  baseY: Float,
  pxPerSecond: Float,
  topLimit: Float,
): Path? {
  val absoluteStartX = shape.startSeconds * pxPerSecond
  val width = shape.contentWidthSeconds * pxPerSecond
  if (width <= 0.5f) return null

  val rawHeight = shape.heightFraction.coerceIn(0f, 1f)
  val height = (1f - rawHeight) * baseY
  val topY = if (height < topLimit) topLimit else height
  val dose = shape.peakControlPercent

  if (shape.smooth) {
    // Draw a symmetric shape using a quadratic curve.
    fun offsetNorm(fraction: Float) =
      shape.offset?.at(fraction) ?: 0f

    val startX = absoluteStartX
    // The arch ends after the onset midpoint plus the offset at the peak control value, and has no
    // offset when none is set.
    val endX = startX + (shape.onset.midSeconds + offsetNorm(dose)) * pxPerSecond
    val halfDistance = (startX + endX) / 2f
    val span = baseY - topY

    val path = Path()
    path.moveTo(startX, baseY)
    // The control point sits at twice the span. A quadratic curve's midpoint lies halfway to its
    // control point, so the apex lands exactly at topY.
    path.quadraticTo(halfDistance, baseY - span * 2f, endX, baseY)
    return path
  }

  fun peak(fraction: Float) = shape.peak.at(fraction)
  fun offset(fraction: Float) = shape.offset?.at(fraction) ?: 0f

  // Each phase boundary adds its own duration to the previous x, so the outline covers onset,
  // comeup, peak and offset in order.
  val onsetX = absoluteStartX + shape.onset.midSeconds * pxPerSecond
  val peakStartX = onsetX + shape.comeup.midSeconds * pxPerSecond
  val peakEndX = peakStartX + peak(dose) * pxPerSecond
  val offsetEndX = peakEndX + offset(dose) * pxPerSecond

  val path = Path()
  path.moveTo(absoluteStartX, baseY)
  path.lineTo(onsetX, baseY)
  path.lineTo(peakStartX, topY)
  path.lineTo(peakEndX, topY)
  path.lineTo(offsetEndX, baseY)
  return path
}

/**
 * Builds an anti-aliased platform Paint for native canvas text.
 */
private fun textPaint(
  argb: Int,
  textSizePx: Float,
  align: Paint.Align,
): Paint = Paint().apply {
  color = argb
  isAntiAlias = true
  textSize = textSizePx
  textAlign = align
}
