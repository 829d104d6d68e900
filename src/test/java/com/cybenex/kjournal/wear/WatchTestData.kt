package com.cybenex.kjournal.wear

import android.graphics.Bitmap
import android.util.Base64
import com.google.android.gms.wearable.DataMap
import java.io.ByteArrayOutputStream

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
