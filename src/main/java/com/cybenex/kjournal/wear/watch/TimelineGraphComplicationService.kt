/*
 * Supplies watch-face complication data for a timeline graph, picking a payload for each requested
 * complication type. onComplicationRequest loads the stored snapshot, asks WearSnapshotStore for a
 * possible refresh and passes the snapshot to build, while getPreviewData calls build with a null
 * snapshot. Image payloads first try the PNG held by WearSnapshotStore. It is downscaled and
 * flattened to opaque RGB_565, or thresholded to white-on-transparent for monochrome slots. When
 * no PNG decodes, a placeholder is drawn instead: a bar chart of weekCounts or a fixed curve. The
 * class keeps no fields, so every image is reloaded from storage on each call.
 */
package com.cybenex.kjournal.wear.watch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.util.Log

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationText
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.GoalProgressComplicationData
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.MonochromaticImage
import androidx.wear.watchface.complications.data.MonochromaticImageComplicationData
import androidx.wear.watchface.complications.data.PhotoImageComplicationData
import androidx.wear.watchface.complications.data.RangedValueComplicationData
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.data.SmallImage
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import androidx.wear.watchface.complications.data.SmallImageType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService.ComplicationRequestListener
import androidx.wear.watchface.complications.datasource.ComplicationRequest

import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.SnapshotFormat
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/**
 * Provides the phone-rendered Timeline graph as a watch-face complication.
 *
 * The PNG is read from local storage through WearSnapshotStore; if it is absent, a placeholder image is drawn instead.
 * Bitmaps are downscaled before Icon creation.
 */
class TimelineGraphComplicationService : ComplicationDataSourceService() {

  /**
   * Maps each handled type to its builder and uses one string resource for both the content
   * description and the title. Ranged and goal payloads take peakPercent clamped to 0..100, so 130
   * becomes 100 and a null snapshot gives 0. Any other type goes to WearComplicationData.text with
   * both fallback texts.
   */
  private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
    val contentDescription = WearText.of(getString(R.string.complication_timeline_graph))
    val title = WearText.of(getString(R.string.complication_timeline_graph))
    return when (type) {
      ComplicationType.SHORT_TEXT -> ShortTextComplicationData.Builder(
        WearText.of(shortTextFallback(snapshot)),
        contentDescription,
      )
        .setMonochromaticImage(monochromeImage(snapshot))
        .build()
      ComplicationType.LONG_TEXT -> LongTextComplicationData.Builder(
        WearText.of(textFallback(snapshot)),
        contentDescription,
      )
        .setMonochromaticImage(monochromeImage(snapshot))
        .build()
      ComplicationType.RANGED_VALUE -> RangedValueComplicationData.Builder(
        value = (snapshot?.peakPercent ?: 0).coerceIn(0, 100).toFloat(),
        min = 0f,
        max = 100f,
        WearText.of(shortTextFallback(snapshot)),
      )
        .setMonochromaticImage(monochromeImage(snapshot))
        .setTitle(title)
        .build()
      // The small image uses the narrow bitmap, capped at 256 px wide.
      ComplicationType.SMALL_IMAGE -> SmallImageComplicationData.Builder(
        smallImage = SmallImage.Builder(Icon.createWithBitmap(complicationBitmap(snapshot, wide = false)), SmallImageType.PHOTO).build(),
        contentDescription,
      )
        .build()
      // The photo uses the wide bitmap, capped at 640 px wide; a placeholder here is 480 px wide.
      ComplicationType.PHOTO_IMAGE -> PhotoImageComplicationData.Builder(
        Icon.createWithBitmap(complicationBitmap(snapshot, wide = true)),
        contentDescription,
      )
        .build()
      ComplicationType.MONOCHROMATIC_IMAGE -> MonochromaticImageComplicationData.Builder(
        monochromeImage(snapshot),
        contentDescription,
      )
        .build()
      ComplicationType.GOAL_PROGRESS -> GoalProgressComplicationData.Builder(
        value = (snapshot?.peakPercent ?: 0).coerceIn(0, 100).toFloat(),
        targetValue = 100f,
        WearText.of(shortTextFallback(snapshot)),
      )
        .setMonochromaticImage(monochromeImage(snapshot))
        .setTitle(title)
        .build()
      else -> WearComplicationData.text(type, textFallback(snapshot), getString(R.string.complication_timeline_graph), shortTextFallback(snapshot))
    }
  }

  /**
   * Branch order matters: a null snapshot shows sync pending, and a positive peak outranks the
   * active list. For example, peak 0 with active entries shows the first entry's substance.
   */
  private fun shortTextFallback(snapshot: WearSnapshot?): CharSequence {
    val peak = snapshot?.peakPercent ?: 0
    return when {
      snapshot == null -> getString(R.string.wear_sync_pending)
      peak > 0 -> getString(R.string.wear_peak_short, peak)
      // snapshot is smart-cast to non-null here because the first branch already took the null
      // case.
      snapshot.active.isNotEmpty() -> snapshot.active.first().substance
      else -> getString(R.string.wear_peak_none_short)
    }
  }

  /**
   * With a snapshot the line comes from SnapshotFormat.peakLine; without one it is the
   * sync-pending text.
   */
  private fun textFallback(snapshot: WearSnapshot?): CharSequence =
    snapshot?.let { SnapshotFormat.peakLine(this, it) } ?: getString(R.string.wear_sync_pending)

  /**
   * The placeholder is used both when the store has no PNG and when decoding yields null.
   */
  private fun complicationBitmap(snapshot: WearSnapshot?, wide: Boolean): Bitmap =
    phoneBitmap()?.let { downscaleOpaque(it, if (wide) PHOTO_MAX_WIDTH_PX else SMALL_MAX_WIDTH_PX) }
      ?: placeholderBitmap(snapshot, wide)

  /**
   * The phone image is first downscaled to the photo width and then reduced to
   * white-on-transparent.
   */
  private fun monochromeBitmap(snapshot: WearSnapshot?): Bitmap =
    phoneBitmap()?.let { threshold(downscaleOpaque(it, PHOTO_MAX_WIDTH_PX)) }
      ?: monochromePlaceholder(snapshot)

  private fun monochromeImage(snapshot: WearSnapshot?) =
    MonochromaticImage.Builder(Icon.createWithBitmap(monochromeBitmap(snapshot))).build()

  /**
   * RGB_565 is requested to halve per-pixel memory and drop alpha. Any Throwable from decoding,
   * including running out of memory, becomes null so callers draw the placeholder.
   */
  private fun phoneBitmap(): Bitmap? {
    val png = WearSnapshotStore.loadTimelinePng(this) ?: return null
    val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
    return try {
      BitmapFactory.decodeByteArray(png, 0, png.size, options)
    } catch (e: Throwable) {
      null
    }
  }

  private fun downscaleOpaque(source: Bitmap, maxWidth: Int): Bitmap {
    val scaled = if (source.width > maxWidth) {
      // Scales height in proportion, multiplying before dividing to keep integer precision:
      // 1280x720 at max 640 gives 720*640/1280 = 360.
      val height = source.height * maxWidth / source.width
      Bitmap.createScaledBitmap(source, maxWidth, height, true)
    } else source
    // A bitmap already in RGB_565 is returned as is. Any other config is redrawn over the dark
    // background so transparent areas take that colour.
    if (scaled.config == Bitmap.Config.RGB_565) return scaled
    val opaque = Bitmap.createBitmap(scaled.width, scaled.height, Bitmap.Config.RGB_565)
    Canvas(opaque).apply {
      drawColor(PLACEHOLDER_BACKGROUND)
      drawBitmap(scaled, 0f, 0f, null)
    }
    return opaque
  }

  /**
   * Uses the 0.299/0.587/0.114 luma weights and ignores alpha. Mid grey 0x808080 scores 128 and
   * turns white. The dark background 0x101014 scores about 16.5 and turns transparent.
   */
  private fun threshold(source: Bitmap): Bitmap {
    val pixels = IntArray(source.width * source.height)
    source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    for (index in pixels.indices) {
      val color = pixels[index]
      val luminance = (((color shr 16) and 0xFF) * 0.299f +
        ((color shr 8) and 0xFF) * 0.587f +
        (color and 0xFF) * 0.114f)
      val filled = luminance >= MONOCHROME_THRESHOLD
      pixels[index] = if (filled) Color.WHITE else Color.TRANSPARENT
    }
    return Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).apply {
      setPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    }
  }

  /**
   * A 240x240 transparent ARGB bitmap that stays fully blank unless the snapshot has a last
   * ingestion. Content is drawn in white with partial alpha for axis and text.
   */
  private fun monochromePlaceholder(snapshot: WearSnapshot?): Bitmap {
    val width = 240
    val height = 240
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    if (snapshot != null && snapshot.hasLastIngestion()) {
      drawPlaceholderContent(Canvas(bitmap), width, height, snapshot.weekCounts, snapshot.weekLabels,
        lineColor = Color.WHITE, axisColor = 0x99FFFFFF.toInt(), textColor = 0xCCFFFFFF.toInt(), transparentBackground = true)
    }
    return bitmap
  }

  /**
   * An opaque RGB_565 bitmap, 480x240 when wide or 240x240 otherwise, filled with the dark
   * background. Chart content is added only when the snapshot has a last ingestion.
   */
  private fun placeholderBitmap(snapshot: WearSnapshot?, wide: Boolean): Bitmap {
    val width = if (wide) 480 else 240
    val height = 240
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    canvas.drawColor(PLACEHOLDER_BACKGROUND)
    if (snapshot != null && snapshot.hasLastIngestion()) {
      drawPlaceholderContent(canvas, width, height, snapshot.weekCounts, snapshot.weekLabels,
        lineColor = PLACEHOLDER_LINE, axisColor = PLACEHOLDER_AXIS, textColor = PLACEHOLDER_TEXT, transparentBackground = false)
    }
    return bitmap
  }

  private fun drawPlaceholderContent(
    canvas: Canvas,
    width: Int,
    height: Int,
    weekCounts: IntArray?,
    weekLabels: Array<String>?,
    lineColor: Int,
    axisColor: Int,
    textColor: Int,
    transparentBackground: Boolean,
  ) {
    // Bars need at least one positive count; a null array or all-zero counts fall through to the
    // curve.
    if (weekCounts != null && weekCounts.any { it > 0 }) {
      drawBarChart(canvas, width, height, weekCounts, weekLabels,
        lineColor = lineColor, axisColor = axisColor, textColor = textColor)
      return
    }
    drawCurve(canvas, width, height, lineColor, axisColor, transparentBackground)
  }

  /** Draws a small vertical-bar chart of the week counts directly on the canvas. */
  private fun drawBarChart(
    canvas: Canvas,
    width: Int,
    height: Int,
    weekCounts: IntArray,
    weekLabels: Array<String>?,
    lineColor: Int,
    axisColor: Int,
    textColor: Int,
  ) {
    // The floor of 1 avoids dividing by zero. Bars scale linearly: with chartHeight 100 and max 5,
    // a count of 2 draws 40 px.
    val maxCount = (weekCounts.maxOrNull() ?: 0).coerceAtLeast(1)
    val labelSize = height * 0.15f
    val valueSize = height * 0.16f
    // At height 240 with labels, labelSize is 36, so bottom is 178.8. Without labels bottom is
    // 225.6. The chart then leaves room above for the value text, giving chartHeight 128.88 in the
    // labelled case.
    val bottom = height - (if (weekLabels == null || weekLabels.isEmpty()) height * 0.06f else labelSize * 1.7f)
    val chartHeight = (bottom - valueSize * 1.3f).coerceAtLeast(1f)
    val axis = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = axisColor
      strokeWidth = (height / 90f).coerceAtLeast(1f)
    }
    canvas.drawLine(width * 0.03f, bottom, width * 0.97f, bottom, axis)

    val gap = width * 0.035f
    // n bars need n+1 gaps. Seven counts at width 240 give gap 8.4, available width 172.8 and bars
    // about 24.7 px wide.
    val availableWidth = width - gap * (weekCounts.size + 1)
    val barWidth = (availableWidth / weekCounts.size).coerceAtLeast(1f)
    val corner = barWidth * 0.3f
    val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = lineColor }
    val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = textColor
      textAlign = Paint.Align.CENTER
      textSize = valueSize
      isFakeBoldText = true
    }
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = textColor
      textAlign = Paint.Align.CENTER
      textSize = labelSize
    }

    weekCounts.forEachIndexed { index, count ->
      val left = gap + index * (barWidth + gap)
      val right = left + barWidth
      val centerX = (left + right) / 2f
      // Counts of zero or less get no bar height.
      val barHeight = if (count <= 0) 0f else count * chartHeight / maxCount
      if (barHeight > 0f) {
        val barTop = bottom - barHeight
        canvas.drawRoundRect(RectF(left, barTop, right, bottom), corner, corner, fill)
        // The count is printed just above the bar top.
        canvas.drawText(count.toString(), centerX, barTop - valueSize * 0.35f, numberPaint)
      } else {
        // An empty slot gets a stub 2% of the height, drawn with the axis paint so the slot stays
        // visible.
        canvas.drawRoundRect(RectF(left, bottom - height * 0.02f, right, bottom), corner, corner, axis)
      }
      // A label array shorter than the counts leaves the extra bars unlabelled.
      val label = weekLabels?.getOrNull(index).orEmpty()
      if (label.isNotEmpty()) {
        canvas.drawText(label, centerX, height - labelSize * 0.35f, labelPaint)
      }
    }
  }

  /**
   * Draws a lightweight stand-in curve directly. Used by the placeholder when there are no positive week counts to
   * chart.
   */
  private fun drawCurve(
    canvas: Canvas,
    width: Int,
    height: Int,
    lineColor: Int,
    axisColor: Int,
    transparentBackground: Boolean,
  ) {
    // Draws a fixed shape that does not depend on any data. transparentBackground only switches
    // the grid colour to semi-transparent white for the monochrome bitmap.
    val w = width.toFloat()
    val h = height.toFloat()
    val grid = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = if (transparentBackground) 0x33FFFFFF.toInt() else PLACEHOLDER_GRID
      strokeWidth = (h / 110f).coerceAtLeast(1f)
    }
    for (row in 1..3) {
      // Grid rows fall at 42%, 62% and 82% of the height, above the baseline at 86%.
      val y = h * (0.22f + row * 0.20f)
      canvas.drawLine(w * 0.04f, y, w * 0.96f, y, grid)
    }
    val axis = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = axisColor
      strokeWidth = (h / 90f).coerceAtLeast(1f)
    }
    val baseline = h * 0.86f
    canvas.drawLine(w * 0.04f, baseline, w * 0.96f, baseline, axis)

    val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = lineColor
      strokeWidth = (h / 16f).coerceAtLeast(2f)
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
    }
    val path = Path().apply {
      moveTo(w * 0.05f, h * 0.80f)
      cubicTo(w * 0.20f, h * 0.80f, w * 0.26f, h * 0.30f, w * 0.42f, h * 0.30f)
      cubicTo(w * 0.58f, h * 0.30f, w * 0.60f, h * 0.62f, w * 0.74f, h * 0.62f)
      cubicTo(w * 0.86f, h * 0.62f, w * 0.90f, h * 0.44f, w * 0.95f, h * 0.44f)
    }
    canvas.drawPath(path, line)
    val nowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = lineColor
      strokeWidth = (h / 45f).coerceAtLeast(1f)
    }
    // 0.74 matches the end point of the second cubic segment, so the vertical marker meets the
    // curve at that knot.
    val nowX = w * 0.74f
    canvas.drawLine(nowX, h * 0.16f, nowX, baseline, nowPaint)
  }

  /**
   * With no snapshot, text shows sync pending and values show 0. Image payloads still read any
   * stored PNG, because phoneBitmap does not depend on the snapshot.
   */
  override fun getPreviewData(type: ComplicationType): ComplicationData? {
    Log.i(TAG, "preview request type=$type")
    return build(type, snapshot = null)
  }

  override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
    val snapshot = WearSnapshotStore.load(this)
    // The snapshot is read before the refresh request, so this response uses whatever was already
    // stored.
    WearSnapshotStore.maybeRequestRefresh(this)
    // hasPng is used only for the log line; the image paths load the PNG again themselves.
    val hasPng = WearSnapshotStore.loadTimelinePng(this) != null
    Log.i(TAG, "complication request type=${request.complicationType} hasPng=$hasPng")
    listener.onComplicationData(build(request.complicationType, snapshot))
  }

  /**
   * MONOCHROME_THRESHOLD is on the 0..255 luma scale used by threshold. The width caps feed
   * downscaleOpaque, and the colours are ARGB ints.
   */
  private companion object {
    const val TAG = "KJournalGraph"
    const val PHOTO_MAX_WIDTH_PX = 640
    const val SMALL_MAX_WIDTH_PX = 256
    const val PLACEHOLDER_WIDE_WIDTH_PX = 480
    const val PLACEHOLDER_SQUARE_WIDTH_PX = 240
    const val PLACEHOLDER_SQUARE_HEIGHT_PX = 240
    const val PLACEHOLDER_WIDE_HEIGHT_PX = 240
    const val MONOCHROME_THRESHOLD = 96f
    val PLACEHOLDER_BACKGROUND = 0xFF101014.toInt()
    val PLACEHOLDER_GRID = 0x33FFFFFF
    val PLACEHOLDER_AXIS = 0x66FFFFFF
    val PLACEHOLDER_TEXT = 0xFFE6E9F5.toInt()
    val PLACEHOLDER_LINE = 0xFFB5C4FF.toInt()
  }
}
