/*
 * Draws a row of rounded vertical bars, one per entry in counts, each scaled against the largest
 * count. Its value is printed above the bar and its optional label along the bottom edge. Colours
 * come from palette on every draw, and counts, labels and palette are plain fields, so setting
 * them needs an invalidate() before the new values appear.
 */
package com.cybenex.kjournal.wear.watch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class WeekBarChartView(context: Context) : View(context) {
    var counts: IntArray = intArrayOf()
    var labels: Array<String> = emptyArray()
    /**
     * The default palette is built from a default WearUiSettings until a caller assigns one.
     */
    var palette: WearPalette = WearTheme.palette(WearUiSettings())

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Without a fixed height from the parent, the view asks for 118dp; width falls back to the
        // suggested minimum.
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((density * 118).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // With no counts nothing is drawn, which also keeps columnCount from being zero in the
        // bar-width division.
        if (counts.isEmpty()) return
        val density = resources.displayMetrics.density
        valuePaint.color = palette.primary
        labelPaint.color = palette.secondary
        // Dark palettes fill bars with accent, and light ones with accentText.
        barPaint.color = if (palette.dark) palette.accent else palette.accentText
        emptyPaint.color = palette.track
        valuePaint.textSize = 10f * density
        labelPaint.textSize = 10f * density

        // The divisor is at least 1, so all-zero or negative counts never divide by zero.
        val maxCount = counts.maxOrNull()?.coerceAtLeast(1) ?: 1
        // At density 2 the text is 20px, giving a 36px label band and a 32px value band; a
        // 236px-tall view then has plotTop 200 and availableHeight 168.
        val bottomPadding = labelPaint.textSize * 1.8f
        val valuePadding = valuePaint.textSize * 1.6f
        val plotTop = height.toFloat() - bottomPadding
        val availableHeight = (plotTop - valuePadding).coerceAtLeast(1f)
        val columnCount = counts.size
        val gap = width * 0.035f
        // Gaps sit on both sides of every bar: width 300 with 7 columns gives gap 10.5, eight gaps
        // total 84, and each bar is (300-84)/7 ≈ 30.9px.
        val barWidth = ((width.toFloat() - gap * (columnCount + 1)) / columnCount)
            .coerceAtLeast(1f)
        val radius = barWidth * 0.35f

        for (index in 0 until columnCount) {
            val left = gap + index * (barWidth + gap)
            val right = left + barWidth
            val count = counts[index]
            // Bars are linear in count, so the largest count fills availableHeight exactly.
            val barHeight = if (count <= 0) 0f else count * availableHeight / maxCount
            // A zero or negative count draws a 2dp stub in the track colour and prints no value.
            if (barHeight <= 0f) {
                canvas.drawRoundRect(
                    RectF(left, plotTop - density * 2f, right, plotTop),
                    radius,
                    radius,
                    emptyPaint
                )
            } else {
                val top = plotTop - barHeight
                canvas.drawRoundRect(
                    RectF(left, top, right, plotTop),
                    radius,
                    radius,
                    barPaint
                )
                canvas.drawText(
                    count.toString(),
                    (left + right) / 2f,
                    top - valuePaint.textSize * 0.4f,
                    valuePaint
                )
            }
            // A labels array shorter than counts simply leaves the extra columns unlabelled.
            val label = labels.getOrNull(index).orEmpty()
            if (label.isNotEmpty()) {
                canvas.drawText(
                    label,
                    (left + right) / 2f,
                    height - labelPaint.textSize * 0.4f,
                    labelPaint
                )
            }
        }
    }
}
