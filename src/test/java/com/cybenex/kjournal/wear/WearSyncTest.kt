/*
 * Checks the phone side of watch sync through getDataItems on the in-process Data Layer. A manual
 * requestSync must push a snapshot built from journal rows in the database, and an unchanged
 * snapshot is not pushed again unless forced. A watch's request item must be consumed and answered
 * with a newer snapshot, and the watch's version and screen width are recorded. Results arrive
 * after the calls return, so each check polls with waitFor.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone side of watch sync as KJournalApplication starts it, read back through the Data Layer stand-in. */
@RunWith(RobolectricTestRunner::class)
class WearSyncTest {
    private val app = ApplicationProvider.getApplicationContext<KJournalApplication>()

    /** Items at [path]; each read is a Data Layer call, which also hands the phone what waits for it. */
    private fun items(path: String) =
        Wearable.getDataClient(app).getDataItems(Uri.parse("wear://*$path"), DataClient.FILTER_LITERAL).result.toList()

    /**
     * The data map of the first snapshot item, or null when none has been pushed yet.
     */
    private fun stored(): DataMap? = items("/kjournal/snapshot").firstOrNull()?.let { DataMapItem.fromDataItem(it).dataMap }

    /**
     * Polls every 50 ms and fails with "timed out" after 20 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    /**
     * An oral 100 mg dose at time, with every optional field null and its creation date equal to
     * its time.
     */
    private fun ingestion(experienceId: Int, substance: String, time: Instant) = Ingestion(
        substanceName = substance, time = time, endTime = null, creationDate = time,
        administrationRoute = AdministrationRoute.ORAL, dose = 100.0, isDoseAnEstimate = false,
        estimatedDoseStandardDeviation = null, units = "mg", experienceId = experienceId, notes = null,
        stomachFullness = null, consumerName = null, customUnitId = null,
    )

    @Test
    fun syncNowPushesTheJournalsSnapshot() {
        val repository = app.container.journalRepository
        val now = Instant.now()
        // One hour, two hours and three days before now.
        val times = listOf(now.minusSeconds(3600), now.minusSeconds(7200), now.minusSeconds(3 * 86400))
        runBlocking {
            // The first two doses share the experience for today and MDMA gets the one for three
            // days ago, so the snapshot should count 2 experiences.
            val today = repository.ensureExperienceForDate(now)
            repository.dao.insertIngestion(ingestion(today, "카페인", times[0]))
            repository.dao.insertIngestion(ingestion(today, "알코올", times[1]))
            repository.dao.insertIngestion(ingestion(repository.ensureExperienceForDate(times[2]), "MDMA", times[2]))
        }

        WearBridge.requestSync(app, "manual", true)
        // Polling on the total of 3 waits until the snapshot reflects all three inserts.
        waitFor { stored()?.getInt("totalIngestions", 0) == 3 }

        val snapshot = WearSnapshot.fromDataMap(stored())
        assertEquals(2, snapshot.totalExperiences)
        // Today's count is worked out from the clock: just after midnight, the doses one and two
        // hours ago fall on the previous day and the expected count is 0.
        assertEquals(times.count { it.atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now() }, snapshot.todayCount)
        // The three-day-old MDMA dose is still inside the seven days, so the week total is 3.
        assertEquals(3, snapshot.weekTotal())
        // Recent doses and tolerance come from the active experience only, newest and soonest first.
        assertEquals(listOf("카페인", "알코올"), snapshot.recent.map { it.substance })
        assertEquals("카페인", snapshot.lastSubstance)
        assertEquals("100", snapshot.lastDose)
        assertEquals(listOf("카페인" to "FULL", "알코올" to "FULL"), snapshot.tolerance.map { it.substance to it.state })
        assertEquals(95, snapshot.tolerance[0].hoursLeft)
        // The snapshot carries the installed package's versionName.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, snapshot.appVersion)
    }

    @Test
    fun unchangedContentIsNotPushedAgain() {
        // A forced push gives the test a known starting snapshot.
        runBlocking { WearSync.pushNow(app, "test", true) }
        // The interval setting's own push (its interval is part of the content) has gone out first.
        val interval = runBlocking { app.container.settings.wearSyncInterval.first() }.minutes * 60_000L
        // The setting is in minutes; for example, 15 would appear as 900 000 ms in the pushed map.
        waitFor { stored()?.getLong(WearSync.K_SYNC_INTERVAL_MS, -1L) == interval }
        val pushedAt = stored()!!.getLong("updatedAt", 0L)
        // Without the pause, a forced push could land in the same millisecond and its updatedAt
        // would not be strictly greater.
        Thread.sleep(20)

        runBlocking { WearSync.pushNow(app, "test", false) }
        // The content is unchanged and the push is not forced, so the stored item keeps its old
        // updatedAt.
        assertEquals(pushedAt, stored()!!.getLong("updatedAt", 0L))
        runBlocking { WearSync.pushNow(app, "test", true) }
        assertTrue(stored()!!.getLong("updatedAt", 0L) > pushedAt)
    }

    @Test
    fun watchRequestIsAnsweredWithAFreshSnapshot() {
        // Waits for the snapshot the app's start-up pushes, so before is a real time.
        waitFor { stored() != null }
        val before = stored()!!.getLong("updatedAt", 0L)
        Thread.sleep(20)
        // The watch role (same app, FEATURE_WATCH) advertises itself and asks for a refresh.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        WearDevice.advertiseWatchCapability(app)
        // A request shaped as the watch role would send it, with its screen size, density and
        // version.
        val request = PutDataMapRequest.create("/kjournal/request").apply {
            dataMap.putInt("screenWidth", 384)
            dataMap.putInt("screenHeight", 384)
            dataMap.putFloat("screenDensity", 2f)
            dataMap.putLong("appVersionCode", 5030L)
            dataMap.putString("appVersionName", "watch")
        }
        Wearable.getDataClient(app).putDataItem(request.setUrgent().asPutDataRequest())
        // Switching back to the phone role lets the next Data Layer read hand the request to the
        // phone's listener.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, false)

        // The phone deletes the request item once it has answered and pushes a newer snapshot.
        waitFor { items("/kjournal/request").isEmpty() && stored()!!.getLong("updatedAt", 0L) > before }
        // reportedAt is copied from the actual value because it is a time; the version code and
        // name must match the request.
        assertEquals(WatchVersionInfo(5030L, "watch", WearSync.watchVersion.value!!.reportedAt), WearSync.watchVersion.value)
        // The watch's screen width is stored in the phone's kjournal_wear prefs.
        assertEquals(384, app.getSharedPreferences("kjournal_wear", Context.MODE_PRIVATE).getInt("watch_screen_width", 0))
    }
}
