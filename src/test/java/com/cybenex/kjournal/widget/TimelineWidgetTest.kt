/*
 * Renders the Glance TimelineWidget at 300 by 150 dp into Glance's own tree and checks what it
 * emits. With only a three-day-old experience it shows a no-timeline text. After an active
 * experience is inserted it shows a bitmap with something drawn in it.
 */
package com.cybenex.kjournal.widget

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.Applier
import androidx.glance.BitmapImageProvider
import androidx.glance.EmittableImage
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.createFakeAppWidgetId
import androidx.glance.appwidget.runGlance
import androidx.glance.text.EmittableText
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.service.notification.insertActiveExperience
import java.time.Instant
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimelineWidgetTest {
    private val app: KJournalApplication = ApplicationProvider.getApplicationContext()

    /**
     * Runs provideGlance as an update does and composes its content into Glance's tree (this
     * build has no layout-v31 resources, so Glance can't turn it into RemoteViews here).
     */
    private fun renderWidget() = runBlocking {
        // runGlance can emit null before the widget's content is ready, so the first non-null
        // lambda is the one composed.
        val content = TimelineWidget().runGlance(app, createFakeAppWidgetId()).filterNotNull().first()
        val root = RemoteViewsRoot(maxDepth = 50)
        // The recomposer lives in runBlocking's context, so it must be cancelled before
        // runBlocking can return.
        val recomposer = Recomposer(coroutineContext)
        // The content sees the size and context it would get from a real update: 300 by 150 dp and
        // the application.
        Composition(Applier(root), recomposer).setContent {
            CompositionLocalProvider(LocalSize provides DpSize(300.dp, 150.dp), LocalContext provides app) { content() }
        }
        recomposer.cancel()
        // The widget emits exactly one top-level element, either the text or the image.
        root.children.single()
    }

    @Test
    fun showsNoTimelineTextUntilAnExperienceIsActiveThenItsPicture() {
        val old = Instant.now().minusSeconds(3 * 86_400)
        runBlocking {
            // An experience three days old is not active, so there is still no timeline to draw.
            app.container.database.journalDao().insertExperience(Experience(title = "지난주", text = "", creationDate = old, sortDate = old, isFavorite = false, location = Location(null, null, null)))
        }
        assertEquals("표시할 타임라인이 없습니다", (renderWidget() as EmittableText).text)

        insertActiveExperience(app, "오늘 밤")
        // The picture is a bitmap handed to Glance, not a resource.
        val picture = ((renderWidget() as EmittableImage).provider as BitmapImageProvider).bitmap
        // The bitmap is 300 by 150 pixels for the 300 by 150 dp size given to the composition.
        assertEquals(300 to 150, picture.width to picture.height)
        // Samples every fifth pixel along both axes. A blank transparent bitmap would read 0
        // everywhere, so one non-zero pixel shows that something was drawn.
        assertTrue((0 until picture.width step 5).any { x -> (0 until picture.height step 5).any { y -> picture.getPixel(x, y) != 0 } })
    }
}
