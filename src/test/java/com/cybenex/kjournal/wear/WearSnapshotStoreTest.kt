/*
 * Checks the watch-side WearSnapshotStore through the in-process Data Layer. It checks that a
 * snapshot sent with sendToWatch survives a cleared memory cache and swaps the launcher
 * activities. It checks that refresh requests to the phone are throttled by the snapshot's sync
 * interval, with the last time kept in last_request_at. It also follows the listener path that
 * takes the phone's answer and its wake message. Tests toggle FEATURE_WATCH to choose which role
 * the next Data Layer call serves.
 */
package com.cybenex.kjournal.wear

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The watch role's snapshot store, fed through the Data Layer stand-in as the phone sends. */
@RunWith(RobolectricTestRunner::class)
class WearSnapshotStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use reads the store's current prefs. The file name must match the one
     * WearSnapshotStore writes.
     */
    private val prefs get() = context.getSharedPreferences("kjournal_wear_snapshot", Context.MODE_PRIVATE)

    @Before
    fun forget() = forgetCachedSnapshot()

    @Test
    fun keepsTheLatestSnapshotAndSwapsLaunchers() {
        sendToWatch(sampleSnapshot())
        // Clearing the cache again forces load and loadTimelinePng to read what was persisted
        // rather than what is held in memory.
        forgetCachedSnapshot()
        val kept = WearSnapshotStore.load(context)!!
        assertEquals(listOf("카페인", "알코올", "LSD"), kept.recent.map { it.substance })
        // 55 and 100 are the percents given in the two Tolerance entries, kept in their original
        // order.
        assertEquals(listOf(55, 100), kept.tolerance.map { it.percent })
        assertArrayEquals(intArrayOf(1, 0, 2, 3, 1, 0, 3), kept.weekCounts)
        assertNotNull(WearSnapshotStore.loadTimelinePng(context))

        val pm = context.packageManager
        // In the watch role the watch activity's launcher is enabled and the phone MainActivity is
        // disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            pm.getComponentEnabledSetting(ComponentName(context, KJournalWearMainActivity::class.java)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(context.packageName, "com.cybenex.kjournal.MainActivity")))
    }

    @Test
    fun throttlesRefreshRequestsByTheSyncInterval() {
        // The watch's start asked the phone for a refresh, with the watch's screen.
        sendToWatch(sampleSnapshot(syncIntervalMs = 60_000L))
        val requests = Uri.parse("wear://*/kjournal/request")
        val request = DataMapItem.fromDataItem(Wearable.getDataClient(context).getDataItems(requests, DataClient.FILTER_LITERAL).result[0]).dataMap
        // The refresh request carries the watch's own display width.
        assertEquals(context.resources.displayMetrics.widthPixels, request.getInt("screenWidth", 0))
        val first = prefs.getLong("last_request_at", 0L)
        assertNotEquals(0L, first)

        // The 5 ms gap makes sure a forced request gets a different millisecond timestamp from the
        // first one.
        Thread.sleep(5)
        WearSnapshotStore.maybeRequestRefresh(context)
        // The last request is only milliseconds old, within the 60 000 ms interval, so the
        // unforced call sends nothing and leaves the timestamp alone.
        assertEquals(first, prefs.getLong("last_request_at", 0L))
        WearSnapshotStore.maybeRequestRefresh(context, force = true)
        assertNotEquals(first, prefs.getLong("last_request_at", 0L))

        // A manual interval (0) sends nothing unless forced, however long ago the last request was.
        WearSnapshotStore.store(context, sampleSnapshot(syncIntervalMs = 0L))
        // commit writes at once, so the next call already sees a last request at 1 ms, far older
        // than any interval.
        prefs.edit().putLong("last_request_at", 1L).commit()
        WearSnapshotStore.maybeRequestRefresh(context)
        // With an interval of 0, an unforced call leaves the timestamp at 1 even though the last
        // request is that old.
        assertEquals(1L, prefs.getLong("last_request_at", 0L))
    }

    @Test
    fun listenerTakesThePhonesAnswerAndTheWake() {
        val sample = sampleSnapshot()
        sendToWatch(sample)
        // The phone's next Data Layer call hands it the watch's request: it answers with a fresh
        // snapshot of its (empty) journal; then it wakes the watch.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, false)
        // The wake goes to the node "watch" and waits for the watch role's next Data Layer call.
        Wearable.getMessageClient(context).sendMessage("watch", "/kjournal/wake", byteArrayOf(1))
        val snapshots = Uri.parse("wear://phone/kjournal/snapshot")
        waitFor {
            Wearable.getDataClient(context).getDataItems(snapshots, DataClient.FILTER_LITERAL).result
                .any { DataMapItem.fromDataItem(it).dataMap.getInt("totalIngestions", -1) == 0 }
        }
        // The time of the request made before the wake, so that a later one can be detected.
        val requestedAt = prefs.getLong("last_request_at", 0L)

        // The watch's next call hands its listener service the snapshot and the wake.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        // Reading dataItems is only a Data Layer call: it makes the watch listener receive the
        // pending snapshot and wake.
        Wearable.getDataClient(context).dataItems
        waitFor { WearSnapshotStore.load(context)?.totalIngestions == 0 }
        // A newer last_request_at shows that the wake made the watch ask the phone for another
        // refresh.
        waitFor { prefs.getLong("last_request_at", 0L) > requestedAt }
    }
}
