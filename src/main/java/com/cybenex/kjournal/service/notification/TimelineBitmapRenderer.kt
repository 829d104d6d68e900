/*
 * Draws a journal timeline with android.graphics onto a fresh bitmap, sizing everything from
 * density and mapping seconds since timeline.start to x past a fixed left label column. render
 * paints in layers: midnight lines with day labels, a thinned hour grid, one lane per substance
 * with its dose curves, note markers and ratings on the first lane, and last the current-time
 * line. withAlpha, textPaint and strokePaint build the paints it uses, and the object keeps no
 * mutable state between calls.
 */
package com.cybenex.kjournal.service.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.cybenex.kjournal.ui.journal.JournalTimeline

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Draws a timeline into a bitmap: one renderer for the home-screen widget, the live notification
 * and the watch snapshot.
 */
object TimelineBitmapRenderer {
    /**
     * Fixed to the Korean locale, so the weekday name does not follow the device locale.
     */
    val DayLabelFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E)", Locale.KOREAN)

    fun withAlpha(alpha: Float, color: Int): Int {
        // Scales alpha from 0..1 to 0..255 with rounding and clamping, e.g. 0.18 gives 46 and 1.5
        // clamps to 255.
        val a = (alpha * 255f).roundToInt().coerceIn(0, 255)
        // Only the top byte is replaced: the colour's own alpha is dropped and its RGB is kept.
        return (color and 0x00FFFFFF) or (a shl 24)
    }

    /**
     * Left alignment makes drawText's x the start of the text; y is its baseline.
     */
    fun textPaint(sizePx: Float, color: Int): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = sizePx
            textAlign = Paint.Align.LEFT
        }

    /**
     * Each call returns a new Paint, so setting a path effect on one (as the afterglow dash does)
     * leaves others untouched.
     */
    fun strokePaint(width: Float, color: Int): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = width
        }

    /**
     * Day and hour grid, one lane per substance with its curves, notes, ratings and the current
     * time; a timeline without content gives a blank bitmap.
     */
    fun render(
        context: Context,
        timeline: JournalTimeline,
        now: Instant,
        widthPx: Int,
        heightPx: Int,
        density: Float,
        isDark: Boolean,
    ): Bitmap {
        // The bitmap is created before the content check, so a timeline without content still
        // returns a blank bitmap of the requested size.
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        if (timeline.hasContent) {
            val canvas = Canvas(bitmap)
            // Midnights and hour lines follow the device's default zone.
            val zone = ZoneId.systemDefault()
            val textColor = if (isDark) -3750192 else -12237233
            val nameColor = if (isDark) -1776922 else -15000801
            val lineColor = if (isDark) textColor else -11053195
            val labelWidth = density * 92f
            val width = widthPx.toFloat()
            // The plot width and the duration are floored at 1 so pxPerSecond stays finite and
            // positive. E.g. widthPx 400 at density 2 gives labelWidth 184 and plotWidth 216; over
            // 21600 s that is 0.01 px per second.
            val plotWidth = (width - labelWidth).let { if (it < 1f) 1f else it }
            val durationSeconds = timeline.durationSeconds
            val maxSeconds = if (durationSeconds < 1f) 1f else durationSeconds
            val pxPerSecond = plotWidth / maxSeconds
            val laneHeight = density * 44f
            val laneGap = density * 8f
            val top = density * 34f
            val bottom = heightPx - 16f * density
            val hourPaint = TimelineBitmapRenderer.textPaint(11f * density, textColor)
            val labelTextSize = density * 12f
            val dayPaint = TimelineBitmapRenderer.textPaint(labelTextSize, textColor)
            val namePaint = TimelineBitmapRenderer.textPaint(labelTextSize, nameColor)
            val gridColor = TimelineBitmapRenderer.withAlpha(0.18f, textColor)
            val dayLineColor = TimelineBitmapRenderer.withAlpha(0.38f, textColor)
            // Converts seconds since start to x; the lane, marker and rating code inlines the same
            // formula.
            val xOf = { seconds: Float -> labelWidth + seconds * pxPerSecond }

            // Midnight lines with day labels
            val dayLinePaint = TimelineBitmapRenderer.strokePaint(1.5f * density, dayLineColor)
            val start = timeline.start
            val startDate = start.atZone(zone).toLocalDate()
            // Picks the first midnight at or after start; a start exactly at midnight keeps that
            // day.
            var day = if (startDate.atStartOfDay(zone).toInstant() < start) startDate.plusDays(1) else startDate
            while (true) {
                val seconds = timeline.secondsOf(day.atStartOfDay(zone).toInstant())
                // Ends at the first midnight past the plotted range.
                if (seconds > maxSeconds) break
                val x = xOf(seconds)
                canvas.drawLine(x, top, x, bottom, dayLinePaint)
                canvas.drawText(
                    day.format(TimelineBitmapRenderer.DayLabelFormatter),
                    density * 4f + x,
                    top - 17f * density,
                    dayPaint,
                )
                day = day.plusDays(1)
            }

            // Hour grid, thinned out so labels stay about 80 px apart
            val hourStep = maxOf(1, (80f / (3600f * pxPerSecond)).roundToInt())
            val thinWidth = density * 1f
            val gridPaint = TimelineBitmapRenderer.strokePaint(thinWidth, gridColor)
            var hour = start.atZone(zone).truncatedTo(ChronoUnit.HOURS)
            // The first line is the first whole local hour at or after start, and later lines step
            // hourStep from it.
            if (hour.toInstant() < start) hour = hour.plusHours(1)
            while (true) {
                val seconds = timeline.secondsOf(hour.toInstant())
                if (seconds > maxSeconds) break
                val x = xOf(seconds)
                canvas.drawLine(x, top, x, bottom, gridPaint)
                val offset = 2f * density
                // The label is the local hour of day, 0 to 23, drawn just above the top edge.
                canvas.drawText(hour.hour.toString(), x + offset, top - offset, hourPaint)
                hour = hour.plusHours(hourStep.toLong())
            }

            // The first lane's baseline anchors the note markers and ratings below.
            var firstBaseline: Float? = null
            for ((index, substance) in timeline.substances.withIndex()) {
                // A lane's baseline is its bottom edge. At density 2 (top 68, lane 88, gap 16),
                // lane 0 is at 156 and lane 1 at 260. Lanes below heightPx fall outside the bitmap
                // and are clipped.
                val baseline = (laneHeight + laneGap) * index + top + laneHeight
                if (firstBaseline == null) firstBaseline = baseline
                canvas.drawLine(labelWidth, baseline, width, baseline, TimelineBitmapRenderer.strokePaint(thinWidth, gridColor))
                if (substance.name.isNotBlank()) {
                    canvas.drawText(substance.name, 0f, baseline - density * 4f, namePaint)
                }
                for (shape in substance.shapes) {
                    val startX = shape.startSeconds * pxPerSecond + labelWidth
                    val contentWidth = shape.contentWidthSeconds * pxPerSecond
                    // The height is clamped so the curve's peak stays within its lane.
                    val peakY = baseline - shape.heightFraction.coerceIn(0f, 1f) * laneHeight
                    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = lineColor
                        style = Paint.Style.FILL
                    }
                    // A shape spanning half a pixel or less is drawn as a 7 dp dot only.
                    if (contentWidth <= 0.5f) {
                        canvas.drawCircle(startX, baseline, density * 7f, dotPaint)
                    } else {
                        // Phases chain: each end is the previous end plus that phase's midSeconds
                        // in pixels.
                        val onsetEnd = shape.onset.midSeconds * pxPerSecond + startX
                        val comeupEnd = shape.comeup.midSeconds * pxPerSecond + onsetEnd
                        val peakEnd = shape.peak.midSeconds * pxPerSecond + comeupEnd
                        // A missing offset adds nothing, so the curve drops straight down at
                        // peakEnd.
                        val offsetEnd = (shape.offset?.midSeconds ?: 0f) * pxPerSecond + peakEnd
                        // The path is left open, and the fill closes it along the baseline back to
                        // startX.
                        val path = Path().apply {
                            moveTo(startX, baseline)
                            lineTo(onsetEnd, baseline)
                            lineTo(comeupEnd, peakY)
                            lineTo(peakEnd, peakY)
                            lineTo(offsetEnd, baseline)
                        }
                        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = TimelineBitmapRenderer.withAlpha(0.25f, lineColor)
                            style = Paint.Style.FILL
                        }
                        // The fill goes first so the 2 dp outline is drawn over it.
                        canvas.drawPath(path, fillPaint)
                        val strokeWidth = density * 2f
                        canvas.drawPath(path, TimelineBitmapRenderer.strokePaint(strokeWidth, lineColor))
                        val afterglow = shape.afterglow
                        if (afterglow != null) {
                            val afterglowEnd = afterglow.midSeconds * pxPerSecond + offsetEnd
                            // The afterglow is drawn only when it reaches past offsetEnd, so a
                            // zero or negative duration draws nothing.
                            if (afterglowEnd > offsetEnd) {
                                val dashPaint = TimelineBitmapRenderer.strokePaint(strokeWidth, lineColor)
                                // Dashes are 3 dp on and 6 dp off.
                                dashPaint.pathEffect = DashPathEffect(floatArrayOf(density * 3f, 6f * density), 0f)
                                canvas.drawLine(offsetEnd, baseline, afterglowEnd, baseline, dashPaint)
                            }
                        }
                        // The dot is drawn last so it sits over the curve's left end.
                        canvas.drawCircle(startX, baseline, density * 7f, dotPaint)
                    }
                }
            }

            // With no substances, markers use where lane 0 would be.
            val markerBaseline = firstBaseline ?: (top + laneHeight)
            for (marker in timeline.timedNotes) {
                val x = marker.seconds * pxPerSecond + labelWidth
                // Each marker spans the height of the first lane, and its label sits at the
                // marker's top.
                val markerTop = markerBaseline - laneHeight
                canvas.drawLine(
                    x,
                    markerTop,
                    x,
                    markerBaseline,
                    TimelineBitmapRenderer.strokePaint(density * 3f, TimelineBitmapRenderer.withAlpha(0.7f, lineColor)),
                )
                if (marker.label.isNotBlank()) {
                    canvas.drawText(marker.label, x, markerTop, hourPaint)
                }
            }
            for (rating in timeline.ratings) {
                // Ratings are written on the first lane's baseline at their time.
                canvas.drawText(rating.label, rating.seconds * pxPerSecond + labelWidth, markerBaseline, namePaint)
            }
            // Current-time line, as on the experience screen's timeline
            val nowSeconds = timeline.secondsOf(now)
            // Skipped when now is before start (negative seconds) or past the plotted range.
            if (nowSeconds in 0f..maxSeconds) {
                canvas.drawLine(xOf(nowSeconds), top, xOf(nowSeconds), bottom, strokePaint(2f * density, textColor))
            }
        }
        return bitmap
    }
}
