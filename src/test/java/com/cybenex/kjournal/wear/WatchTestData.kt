package com.cybenex.kjournal.wear

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** A snapshot as the phone sends it: one active substance, three recent doses, two tolerances. */
fun sampleSnapshot(now: Long = System.currentTimeMillis(), syncIntervalMs: Long = 60_000L): DataMap {
    val hour = 3_600_000L
    val snapshot = WearSnapshot(
        now - 120_000, "카페인", "100", "mg", "경구", now - 5 * hour, 3, 4, 57, 12, "15.7", 40, "카페인",
        listOf(
            WearSnapshot.Recent("카페인", "100", "mg", "경구", now - 5 * hour, 0xFFC8A26B.toInt()),
            WearSnapshot.Recent("알코올", "20", "g", "경구", now - 26 * hour, 0xFF6BA8C8.toInt()),
            WearSnapshot.Recent("LSD", "100", "µg", "설하", now - 5 * 24 * hour, 0xFFC86BB8.toInt()),
        ),
        listOf(WearSnapshot.Active("카페인", "피크 진행 중", 40, 0xFFC8A26B.toInt())),
        intArrayOf(1, 0, 2, 3, 1, 0, 3), arrayOf("월", "화", "수", "목", "금", "토", "일"),
        IntArray(30) { it % 3 }, 29,
        listOf(
            WearSnapshot.Tolerance("카페인", "HALF", 55, 20, 0xFFC8A26B.toInt()),
            WearSnapshot.Tolerance("LSD", "FULL", 100, 70, 0xFFC86BB8.toInt()),
        ),
    )
    val png = ByteArrayOutputStream().also { Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return snapshot.toDataMap().apply {
        putLong("syncIntervalMs", syncIntervalMs)
        putString("timelinePngBase64", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
    }
}

/** Forgets the snapshot and timeline the store keeps in memory, as a new process would. */
fun forgetCachedSnapshot() {
    for ((name, value) in listOf("cached" to null, "timelinePngCache" to null, "timelinePngLoaded" to false)) {
        WearSnapshotStore::class.java.getDeclaredField(name).apply { isAccessible = true }.set(WearSnapshotStore, value)
    }
}

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/**
 * Plays the phone: once the app's own start-up pushes are out, puts [map] at /kjournal/snapshot.
 * Then the device is a watch and starts as KJournalApplication's watch branch does (advertise, read
 * the Data Layer, ask for a refresh); this waits until [map] is stored and the request is out.
 */
fun sendToWatch(map: DataMap) {
    val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
    val client = Wearable.getDataClient(app)
    val interval = runBlocking { app.container.settings.wearSyncInterval.first() }.minutes * 60_000L
    fun pushed() = client.getDataItems(Uri.parse("wear://*/kjournal/snapshot"), DataClient.FILTER_LITERAL).result
        .firstOrNull()?.let { DataMapItem.fromDataItem(it).dataMap }
    waitFor { pushed()?.getLong("syncIntervalMs", -1L) == interval }
    client.putDataItem(PutDataRequest.create("/kjournal/snapshot").setData(map.toByteArray()))
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
    WearDevice.advertiseWatchCapability(app)
    WearSnapshotStore.refreshFromDataLayer(app)
    WearSnapshotStore.maybeRequestRefresh(app, true)
    waitFor { WearSnapshotStore.load(app)?.updatedAt == map.getLong("updatedAt", 0L) }
    waitFor { client.getDataItems(Uri.parse("wear://watch/kjournal/request"), DataClient.FILTER_LITERAL).result.count == 1 }
}
