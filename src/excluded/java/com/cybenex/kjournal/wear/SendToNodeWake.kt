package com.cybenex.kjournal.wear

import android.content.Context

/** Wakes the watch receiver on [nodeId] through [WearApkInstaller.wakeWatchReceiver]. */
internal suspend fun sendToNodeWake(context: Context, nodeId: String) {
    // Any exception from the wake call reaches the caller; nothing is caught here.
    WearApkInstaller.wakeWatchReceiver(context, nodeId)
}
