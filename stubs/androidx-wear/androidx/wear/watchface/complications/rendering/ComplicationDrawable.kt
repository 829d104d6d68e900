/*
 * Stand-in for androidx.wear.watchface.complications.rendering (not served by Maven Central): a
 * drawable that paints complication data in a card (background, border, title, text, a progress
 * bar for ranged and goal data, the image of image data) with the style it is given, and the
 * CanvasComplication that draws it in a watch-face slot.
 */
package androidx.wear.watchface.complications.rendering

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.DrawMode
import androidx.wear.watchface.RenderParameters
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.GoalProgressComplicationData
import androidx.wear.watchface.complications.data.NoDataComplicationData
import androidx.wear.watchface.complications.data.PhotoImageComplicationData
import androidx.wear.watchface.complications.data.RangedValueComplicationData
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import java.time.Instant
import java.time.ZonedDateTime

class ComplicationStyle {
    var backgroundColor = 0xFF000000.toInt()
    var borderStyle = BORDER_STYLE_NONE
    var borderColor = 0xFFFFFFFF.toInt()
    var borderWidth = 1
    var borderRadius = 0
    var textColor = 0xFFFFFFFF.toInt()
    var titleColor = 0xFFAAAAAA.toInt()
    var textSize = 24
    var titleSize = 16
    var iconColor = 0xFFFFFFFF.toInt()
    var rangedValuePrimaryColor = 0xFFFFFFFF.toInt()
    var rangedValueSecondaryColor = 0xFF444444.toInt()
    var rangedValueRingWidth = 4

    companion object {
        const val BORDER_STYLE_NONE = 0
        const val BORDER_STYLE_SOLID = 1
    }
}

class ComplicationDrawable(private var context: Context) : Drawable() {
    /**
     * This drawable has only this one style; the library's drawable also keeps a separate ambient
     * style.
     */
    val activeStyle = ComplicationStyle()
    private var data: ComplicationData = NoDataComplicationData()
    var currentTime: Instant = Instant.now()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setContext(context: Context) { this.context = context }

    /**
     * The loadDrawablesAsync flag is ignored and images are loaded on each draw; the library loads
     * the data's drawables asynchronously when it is true.
     */
    fun setComplicationData(complicationData: ComplicationData, loadDrawablesAsync: Boolean) { data = complicationData }

    override fun draw(canvas: Canvas) {
        val s = activeStyle
        val box = RectF(bounds)
        val r = s.borderRadius.toFloat()
        paint.style = Paint.Style.FILL
        paint.color = s.backgroundColor
        canvas.drawRoundRect(box, r, r, paint)
        if (s.borderStyle == ComplicationStyle.BORDER_STYLE_SOLID) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = s.borderWidth.toFloat()
            paint.color = s.borderColor
            canvas.drawRoundRect(box, r, r, paint)
        }
        val image: Icon? = when (val d = data) {
            is PhotoImageComplicationData -> d.photoImage
            is SmallImageComplicationData -> d.smallImage.image
            else -> null
        }
        image?.loadDrawable(context)?.let { it.bounds = bounds; it.draw(canvas); return }
        val progress = when (val d = data) {
            is RangedValueComplicationData -> (d.value - d.min) / (d.max - d.min).coerceAtLeast(1e-6f)
            is GoalProgressComplicationData -> d.value / d.targetValue.coerceAtLeast(1e-6f)
            else -> null
        }
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val title = data.title?.getTextAt(context.resources, currentTime)
        val text = data.text?.getTextAt(context.resources, currentTime)
        if (title != null) {
            paint.color = s.titleColor
            paint.textSize = s.titleSize.toFloat()
            canvas.drawText(title.toString(), box.centerX(), box.top + box.height() * 0.38f, paint)
        }
        if (text != null) {
            paint.color = s.textColor
            paint.textSize = s.textSize.toFloat()
            canvas.drawText(text.toString(), box.centerX(), box.top + box.height() * (if (title != null) 0.7f else 0.58f), paint)
        }
        if (progress != null) {
            val y = box.bottom - s.rangedValueRingWidth * 2f
            paint.strokeWidth = s.rangedValueRingWidth.toFloat()
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = s.rangedValueSecondaryColor
            canvas.drawLine(box.left + r, y, box.right - r, y, paint)
            paint.color = s.rangedValuePrimaryColor
            canvas.drawLine(box.left + r, y, box.left + r + (box.width() - 2 * r) * progress.coerceIn(0f, 1f), y, paint)
        }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class CanvasComplicationDrawable(
    val drawable: ComplicationDrawable,
    private val watchState: WatchState,
    private val invalidateCallback: CanvasComplication.InvalidateCallback,
) : CanvasComplication {
    override var data: ComplicationData = NoDataComplicationData()
        private set

    override fun loadData(complicationData: ComplicationData, loadDrawablesAsynchronous: Boolean) {
        data = complicationData
        drawable.setComplicationData(complicationData, loadDrawablesAsynchronous)
        invalidateCallback.onInvalidate()
    }

    override fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime, renderParameters: RenderParameters, slotId: Int) {
        // A slot draws nothing in ambient mode here; the library's drawable still draws it, in its
        // ambient style.
        if (renderParameters.drawMode == DrawMode.AMBIENT) return
        drawable.bounds = bounds
        drawable.currentTime = zonedDateTime.toInstant()
        drawable.draw(canvas)
    }

    override fun drawHighlight(canvas: Canvas, bounds: Rect, boundsType: Int, zonedDateTime: ZonedDateTime, color: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f; this.color = color }
        val r = drawable.activeStyle.borderRadius.toFloat()
        canvas.drawRoundRect(RectF(bounds), r, r, paint)
    }
}
