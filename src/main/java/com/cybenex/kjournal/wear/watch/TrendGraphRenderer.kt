/*
 * Draws complication images into new ARGB bitmaps, one per call. render puts title and value text
 * on the left and, on the right, rounded bars with a line through their tops, per-bar axis labels
 * and a dot on the last point. renderText draws only the two text lines, and renderSmallImage
 * centres one string in a 128-pixel square. Layout positions and text sizes are fractions of the
 * fixed 552x240 size, so changing those constants rescales the drawing. Only the colour constants
 * are shared; each call creates its own paints.
 */
package com.cybenex.kjournal.wear.watch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.roundToInt

object TrendGraphRenderer {
  const val GRAPH_WIDTH_PX = 552
  val GRAPH_HEIGHT_PX = 240f.roundToInt()

  private val WHITE = Color.WHITE
  private val DIM = Color.parseColor("#CCFFFFFF")
  private val FAINT = Color.parseColor("#33FFFFFF")
  private val AXIS = Color.parseColor("#66FFFFFF")
  private val ACCENT = Color.parseColor("#B5C4FF")

  fun render(data: TrendGraphData): Bitmap {
    val bitmap = Bitmap.createBitmap(GRAPH_WIDTH_PX, GRAPH_HEIGHT_PX, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = DIM
      textSize = GRAPH_HEIGHT_PX * 0.16f
    }
    val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = WHITE
      textSize = GRAPH_HEIGHT_PX * 0.4f
      isFakeBoldText = true
    }
    canvas.drawText(data.title, GRAPH_WIDTH_PX * 0.06f, GRAPH_HEIGHT_PX * 0.34f, labelPaint)
    canvas.drawText(data.value, GRAPH_WIDTH_PX * 0.06f, GRAPH_HEIGHT_PX * 0.78f, valuePaint)

    val chartLeft = GRAPH_WIDTH_PX * 0.40f
    val chartRight = GRAPH_WIDTH_PX * 0.95f
    val baseline = GRAPH_HEIGHT_PX * 0.76f
    val maxHeight = GRAPH_HEIGHT_PX * 0.54f
    val values = data.values
    // With no values only the text is drawn; returning here also keeps the bar width below from
    // dividing by zero.
    if (values.isEmpty()) return bitmap

    val slotGap = (chartRight - chartLeft) * 0.035f
    // Each of n bars gets one gap before it plus one after the last. For example, the chart spans
    // 303.6 px and a gap is about 10.6 px, so 7 values give (303.6 - 8 * 10.6) / 7, about 31.2 px
    // per bar.
    val barWidth = ((chartRight - chartLeft) - slotGap * (values.size + 1)) / values.size
    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = FAINT }
    val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = AXIS
      strokeWidth = (GRAPH_HEIGHT_PX / 120f).coerceAtLeast(1f)
    }
    canvas.drawLine(chartLeft, baseline, chartRight, baseline, axisPaint)

    val linePath = Path()
    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = ACCENT
      strokeWidth = (GRAPH_HEIGHT_PX / 34f).coerceAtLeast(2f)
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
    }
    val axisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = DIM
      textAlign = Paint.Align.CENTER
      textSize = GRAPH_HEIGHT_PX * 0.13f
    }
    val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = WHITE }
    val corner = barWidth * 0.30f
    values.forEachIndexed { index, value ->
      val clamped = value.coerceIn(0f, 1f)
      val left = chartLeft + slotGap + index * (barWidth + slotGap)
      val center = left + barWidth / 2f
      val height = maxHeight * clamped
      // A zero-height bar is not drawn, but its line point is still placed on the baseline.
      if (height > 0f) {
        canvas.drawRoundRect(RectF(left, baseline - height, left + barWidth, baseline), corner, corner, bgPaint)
      }
      val y = baseline - height
      if (index == 0) linePath.moveTo(center, y) else linePath.lineTo(center, y)
      // Labels are matched by index, and a missing or empty label simply leaves that bar
      // unlabelled.
      data.labels.getOrNull(index)?.takeIf { it.isNotEmpty() }?.let {
        canvas.drawText(it, center, baseline + GRAPH_HEIGHT_PX * 0.17f, axisLabelPaint)
      }
    }
    canvas.drawPath(linePath, linePaint)
    // Uses the same centre formula as the loop, so the dot lands on the last line vertex; both
    // must change together.
    val lastCenter = chartLeft + slotGap + (values.size - 1) * (barWidth + slotGap) + barWidth / 2f
    val lastValue = values.last().coerceIn(0f, 1f)
    canvas.drawCircle(lastCenter, baseline - maxHeight * lastValue, (GRAPH_HEIGHT_PX / 38f).coerceAtLeast(2f), pointPaint)
    return bitmap
  }

  fun renderSmallImage(value: String): Bitmap {
    val bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = WHITE
      textAlign = Paint.Align.CENTER
      textSize = 64f
      isFakeBoldText = true
    }
    // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down and
    // centres the glyphs vertically on y = 64.
    canvas.drawText(value, 64f, 64f - (paint.ascent() + paint.descent()) / 2f, paint)
    return bitmap
  }

  fun renderText(title: String, value: String): Bitmap {
    val bitmap = Bitmap.createBitmap(GRAPH_WIDTH_PX, GRAPH_HEIGHT_PX, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = DIM
      textSize = GRAPH_HEIGHT_PX * 0.17f
    }
    val main = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = WHITE
      textSize = GRAPH_HEIGHT_PX * 0.42f
      isFakeBoldText = true
    }
    canvas.drawText(title, GRAPH_WIDTH_PX * 0.06f, GRAPH_HEIGHT_PX * 0.34f, label)
    canvas.drawText(value, GRAPH_WIDTH_PX * 0.06f, GRAPH_HEIGHT_PX * 0.80f, main)
    return bitmap
  }
}
