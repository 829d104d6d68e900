/*
 * Provides a digital watch face with a single card-styled complication slot and passes the drawing
 * to KJournalWatchFaceRenderer. The framework calls createComplicationSlotsManager first, and the
 * manager it returns comes back into createWatchFace, which gives it to the renderer so the slot
 * can be drawn. Every sizing value in the card style goes through dp or sp, so it scales with the
 * screen density. When the service is created, it asks WearSnapshotStore to load its data and
 * possibly request a refresh.
 */
package com.cybenex.kjournal.wear.watch

import android.graphics.Color
import android.graphics.RectF
import android.util.TypedValue
import android.view.SurfaceHolder
import androidx.wear.watchface.CanvasComplicationFactory
import androidx.wear.watchface.ComplicationSlot
import androidx.wear.watchface.ComplicationSlotsManager
import androidx.wear.watchface.WatchFace
import androidx.wear.watchface.WatchFaceService
import androidx.wear.watchface.WatchFaceType
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.complications.ComplicationSlotBounds
import androidx.wear.watchface.complications.DefaultComplicationDataSourcePolicy
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.rendering.CanvasComplicationDrawable
import androidx.wear.watchface.complications.rendering.ComplicationDrawable
import androidx.wear.watchface.complications.rendering.ComplicationStyle
import androidx.wear.watchface.style.CurrentUserStyleRepository
import com.cybenex.kjournal.wear.WearSnapshotStore

class KJournalWatchFaceService : WatchFaceService() {

    /**
     * Each call returns a new factory, and the slot uses it to build its drawable;
     * invalidateCallback lets the drawable ask for a redraw when its data changes.
     */
    private fun createComplicationDrawableFactory(): CanvasComplicationFactory {
        return CanvasComplicationFactory { watchState, invalidateCallback ->
            val drawable = ComplicationDrawable(this@KJournalWatchFaceService).apply {
                setContext(this@KJournalWatchFaceService)
                // Only the active (interactive) style is customised here; the ambient style keeps
                // the ComplicationDrawable defaults.
                activeStyle.apply {
                    backgroundColor = CARD_BACKGROUND_COLOR
                    borderStyle = ComplicationStyle.BORDER_STYLE_SOLID
                    borderColor = CARD_BORDER_COLOR
                    // Sizes are converted to whole pixels; at density 2.0, dp(14f) gives 28.
                    borderWidth = dp(2f)
                    borderRadius = dp(14f)

                    textColor = Color.WHITE
                    titleColor = CARD_LABEL_COLOR
                    textSize = sp(20f)
                    titleSize = sp(13f)

                    iconColor = CARD_BORDER_COLOR
                    // For ranged values, the filled part of the ring uses the border colour and
                    // the rest uses the track colour.
                    rangedValuePrimaryColor = CARD_BORDER_COLOR
                    rangedValueSecondaryColor = CARD_TRACK_COLOR
                    rangedValueRingWidth = dp(4f)
                }
            }
            CanvasComplicationDrawable(drawable, watchState, invalidateCallback)
        }
    }

    override fun createComplicationSlotsManager(
        currentUserStyleRepository: CurrentUserStyleRepository,
    ): ComplicationSlotsManager {
        // The manager holds this one slot, identified by COMPLICATION_SLOT_ID; the no-argument
        // policy gives it no default data source, so it stays empty until the user picks one.
        val complications = listOf(
            ComplicationSlot.createRoundRectComplicationSlotBuilder(
                COMPLICATION_SLOT_ID,
                createComplicationDrawableFactory(),
                SUPPORTED_COMPLICATION_TYPES,
                DefaultComplicationDataSourcePolicy(),
                ComplicationSlotBounds(COMPLICATION_BOUNDS),
            ).build(),
        )
        return ComplicationSlotsManager(complications, currentUserStyleRepository)
    }

    override suspend fun createWatchFace(
        surfaceHolder: SurfaceHolder,
        watchState: WatchState,
        complicationSlotsManager: ComplicationSlotsManager,
        currentUserStyleRepository: CurrentUserStyleRepository,
    ): WatchFace {
        val renderer = KJournalWatchFaceRenderer(
            this,
            surfaceHolder,
            currentUserStyleRepository,
            watchState,
            complicationSlotsManager,
        )
        // The renderer is built from the same manager and style repository that the framework
        // passes in, so its drawing matches the configured slot.
        return WatchFace(WatchFaceType.DIGITAL, renderer)
    }

    override fun onCreate() {
        super.onCreate()
        // The stored data is refreshed before maybeRequestRefresh runs, so that call sees the
        // freshly loaded state.
        WearSnapshotStore.refreshFromDataLayer(this)
        WearSnapshotStore.maybeRequestRefresh(this)
    }

    /**
     * applyDimension returns a float, and toInt truncates it rather than rounding.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun sp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics).toInt()

    private companion object {
        const val COMPLICATION_SLOT_ID = 100

        val SUPPORTED_COMPLICATION_TYPES: List<ComplicationType> = listOf(
            ComplicationType.PHOTO_IMAGE,
            ComplicationType.SMALL_IMAGE,
            ComplicationType.MONOCHROMATIC_IMAGE,
            ComplicationType.LONG_TEXT,
            ComplicationType.RANGED_VALUE,
            ComplicationType.GOAL_PROGRESS,
            ComplicationType.SHORT_TEXT,
        )

        // Bounds are fractions of the screen; on a 400 px screen the card spans x 84 to 316 and y
        // 248 to 360.
        val COMPLICATION_BOUNDS = RectF(0.21f, 0.62f, 0.79f, 0.90f)
        val CARD_BACKGROUND_COLOR = Color.parseColor("#1B1B24")
        val CARD_BORDER_COLOR = Color.parseColor("#4C8DFF")
        val CARD_LABEL_COLOR = Color.parseColor("#B0B0B8")
        val CARD_TRACK_COLOR = Color.parseColor("#3A3A44")
    }
}
