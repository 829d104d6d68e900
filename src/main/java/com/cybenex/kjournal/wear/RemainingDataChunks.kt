/*
 * Counts how many chunk data items under a prefix exist with an index below totalChunks.
 */
package com.cybenex.kjournal.wear

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataClient

import java.util.concurrent.TimeUnit

internal suspend fun WearApkInstaller.remainingDataChunks(
    dataClient: DataClient,
    prefix: String,
    totalChunks: Int,
): Int {
    val buffer = Tasks.await(dataClient.dataItems, 10, TimeUnit.SECONDS)
    try {
        var done = 0
        for (i in 0 until buffer.count) {
            val path = buffer[i].uri?.path ?: continue
            if (!path.startsWith(prefix)) continue
            // Example: with prefix "/apk/", the paths /apk/0, /apk/1, /apk/7 and /apk/x, and
            // totalChunks 3, the count is 2, because 7 is out of range and the non-numeric tail is
            // skipped.
            val idx = path.substringAfterLast('/').toIntOrNull() ?: continue
            if (idx < totalChunks) done++
        }
        return done
    } finally {
        runCatching { buffer.release() }
    }
}
