/*
 * Runs on the phone to answer the watch's refresh requests that arrive as Wearable data-layer
 * changes. Each batch is scanned for the first changed item on the request path, and its data map
 * gives the watch's screen metrics and app version. The version is recorded when it is present, a
 * forced sync sized to those metrics is sent, and the request item is deleted. Any error is logged
 * rather than thrown, and the buffer is released in the finally block.
 */
package com.cybenex.kjournal.wear

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService

/**
 * Phone-side listener that answers refresh requests sent by the watch.
 */
class WearSyncService : WearableListenerService() {
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // Only the phone answers requests; on a watch the method returns before the try block, so
        // nothing else runs.
        if (WearDevice.isWatch(this)) return
        try {
            val ctx = applicationContext
            for (i in 0 until dataEvents.count) {
                val event = dataEvents[i]
                if (event.type != DataEvent.TYPE_CHANGED) continue
                val item = event.dataItem
                if (item.uri?.path != "/kjournal/request") continue
                // If the item can't be read as a data map, map is null and every field below falls
                // back to 0 or an empty string, so the sync still runs, with zero screen metrics.
                val map = runCatching {
                    DataMapItem.fromDataItem(item).dataMap
                }.getOrNull()
                val screenWidth = map?.getInt("screenWidth", 0) ?: 0
                val screenHeight = map?.getInt("screenHeight", 0) ?: 0
                val screenDensity = map?.getFloat("screenDensity", 0f) ?: 0f
                val appVersionCode = map?.getLong("appVersionCode", 0L) ?: 0L
                val appVersionName = map?.getString("appVersionName").orEmpty()
                // A missing version key reads as 0, and a version is recorded only when it is
                // positive.
                if (appVersionCode > 0L) {
                    WearSync.recordWatchVersion(ctx, appVersionCode, appVersionName)
                }
                Log.i(
                    TAG,
                    "watch requested a refresh " +
                        "(${screenWidth}x$screenHeight @$screenDensity, " +
                        "watch v$appVersionCode '$appVersionName')",
                )
                // Answer the watch's request with a forced sync.
                WearBridge.requestSync(
                    ctx,
                    reason = "request",
                    force = true,
                    screenWidth = screenWidth,
                    screenHeight = screenHeight,
                    screenDensity = screenDensity,
                )
                // Clear the handled request.
                WearSync.deleteRequest(ctx, item.uri)
                // Only the first matching request in a batch is handled; any later events in the
                // same buffer are skipped.
                break
            }
        } catch (t: Throwable) {
            Log.w(TAG, "wear data change handling failed", t)
        } finally {
            // Wrapped so that a failure while releasing the buffer cannot escape the callback.
            runCatching { dataEvents.release() }
        }
    }

    private companion object {
        const val TAG = "KJournalWear"
    }
}
