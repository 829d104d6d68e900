package com.cybenex.kjournal.wear

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WearSnapshotStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("kjournal_wear_snapshot", Context.MODE_PRIVATE)

    @Before
    fun watch() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        forgetCachedSnapshot()
    }

    @Test
    fun keepsTheLatestSnapshotAndSwapsLaunchers() {
        assertNull(WearSnapshotStore.load(context))
        WearSnapshotStore.store(context, sampleSnapshot())
        forgetCachedSnapshot()
        val kept = WearSnapshotStore.load(context)!!
        assertEquals(listOf("카페인", "알코올", "LSD"), kept.recent.map { it.substance })
        assertEquals(listOf(55, 100), kept.tolerance.map { it.percent })
        assertArrayEquals(intArrayOf(1, 0, 2, 3, 1, 0, 3), kept.weekCounts)
        assertNotNull(WearSnapshotStore.loadTimelinePng(context))

        val pm = context.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            pm.getComponentEnabledSetting(ComponentName(context, KJournalWearMainActivity::class.java)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(context.packageName, "com.cybenex.kjournal.MainActivity")))
    }

    @Test
    fun throttlesRefreshRequestsByTheSyncInterval() {
        WearSnapshotStore.store(context, sampleSnapshot(syncIntervalMs = 60_000L))
        WearSnapshotStore.maybeRequestRefresh(context)
        val first = prefs.getLong("last_request_at", 0L)
        assertNotEquals(0L, first)
        Thread.sleep(5)
        WearSnapshotStore.maybeRequestRefresh(context)
        assertEquals(first, prefs.getLong("last_request_at", 0L))
        WearSnapshotStore.maybeRequestRefresh(context, force = true)
        assertNotEquals(first, prefs.getLong("last_request_at", 0L))

        // A manual interval (0) sends nothing unless forced, however long ago the last request was.
        WearSnapshotStore.store(context, sampleSnapshot(syncIntervalMs = 0L))
        prefs.edit().putLong("last_request_at", 1L).commit()
        WearSnapshotStore.maybeRequestRefresh(context)
        assertEquals(1L, prefs.getLong("last_request_at", 0L))
    }
}
