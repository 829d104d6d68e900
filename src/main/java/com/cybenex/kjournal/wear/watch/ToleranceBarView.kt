/*
 * Draws a horizontal pill-shaped bar: a full-width track in the palette's track color, then a fill
 * from the left edge sized to the clamped percent of the view width. Changes to percent, barColor
 * and palette show on the next draw, because onDraw reads them.
 */
package com.cybenex.kjournal.wear.watch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/** 내성(%)을 보여주는 단일 바: 트랙 + 현재 레벨만큼 채워지는 fill. */
class ToleranceBarView(context: Context) : View(context) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var palette: WearPalette = WearTheme.palette(WearUiSettings())
    var percent: Int = 0
    var barColor: Int = 0xFFB5C4FF.toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // 기본 두께 8dp: 밀도 보정해 어떤 기기에서도 같은 두께
        val h = (density * 8f).toInt()
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Half the height as corner radius rounds both ends into semicircles.
        val radius = height / 2f
        trackPaint.color = palette.track
        fillPaint.color = barColor
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, trackPaint)
        // Clamping to 0..100 means percent 50 on a 200 px view fills to 100 px, while 150 fills
        // the whole width.
        val fillRight = percent.coerceIn(0, 100) * width / 100f
        // Percent 0 gives zero width, so no fill is drawn at all.
        if (fillRight > 0f) {
            canvas.drawRoundRect(RectF(0f, 0f, fillRight, height.toFloat()), radius, radius, fillPaint)
        }
    }
}
