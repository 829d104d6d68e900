/*
 * Runs each watch surface under Robolectric after sendToWatch has stored sampleSnapshot, and
 * checks the text it shows: the stats tile, the today-count and active-substance complications,
 * the canvas watch face and the main activity. The @Before clears the store's in-memory snapshot,
 * so each test reads what its own sendToWatch wrote. One last test skips sendToWatch and checks
 * the empty-state texts.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.watchface.Renderer
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.RangedValueComplicationData
import androidx.wear.watchface.style.CurrentUserStyleRepository
import com.cybenex.kjournal.wear.watch.ActiveSubstanceComplicationService
import com.cybenex.kjournal.wear.watch.KJournalStatsTileService
import com.cybenex.kjournal.wear.watch.KJournalWatchFaceService
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.cybenex.kjournal.wear.watch.TodayCountComplicationService
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The watch surfaces the Wear OS host asks for, each reading the stored snapshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h1600dp")
class WatchSurfacesTest {
    /**
     * An empty rule starts no activity of its own; it queries whatever composition the
     * ActivityScenario below puts on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun forget() = forgetCachedSnapshot()

    /**
     * Walks the layout depth-first and collects Text strings in layout order; anything that is
     * neither Text nor a container adds nothing, so images and spacers don't show up in the
     * expected lists.
     */
    private fun texts(element: LayoutElementBuilders.LayoutElement): List<String> = when (element) {
        is LayoutElementBuilders.Text -> listOf(element.text)
        is LayoutElementBuilders.Container -> element.contents.flatMap { texts(it) }
        else -> emptyList()
    }

    @Test
    fun statsTileShowsTheCountsAndOpensTheWatchApp() {
        sendToWatch(sampleSnapshot())
        val tile = Robolectric.buildService(KJournalStatsTileService::class.java).create().get()
            .onTileRequest(RequestBuilders.TileRequest()).get()
        // The version carries the snapshot's today count 3, its week total 10 (1+0+2+3+1+0+3 from
        // weekCounts) and its explicit 30-day total 29, not the 30 that IntArray(30) { it % 3 }
        // would sum to.
        assertEquals("s-3-10-29", tile.resourcesVersion)
        val root = tile.tileTimeline!!.timelineEntries.single().layout!!.root as LayoutElementBuilders.Column
        // The 3 and 4 are the snapshot's today count and streak. After them come the seven day
        // labels, then the same 10 and 29 as in the version.
        assertEquals(listOf("K저널", "오늘 3회 · 4일 연속", "월", "화", "수", "목", "금", "토", "일", "7일 10회 · 30일 29회"), texts(root))
        // A click anywhere on the root column launches the watch main activity.
        assertEquals(KJournalWearMainActivity::class.java.name, root.modifiers!!.clickable!!.onClick!!.androidActivity!!.className)
    }

    @Test
    fun complicationsAnswerEachTypeFromTheSnapshot() {
        sendToWatch(sampleSnapshot())
        val today = Robolectric.buildService(TodayCountComplicationService::class.java).create().get()
            .request(ComplicationType.RANGED_VALUE) as RangedValueComplicationData
        // Value, min and max are compared as one list, so a failure shows all three together.
        assertEquals(listOf(3f, 0f, 8f), listOf(today.value, today.min, today.max))
        assertEquals("3회", today.text.toString())
        val active = Robolectric.buildService(ActiveSubstanceComplicationService::class.java).create().get()
        // The short text is only the active substance's name. The long text adds the 40 percent
        // from the snapshot's Active entry.
        assertEquals("카페인", active.request(ComplicationType.SHORT_TEXT)!!.text.toString())
        assertEquals("카페인 40%", active.request(ComplicationType.LONG_TEXT)!!.text.toString())
        // This service gives no data for the ranged-value type.
        assertEquals(null, active.request(ComplicationType.RANGED_VALUE))
    }

    @Test
    fun watchFaceRendersTimeDateAndPeak() {
        sendToWatch(sampleSnapshot())
        val service = Robolectric.buildService(KJournalWatchFaceService::class.java).create().get()
        val styles = CurrentUserStyleRepository()
        val slots = service.createComplicationSlotsManager(styles)
        // createWatchFace is a suspend function, hence runBlocking. The cast to CanvasRenderer
        // lets the test call render with its own canvas.
        val renderer = runBlocking { service.createWatchFace(SurfaceView(context).holder, WatchState(), slots, styles) }
            .renderer as Renderer.CanvasRenderer
        val drawn = mutableListOf<String>()
        // Records each drawText string in call order and still draws into a 454 by 454 bitmap, so
        // the assertion below also checks the order of the labels.
        val canvas = object : Canvas(Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
                super.drawText(text, x, y, paint)
            }
        }
        // A fixed Seoul time makes the labels deterministic: 14:05 and Saturday 3 May. The 40
        // percent comes from the active substance, and "피크까지 60%" is 100 − 40.
        renderer.render(canvas, Rect(0, 0, 454, 454), ZonedDateTime.of(2025, 5, 3, 14, 5, 0, 0, ZoneId.of("Asia/Seoul")))
        assertEquals(listOf("14:05", "5월 3일 토", "40%", "피크 진행", "피크까지 60%"), drawn)
    }

    @Test
    fun mainActivityShowsTheSnapshot() {
        sendToWatch(sampleSnapshot())
        // use closes the scenario even when an assertion fails inside.
        ActivityScenario.launch(KJournalWearMainActivity::class.java).use {
            // These come from the second recent dose (알코올 20 g), the active entry (40%),
            // caffeine's HALF tolerance and the week and month totals.
            for (shown in listOf("알코올 20 g", "카페인 40%", "카페인 · 절반 내성", "7일 10회", "30일 29회")) {
                // Polls for up to 10 seconds per text instead of asserting once, so text that
                // shows up after launch still counts.
                compose.waitUntil(10_000) { compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
            }
            // With recent doses in the snapshot, the no-recent-doses message must not show.
            assertTrue(compose.onAllNodesWithText("최근 복용 기록이 없습니다").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun mainActivityWithoutDataShowsTheEmptyTexts() {
        // Without sendToWatch, the watch feature flag and the launcher are set up here directly,
        // so the activity runs in the watch role with an empty store.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        WearSnapshotStore.ensureLauncherEnabled(context)
        ActivityScenario.launch(KJournalWearMainActivity::class.java).use {
            for (empty in listOf("최근 복용 기록이 없습니다", "지금 활성인 물질이 없습니다", "내성 정보가 없습니다", "타임라인 데이터가 없습니다")) {
                compose.waitUntil(10_000) { compose.onAllNodesWithText(empty).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }
}
