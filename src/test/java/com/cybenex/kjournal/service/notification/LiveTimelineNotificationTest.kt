/*
 * Tests the live timeline notification. onToggle records the active experience and starts
 * TimelineNotificationService; the test then runs that service by hand, waits for it to post, and
 * ends it with a STOP intent. The shared LiveTimelineNotificationState is reset after each test.
 * Started services are read from the application shadow's queue, so each nextStartedService call
 * consumes one intent.
 */
package com.cybenex.kjournal.service.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** An experience with a caffeine ingestion half an hour ago, through the app's own DAO. */
internal fun insertActiveExperience(app: KJournalApplication, title: String): Int = runBlocking {
    // Goes through the app container's own database, so the rows are visible to code that reads
    // from that container.
    val dao = app.container.database.journalDao()
    // 1800 seconds, half an hour before now, used for the experience dates and the ingestion time
    // alike.
    val at = Instant.now().minusSeconds(1800)
    // insertExperience returns the new row id as a Long. It is narrowed to Int because the
    // ingestion's experienceId and the return value take an Int.
    val id = dao.insertExperience(Experience(title = title, text = "", creationDate = at, sortDate = at, isFavorite = false, location = Location(null, null, null))).toInt()
    dao.insertIngestion(Ingestion(substanceName = "카페인", time = at, endTime = null, creationDate = at, administrationRoute = AdministrationRoute.ORAL, dose = 100.0, isDoseAnEstimate = false, estimatedDoseStandardDeviation = null, units = "mg", experienceId = id, notes = null, stomachFullness = null, consumerName = null, customUnitId = null))
    id
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTimelineNotificationTest {
    private val app: KJournalApplication = ApplicationProvider.getApplicationContext()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private fun posted(): Notification? = notifications.getNotification(TimelineNotificationService.NOTIFICATION_ID)

    @After
    fun clearState() {
        // Reset through the mutable backing flow; the tests only read the public active flow.
        LiveTimelineNotificationState._active.value = null
    }

    /** The system runs the service for the intent onToggle sent; it posts from its own coroutine. */
    private fun runServiceUntilPosted() =
        Robolectric.buildService(TimelineNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).also {
                // The service posts from a coroutine, so the loop idles the main looper and sleeps
                // 20 ms per turn for up to 10 s. If nothing is posted it still returns, and the
                // caller's posted()!! then fails.
                val end = System.currentTimeMillis() + 10_000
                while (posted() == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }

    @Test
    fun toggleOnPostsTimelinePictureAndStopFromDeleteRemovesIt() {
        // Granting POST_NOTIFICATIONS first makes onToggle answer Started rather than
        // PermissionRequired.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val id = insertActiveExperience(app, "오늘 밤")
        assertEquals(LiveNotificationToggleResult.Started, onToggle(app, true, id, "나"))
        assertEquals(ActiveLiveNotification(id, "나"), LiveTimelineNotificationState.active.value)
        val service = runServiceUntilPosted()
        val notification = posted()!!
        // A foreground service, so the system keeps it after the app has been left.
        assertEquals(notification, shadowOf(service.get()).lastForegroundNotification)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("live_timeline", notification.channelId)
        assertEquals("오늘 밤", notification.extras.getString(Notification.EXTRA_TITLE))
        val picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        // Samples every fifth pixel in both directions and passes as soon as one is not 0 (fully
        // transparent black), so a blank picture fails.
        assertTrue((0 until picture.width step 5).any { x -> (0 until picture.height step 5).any { y -> picture.getPixel(x, y) != 0 } })
        // Saves the picture as a PNG under target/ so it can be looked at after the run.
        File("target/live-timeline-notification.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The default of -1 makes a missing extra fail the comparison with the real id.
        assertEquals(id, tap.getIntExtra("open_experience_id", -1))

        // Deleting the experience sends STOP to the service.
        service.withIntent(Intent(app, TimelineNotificationService::class.java).setAction("com.example.journal.timeline.STOP"))
            .startCommand(0, 2)
        // After STOP the service has stopped itself and the state holds no experience. The
        // notification is checked as gone only after destroy.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertNull(LiveTimelineNotificationState.active.value)
        service.destroy()
        assertNull(posted())
    }

    /** On the dark shade every mark is drawn light: the curves and dots as well as the text. */
    @Test
    @Config(qualifiers = "night")
    fun darkThemePictureDrawsItsCurvesLight() {
        // The night qualifier puts the configuration in dark mode for this test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onToggle(app, true, insertActiveExperience(app, "오늘 밤"), "나")
        val service = runServiceUntilPosted()
        val picture = posted()!!.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        val marks = (0 until picture.width).flatMap { x -> (0 until picture.height).map { y -> picture.getPixel(x, y) } }
            .filter { Color.alpha(it) > 128 }
        assertTrue(marks.isNotEmpty())
        // Every pixel more than half opaque must have red+green+blue above 288, an average above
        // 96 per channel. A grey of 100,100,100 sums to 300 and passes; one of 90 each sums to 270
        // and fails.
        assertTrue(marks.all { Color.red(it) + Color.green(it) + Color.blue(it) > 3 * 96 })
        service.destroy()
    }

    @Test
    fun toggleRefusesWithoutPermissionOrWhenBlockedAndStops() {
        // No experience is inserted in this test; id 1 is only passed to onToggle.
        assertEquals(LiveNotificationToggleResult.PermissionRequired, onToggle(app, true, 1, "나"))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(false)
        assertEquals(LiveNotificationToggleResult.SystemDisabled, onToggle(app, true, 1, "나"))
        // A refused toggle starts no service and records no active experience.
        assertNull(shadowOf(app).nextStartedService)
        assertNull(LiveTimelineNotificationState.active.value)

        notifications.setNotificationsEnabled(true)
        assertEquals(LiveNotificationToggleResult.Started, onToggle(app, true, 1, "나"))
        assertEquals(LiveNotificationToggleResult.Stopped, onToggle(app, false, 1, "나"))
        assertNull(LiveTimelineNotificationState.active.value)
        // nextStartedService pops the queue, so this discards the start intent from the Started
        // toggle before the stop intent is read.
        shadowOf(app).nextStartedService // the start
        assertEquals(TimelineNotificationService.ACTION_STOP, shadowOf(app).nextStartedService.action)
    }
}
