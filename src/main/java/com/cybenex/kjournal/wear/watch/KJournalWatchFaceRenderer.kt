package com.cybenex.kjournal.wear.watch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.Log
import android.view.SurfaceHolder
import androidx.wear.watchface.CanvasType
import androidx.wear.watchface.ComplicationSlotsManager
import androidx.wear.watchface.DrawMode
import androidx.wear.watchface.RenderParameters
import androidx.wear.watchface.Renderer.CanvasRenderer
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.rendering.CanvasComplicationDrawable
import androidx.wear.watchface.style.CurrentUserStyleRepository
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.SnapshotFormat
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Renders the KJournal watch face.
 *
 * Layout:
 *  - time + date: top, drawn directly on the canvas
 *  - graph card: timeline PNG from the snapshot store, or weekly bars as a fallback
 *  - peak ring + one line of text below it
 *  - complication slot 100 (optional): when it holds data it is drawn instead of the peak block
 *
 * In ambient mode only time, date and a smaller peak ring are drawn.
 */
class KJournalWatchFaceRenderer(
    private val context: Context,
    surfaceHolder: SurfaceHolder,
    currentUserStyleRepository: CurrentUserStyleRepository,
    watchState: WatchState,
    private val complicationSlotsManager: ComplicationSlotsManager,
) : CanvasRenderer(
    surfaceHolder = surfaceHolder,
    currentUserStyleRepository = currentUserStyleRepository,
    watchState = watchState,
    canvasType = CanvasType.HARDWARE,
    interactiveDrawModeUpdateDelayMillis = INTERACTIVE_UPDATE_DELAY_MILLIS,
) {

    private companion object {
        const val TAG = "KJournalWear"

        val BACKGROUND_COLOR = Color.BLACK
        val CARD_BACKGROUND = Color.parseColor("#14141A")
        val CARD_BORDER = Color.parseColor("#26262F")
        val RING_TRACK = Color.parseColor("#2A2A34")
        val ACCENT = Color.parseColor("#8FB0FF")
        val TEXT_DIM = Color.parseColor("#9A9AA5")
        val TEXT_FAINT = Color.parseColor("#6E6E78")
        val BAR_COLOR = Color.parseColor("#8FB0FF")
        val AXIS_COLOR = Color.parseColor("#3A3A44")

        const val INTERACTIVE_UPDATE_DELAY_MILLIS = 1_000L

        // Layout fractions of the watch bounds (sizes of the width, positions of the height).
        const val TIME_SIZE_FRACTION = 0.17f
        const val TIME_BASELINE_FRACTION = 0.21f
        const val DATE_SIZE_FRACTION = 0.052f
        const val DATE_BASELINE_FRACTION = 0.31f
        const val CARD_HALF_WIDTH_FRACTION = 0.26f
        const val CARD_TOP_FRACTION = 0.335f
        const val CARD_BOTTOM_FRACTION = 0.615f
        const val CARD_CORNER_FRACTION = 0.05f
        const val CARD_PADDING_X_FRACTION = 0.045f
        const val CARD_PADDING_Y_FRACTION = 0.09f
        // Peak ring and the text below it
        const val RING_CENTER_FRACTION = 0.735f
        const val RING_RADIUS_FRACTION = 0.105f
        const val RING_STROKE_FRACTION = 0.014f
        const val PEAK_NUMBER_SIZE_FRACTION = 0.088f
        const val PEAK_LABEL_SIZE_FRACTION = 0.04f
        const val PEAK_LABEL_BASELINE_FRACTION = 0.052f  // below the ring bottom
        const val PEAK_SUB_SIZE_FRACTION = 0.034f
        const val PEAK_SUB_BASELINE_FRACTION = 0.092f
        const val PEAK_AUX_SIZE_FRACTION = 0.038f
        const val PEAK_AUX_BASELINE_FRACTION = 0.072f
        // Ambient mode draws only a smaller ring, placed a little higher.
        const val AMBIENT_RING_RADIUS_FRACTION = 0.09f
        const val AMBIENT_RING_CENTER_FRACTION = 0.66f

        // Weekly bar fallback when no timeline PNG is stored
        const val WEEK_LABEL_HEIGHT_FRACTION = 0.16f
        const val WEEK_BAR_GAP_FRACTION = 0.03f

        // Optional complication slot drawn in place of the peak block.
        const val COMPLICATION_SLOT_ID = 100
    }

    /**
     * Both formats use the Korean locale whatever the device locale is.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.KOREA)
    private val dateFormatter = DateTimeFormatter.ofPattern("M월 d일 EEE", Locale.KOREA)

    private val timePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif", Typeface.BOLD)
    }
    private val datePaint = Paint().apply {
        isAntiAlias = true
        color = TEXT_DIM
        textAlign = Paint.Align.CENTER
    }
    private val cardPaint = Paint().apply {
        isAntiAlias = true
        color = CARD_BACKGROUND
        style = Paint.Style.FILL
    }
    private val cardBorderPaint = Paint().apply {
        isAntiAlias = true
        color = CARD_BORDER
        style = Paint.Style.STROKE
        strokeWidth = 1.5f
    }
    private val ringTrackPaint = Paint().apply {
        isAntiAlias = true
        color = RING_TRACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val ringProgressPaint = Paint().apply {
        isAntiAlias = true
        color = ACCENT
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val peakPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
    }
    private val labelPaint = Paint().apply {
        isAntiAlias = true
        color = TEXT_DIM
        textAlign = Paint.Align.CENTER
    }
    private val faintPaint = Paint().apply {
        isAntiAlias = true
        color = TEXT_FAINT
        textAlign = Paint.Align.CENTER
    }
    private val barPaint = Paint().apply {
        isAntiAlias = true
        color = BAR_COLOR
        style = Paint.Style.FILL
    }
    private val axisPaint = Paint().apply {
        isAntiAlias = true
        color = AXIS_COLOR
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val weekLabelPaint = Paint().apply {
        isAntiAlias = true
        color = TEXT_FAINT
        textAlign = Paint.Align.CENTER
    }
    private val graphBitmapPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    // Last decoded timeline PNG, keyed by the byte array it was decoded from.
    @Volatile private var cachedPngBytes: ByteArray? = null
    @Volatile private var cachedPngBitmap: Bitmap? = null

    /** Decodes the stored timeline PNG, reusing the cached bitmap while the bytes are unchanged. */
    private fun timelineBitmap(): Bitmap? {
        val bytes = WearSnapshotStore.loadTimelinePng(context)
        if (bytes == null) {
            // No PNG stored: drop the cache.
            cachedPngBytes = null
            cachedPngBitmap = null
            return null
        }
        // The cache is matched by array identity, not content: a new array holding the same bytes
        // is decoded again, and a failed decode leaves the bitmap null, so the next frame decodes
        // again too.
        if (cachedPngBitmap != null && cachedPngBytes === bytes) return cachedPngBitmap
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        @Suppress("TooGenericExceptionCaught")
        val decoded = runCatching {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }.getOrNull()
        cachedPngBytes = bytes
        cachedPngBitmap = decoded
        return decoded
    }

    override fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime) {
        val isAmbient = renderParameters.drawMode == DrawMode.AMBIENT

        // Each frame starts from a full clear, since nothing below paints the whole surface.
        canvas.drawColor(BACKGROUND_COLOR)

        val w = bounds.width().toFloat()
        // Sizes scale with the width and vertical positions with the height, offset from
        // bounds.top.
        val h = bounds.height().toFloat()
        val cx = bounds.exactCenterX()
        val top = bounds.top.toFloat()

        // Loaded on every frame; the snapshot may be null and every helper below accepts null.
        val snapshot = WearSnapshotStore.load(context)

        // Time + date — drawn directly on the canvas.
        timePaint.textSize = TIME_SIZE_FRACTION * w
        canvas.drawText(timeFormatter.format(zonedDateTime), cx, top + TIME_BASELINE_FRACTION * h, timePaint)
        datePaint.textSize = DATE_SIZE_FRACTION * w
        canvas.drawText(dateFormatter.format(zonedDateTime), cx, top + DATE_BASELINE_FRACTION * h, datePaint)

        // Ambient draws only time, date and the smaller ring; the card, the complication and the
        // text under the ring are skipped.
        if (isAmbient) {
            drawPeakRing(
                canvas, cx, top + AMBIENT_RING_CENTER_FRACTION * h,
                w * AMBIENT_RING_RADIUS_FRACTION, w, peakPercentOrZero(snapshot),
            )
            return
        }

        // Graph card, interactive mode only.
        val cardHalf = CARD_HALF_WIDTH_FRACTION * w
        val card = RectF(
            cx - cardHalf,
            top + CARD_TOP_FRACTION * h,
            cx + cardHalf,
            top + CARD_BOTTOM_FRACTION * h,
        )
        drawGraphCard(canvas, card, snapshot, w)

        // A complication with data in slot 100 replaces the peak block.
        if (!drawComplication(canvas, zonedDateTime)) {
            drawPeakBlock(canvas, snapshot, cx, top, w, h)
        }
    }

    /**
     * Draws the complication in slot 100 unless it has no data, is empty or is not configured.
     * Any failure while rendering falls back to the face layout.
     *
     * @return `true` when the slot was drawn (the caller then skips the peak block); `false` otherwise.
     */
    private fun drawComplication(canvas: Canvas, zonedDateTime: ZonedDateTime): Boolean {
        // Without slot 100 configured, the caller draws the peak block.
        val slot = complicationSlotsManager.complicationSlots[COMPLICATION_SLOT_ID] ?: return false
        return runCatching {
            // A slot whose renderer is not a CanvasComplicationDrawable throws here; the catch
            // below logs it and returns false, so the peak block is drawn instead.
            val renderData = (slot.renderer as CanvasComplicationDrawable).data
            when (renderData.type) {
                ComplicationType.EMPTY, ComplicationType.NO_DATA, ComplicationType.NOT_CONFIGURED -> false
                else -> {
                    val renderParameters = renderParameters
                    // Bounds are computed against the whole canvas, not the render bounds passed
                    // to render().
                    val bounds = slot.computeBounds(Rect(0, 0, canvas.width, canvas.height), false)
                    slot.renderer.render(canvas, bounds, zonedDateTime, renderParameters, COMPLICATION_SLOT_ID)
                    true
                }
            }
        }.getOrElse { thrown ->
            Log.w(TAG, "complication slot render failed; using face layout fallback", thrown)
            false
        }
    }

    /** Rounded card holding the timeline PNG, or the weekly bars when no PNG can be loaded. */
    private fun drawGraphCard(canvas: Canvas, area: RectF, snapshot: WearSnapshot?, w: Float) {
        val radius = CARD_CORNER_FRACTION * w
        canvas.drawRoundRect(area, radius, radius, cardPaint)
        canvas.drawRoundRect(area, radius, radius, cardBorderPaint)

        val padX = CARD_PADDING_X_FRACTION * area.width()
        val padY = CARD_PADDING_Y_FRACTION * area.height()
        val inner = RectF(area.left + padX, area.top + padY, area.right - padX, area.bottom - padY)
        val timeline = timelineBitmap()
        if (timeline != null) {
            drawCenterInside(canvas, timeline, inner)
        } else {
            drawWeekBars(canvas, inner, snapshot)
        }
    }

    /**
     * Peak ring with text below it:
     * - peak > 0: the peak label and the remaining percent
     * - otherwise: one auxiliary status line (see [auxLine])
     */
    private fun drawPeakBlock(canvas: Canvas, snapshot: WearSnapshot?, cx: Float, top: Float, w: Float, h: Float) {
        val peak = peakPercentOrZero(snapshot)

        val ringRadius = RING_RADIUS_FRACTION * w
        val ringCenterY = top + RING_CENTER_FRACTION * h
        drawPeakRing(canvas, cx, ringCenterY, ringRadius, w, peak)

        // A zero peak, including a missing snapshot, shows the status line instead of the label
        // and remaining percent.
        if (peak > 0) {
            labelPaint.textSize = PEAK_LABEL_SIZE_FRACTION * w
            canvas.drawText(
                context.getString(R.string.wear_watchface_peak_reached),
                cx, ringCenterY + ringRadius + PEAK_LABEL_BASELINE_FRACTION * h, labelPaint,
            )
            faintPaint.textSize = PEAK_SUB_SIZE_FRACTION * w
            canvas.drawText(
                context.getString(R.string.wear_watchface_peak_remaining, 100 - peak),
                cx, ringCenterY + ringRadius + PEAK_SUB_BASELINE_FRACTION * h, faintPaint,
            )
        } else {
            faintPaint.textSize = PEAK_AUX_SIZE_FRACTION * w
            canvas.drawText(
                auxLine(snapshot),
                cx, ringCenterY + ringRadius + PEAK_AUX_BASELINE_FRACTION * h, faintPaint,
            )
        }
    }

    private fun drawPeakRing(canvas: Canvas, cx: Float, cy: Float, radius: Float, w: Float, percent: Int) {
        // Stroke never drops below 2 px, so the ring stays visible on small bounds.
        val strokeWidth = (RING_STROKE_FRACTION * w).coerceAtLeast(2f)
        ringTrackPaint.strokeWidth = strokeWidth
        ringProgressPaint.strokeWidth = strokeWidth
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 0f, 360f, false, ringTrackPaint)
        if (percent > 0) {
            // -90° starts the arc at 12 o'clock and sweeps clockwise; 25 percent gives a 90° arc.
            canvas.drawArc(oval, -90f, 360f * percent / 100f, false, ringProgressPaint)
        }

        val text = if (percent > 0) {
            context.getString(R.string.wear_peak_short, percent)
        } else {
            context.getString(R.string.wear_peak_none_short)
        }
        peakPaint.textSize = PEAK_NUMBER_SIZE_FRACTION * w
        // Shrink the text so it fits inside the ring.
        val maxWidth = (radius - strokeWidth / 2f) * 2f * 0.82f
        val measured = peakPaint.measureText(text)
        // The measured > 0 check keeps the scale factor from dividing by zero on empty text.
        if (measured > maxWidth && measured > 0f) {
            peakPaint.textSize *= maxWidth / measured
        }
        // Ascent is negative and descent positive, so this centres the glyph box on cy. With
        // ascent -30 and descent 8 the baseline is cy + 11.
        val baseline = cy - (peakPaint.ascent() + peakPaint.descent()) / 2f
        canvas.drawText(text, cx, baseline, peakPaint)
    }

    // Weekly bar chart scaled to the largest count, with day labels under the axis.
    private fun drawWeekBars(canvas: Canvas, area: RectF, snapshot: WearSnapshot?) {
        val counts = snapshot?.weekCounts ?: intArrayOf()
        val labels = snapshot?.weekLabels ?: emptyArray()
        val labelH = WEEK_LABEL_HEIGHT_FRACTION * area.height()
        val axisY = area.bottom - labelH
        // Kept at least 1 px so bar heights stay non-negative on very short cards.
        val barHeight = (axisY - area.top).coerceAtLeast(1f)
        axisPaint.strokeWidth = (0.012f * area.height()).coerceAtLeast(1f)
        if (counts.isEmpty()) {
            // No data yet: still show the baseline.
            canvas.drawLine(area.left, axisY, area.right, axisY, axisPaint)
            return
        }
        // A floor of 1 avoids dividing by zero when every count is zero; all bars then have zero
        // height and are skipped.
        val max = (counts.maxOrNull() ?: 1).coerceAtLeast(1)
        val gap = WEEK_BAR_GAP_FRACTION * area.width()
        // Bars share the width with one gap before each bar and one after the last. Width 100, gap
        // 3, 7 bars: (100 - 3 * 8) / 7 ≈ 10.9 each.
        val barW = ((area.width() - gap * (counts.size + 1)) / counts.size).coerceAtLeast(1f)
        val cornerR = barW * 0.3f
        weekLabelPaint.textSize = labelH * 0.72f
        counts.indices.forEach { i ->
            val left = area.left + gap + i * (barW + gap)
            // Zero or negative counts give no positive height and draw no bar.
            val fillH = barHeight * counts[i] / max
            if (fillH > 0f) {
                canvas.drawRoundRect(
                    RectF(left, axisY - fillH, left + barW, axisY),
                    cornerR, cornerR,
                    barPaint,
                )
            }
            // Labels may be shorter than counts; missing or empty labels are not drawn.
            val label = labels.getOrNull(i).orEmpty()
            if (label.isNotEmpty()) {
                // Labels sit on the card's inner bottom edge, inside the strip reserved below the
                // axis.
                canvas.drawText(label, left + barW / 2f, area.bottom, weekLabelPaint)
            }
        }
        canvas.drawLine(area.left, axisY, area.right, axisY, axisPaint)
    }

    /**
     * Clamped to 0..100, so the sweep never exceeds 360° and the remaining percent stays between 0
     * and 100.
     */
    private fun peakPercentOrZero(snapshot: WearSnapshot?): Int =
        (snapshot?.peakPercent ?: 0).coerceIn(0, 100)

    // Status line under the ring when there is no peak: the active substance if any, else the last
    // dose with today's count, else today's count with the streak.
    private fun auxLine(snapshot: WearSnapshot?): String {
        val substance = snapshot?.active?.firstOrNull()?.substance
        if (!substance.isNullOrEmpty()) return substance
        // Order: active substance first, then last dose with today's count, then today's count
        // with the streak.
        return if (snapshot != null && snapshot.hasLastIngestion()) {
            "${SnapshotFormat.lastDoseText(context, snapshot, System.currentTimeMillis())} · " +
                SnapshotFormat.todayLine(context, snapshot)
        } else {
            "${SnapshotFormat.todayLine(context, snapshot)} · ${SnapshotFormat.streakLine(context, snapshot)}"
        }
    }

    private fun drawCenterInside(canvas: Canvas, bitmap: Bitmap, area: RectF) {
        // Empty bitmaps or areas would divide by zero in the scale below, so nothing is drawn.
        if (bitmap.width <= 0 || bitmap.height <= 0 || area.width() <= 0f || area.height() <= 0f) return
        // The smaller ratio keeps the aspect ratio and may scale up. A 200×100 bitmap in a 100×80
        // area scales by 0.5 to 100×50, offset 15 px from the top.
        val scale = minOf(area.width() / bitmap.width, area.height() / bitmap.height)
        val drawW = bitmap.width * scale
        val drawH = bitmap.height * scale
        val left = area.left + (area.width() - drawW) / 2f
        val top = area.top + (area.height() - drawH) / 2f
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + drawW, top + drawH), graphBitmapPaint)
    }

    // Highlights slot 100 when all complication slots or this slot are selected in the editor.
    override fun renderHighlightLayer(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime) {
        val slot = complicationSlotsManager.complicationSlots[COMPLICATION_SLOT_ID] ?: return
        val renderParameters = renderParameters
        val slotBounds = slot.computeBounds(Rect(0, 0, canvas.width, canvas.height), false)
        // A non-null highlighted element means highlightLayer is non-null, which the !! below
        // depends on.
        when (val hl = renderParameters.highlightLayer?.highlightedElement) {
            is RenderParameters.HighlightedElement.AllComplicationSlots ->
                slot.renderer.drawHighlight(canvas, slotBounds, slot.boundsType, zonedDateTime, renderParameters.highlightLayer!!.highlightTint)
            is RenderParameters.HighlightedElement.ComplicationSlot ->
                if (hl.id == COMPLICATION_SLOT_ID) {
                    slot.renderer.drawHighlight(canvas, slotBounds, slot.boundsType, zonedDateTime, renderParameters.highlightLayer!!.highlightTint)
                }
            is RenderParameters.HighlightedElement.UserStyle, null -> Unit
        }
    }
}
