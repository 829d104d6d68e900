/*
 * Receives phone-to-watch Data Layer items and messages and sends each one to the matching
 * watch-side handler. Every callback except onCreate returns early unless WearDevice.isWatch is
 * true. onDataChanged looks only at changed items and sorts them by URI path: snapshots go to
 * WearSnapshotStore, a watch face install payload goes to WearWatchFaceInstaller, and APK chunk
 * paths go to WearApkInstaller one chunk at a time. Wake messages and peer connections both end in
 * a forced snapshot refresh request.
 */
package com.cybenex.kjournal.wear.watch

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearApkProtocol
import com.cybenex.kjournal.wear.WearDevice
import com.cybenex.kjournal.wear.WearSnapshotStore

class KJournalWearListenerService : WearableListenerService() {

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "watch listener onCreate pkg=$packageName")
        WearDevice.advertiseWatchCapability(this)
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        if (!WearDevice.isWatch(this)) return

        try {
            // This per-batch flag means promote(this) runs at most once per delivery, however many
            // APK chunks arrive together.
            var startedApkForeground = false
            for (i in 0 until dataEvents.count) {
                val event = dataEvents[i]
                // Deleted items are skipped, so removing a data item on the phone never triggers a
                // handler here.
                if (event.type != DataEvent.TYPE_CHANGED) continue
                val item = event.dataItem
                // Inside the when, continue moves on to the next event, so items without a URI or
                // without data are dropped.
                val path = item.uri?.path ?: continue
                when {
                    path == "/kjournal/snapshot" -> {
                        val bytes = item.data ?: continue
                        val map = DataMap.fromByteArray(bytes)
                        WearSnapshotStore.store(this, map)
                    }

                    path == "/kjournal/watchface/install" -> {
                        val bytes = item.data ?: continue
                        // The foreground promotion is made before the payload is handed over, so
                        // it is already in place while the installer runs.
                        WearTransferForeground.promote(
                            this,
                            R.string.wear_watchface_installing_title,
                            R.string.wear_watchface_installing_text,
                        )
                        WearWatchFaceInstaller.handle(this, bytes)
                    }

                    WearApkProtocol.isChunkPath(path) -> {
                        val uri = item.uri
                        val bytes = item.data ?: continue
                        if (!startedApkForeground) {
                            WearTransferForeground.promote(this)
                            startedApkForeground = true
                        }
                        // A failing chunk is only logged, so the remaining events in the batch are
                        // still processed; an exception from the snapshot or install branch
                        // instead leaves the loop.
                        runCatching { WearApkInstaller.onChunk(this, uri, bytes) }
                            .onFailure { Log.w(TAG, "apk chunk handling failed (ignored)", it) }
                    }
                }
            }
        } finally {
            // The buffer is released even when a branch throws, and any error from release itself
            // is ignored.
            runCatching { dataEvents.release() }
        }

        // This runs once per delivery, after the buffer is released, and only if no exception
        // escaped the loop.
        WearSnapshotStore.maybeRequestRefresh(this)
    }

    override fun onMessageReceived(message: MessageEvent) {
        Log.i(TAG, "onMessageReceived pkg=$packageName path=${message.path}")
        if (!WearDevice.isWatch(this)) return
        // Any other message path is logged and then ignored.
        if (message.path != "/kjournal/wake") return
        WearTransferForeground.promote(this)
        WearSnapshotStore.maybeRequestRefresh(this, true)
    }

    override fun onPeerConnected(peer: Node) {
        if (!WearDevice.isWatch(this)) return
        WearDevice.advertiseWatchCapability(this)
        WearSnapshotStore.ensureLauncherEnabled(this)
        WearSnapshotStore.maybeRequestRefresh(this, true)
    }

    private companion object {
        const val TAG = "KJournalWear"
    }
}
