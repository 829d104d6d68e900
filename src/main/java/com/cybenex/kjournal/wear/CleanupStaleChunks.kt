/*
 * Scans the Wearable data items once, issues deletes for matching paths, and then releases the
 * item buffer.
 */
package com.cybenex.kjournal.wear

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataClient

import java.util.concurrent.TimeUnit

// Deletes every data item whose path starts with prefix, ignoring per-item failures.
internal suspend fun cleanupStaleChunks(dataClient: DataClient, prefix: String) {
    val items =
        Tasks.await(dataClient.dataItems, 10, TimeUnit.SECONDS)
    try {
        for (i in 0 until items.count) {
            val item = items[i]
            val path = item.uri?.path
            if (path != null && path.startsWith(prefix)) {
                // The delete task is not awaited, so runCatching only catches errors thrown while
                // issuing the delete.
                runCatching { dataClient.deleteDataItems(item.uri) }
            }
        }
    } finally {
        runCatching { items.release() }
    }
}
