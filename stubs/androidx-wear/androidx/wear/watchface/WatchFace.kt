/*
 * Stand-in for androidx.wear.watchface (not served by Maven Central). The Wear OS system hosts a
 * watch face: it asks the service for its complication slots and its WatchFace, loads complication
 * data into the slots (CanvasComplication.loadData) and calls the renderer's render with a canvas.
 * Only the members the app calls.
 */
package androidx.wear.watchface

import android.app.Service
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.IBinder
import android.view.SurfaceHolder
import androidx.wear.watchface.complications.ComplicationSlotBounds
import androidx.wear.watchface.complications.DefaultComplicationDataSourcePolicy
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.style.CurrentUserStyleRepository
import java.time.ZonedDateTime

abstract class WatchFaceService : Service() {
    open fun createComplicationSlotsManager(currentUserStyleRepository: CurrentUserStyleRepository) =
        ComplicationSlotsManager(emptyList(), currentUserStyleRepository)

    abstract suspend fun createWatchFace(
        surfaceHolder: SurfaceHolder,
        watchState: WatchState,
        complicationSlotsManager: ComplicationSlotsManager,
        currentUserStyleRepository: CurrentUserStyleRepository,
    ): WatchFace

    /**
     * Gives null, so nothing can bind to this service; the library's watch face service is a
     * wallpaper service that the system binds to.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}

object WatchFaceType {
    const val DIGITAL = 0
    const val ANALOG = 1
}

class WatchFace(val watchFaceType: Int, val renderer: Renderer)

class WatchState

object CanvasType {
    const val SOFTWARE = 0
    const val HARDWARE = 1
}

enum class DrawMode { INTERACTIVE, LOW_BATTERY_INTERACTIVE, MUTE, AMBIENT }

class RenderParameters(val drawMode: DrawMode, val highlightLayer: HighlightLayer? = null) {
    class HighlightLayer(val highlightedElement: HighlightedElement, val highlightTint: Int, val backgroundTint: Int)

    sealed class HighlightedElement {
        object AllComplicationSlots : HighlightedElement()
        class ComplicationSlot(val id: Int) : HighlightedElement()
        class UserStyle(val id: String) : HighlightedElement()
    }

    companion object {
        val DEFAULT_INTERACTIVE = RenderParameters(DrawMode.INTERACTIVE)
    }
}

abstract class Renderer(
    val surfaceHolder: SurfaceHolder,
    val watchState: WatchState,
    val interactiveDrawModeUpdateDelayMillis: Long,
) {
    /** Set by the host before it renders a frame. */
    var renderParameters: RenderParameters = RenderParameters.DEFAULT_INTERACTIVE

    abstract class CanvasRenderer(
        surfaceHolder: SurfaceHolder,
        currentUserStyleRepository: CurrentUserStyleRepository,
        watchState: WatchState,
        val canvasType: Int,
        interactiveDrawModeUpdateDelayMillis: Long,
    ) : Renderer(surfaceHolder, watchState, interactiveDrawModeUpdateDelayMillis) {
        abstract fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime)
        abstract fun renderHighlightLayer(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime)
    }
}

object ComplicationSlotBoundsType {
    const val ROUND_RECT = 0
    const val BACKGROUND = 1
    const val EDGE = 2
}

/** What a slot draws with; the host puts data in with loadData. */
interface CanvasComplication {
    fun interface InvalidateCallback {
        fun onInvalidate()
    }

    val data: ComplicationData
    fun loadData(complicationData: ComplicationData, loadDrawablesAsynchronous: Boolean)
    fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime, renderParameters: RenderParameters, slotId: Int)
    fun drawHighlight(canvas: Canvas, bounds: Rect, boundsType: Int, zonedDateTime: ZonedDateTime, color: Int)
}

fun interface CanvasComplicationFactory {
    fun create(watchState: WatchState, invalidateCallback: CanvasComplication.InvalidateCallback): CanvasComplication
}

class ComplicationSlot private constructor(
    val id: Int,
    val boundsType: Int,
    val renderer: CanvasComplication,
    val supportedTypes: List<ComplicationType>,
    val defaultDataSourcePolicy: DefaultComplicationDataSourcePolicy,
    val complicationSlotBounds: ComplicationSlotBounds,
) {
    /** The slot's bounds in screen pixels: its fractional bounds scaled to the screen. */
    fun computeBounds(screen: Rect, applyMargins: Boolean = false): Rect {
        // The applyMargins argument is ignored here, so margins never widen the result; in the
        // library, true adds the slot's margins to the returned bounds.
        val f = complicationSlotBounds.bounds
        return Rect(
            (screen.left + f.left * screen.width()).toInt(), (screen.top + f.top * screen.height()).toInt(),
            (screen.left + f.right * screen.width()).toInt(), (screen.top + f.bottom * screen.height()).toInt(),
        )
    }

    class Builder internal constructor(
        private val id: Int,
        private val boundsType: Int,
        private val factory: CanvasComplicationFactory,
        private val supportedTypes: List<ComplicationType>,
        private val policy: DefaultComplicationDataSourcePolicy,
        private val bounds: ComplicationSlotBounds,
    ) {
        /**
         * The factory runs when the slot is built, with a fresh WatchState and an invalidate
         * callback that does nothing, so a slot renderer's requests to redraw go nowhere in this
         * stub; in the library they make the watch face draw again.
         */
        fun build() = ComplicationSlot(id, boundsType, factory.create(WatchState()) {}, supportedTypes, policy, bounds)
    }

    companion object {
        fun createRoundRectComplicationSlotBuilder(
            id: Int,
            canvasComplicationFactory: CanvasComplicationFactory,
            supportedTypes: List<ComplicationType>,
            defaultDataSourcePolicy: DefaultComplicationDataSourcePolicy,
            bounds: ComplicationSlotBounds,
        ) = Builder(id, ComplicationSlotBoundsType.ROUND_RECT, canvasComplicationFactory, supportedTypes, defaultDataSourcePolicy, bounds)
    }
}

class ComplicationSlotsManager(
    complicationSlotCollection: Collection<ComplicationSlot>,
    val currentUserStyleRepository: CurrentUserStyleRepository,
) {
    val complicationSlots: Map<Int, ComplicationSlot> = complicationSlotCollection.associateBy { it.id }
}
