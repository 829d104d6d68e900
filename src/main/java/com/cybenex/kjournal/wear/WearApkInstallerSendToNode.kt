/*
 * Moves the chunked APK send onto the IO dispatcher and passes every argument through to
 * sendApkChunks in a different order.
 */
package com.cybenex.kjournal.wear

import com.google.android.gms.wearable.DataClient
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Streams the APK chunks to the node off the main thread.
internal suspend fun sendToNodeOnIo(
    apk: File,
    totalChunks: Int,
    sentBytes: Ref.LongRef,
    nodeId: String,
    lastPollAt: Ref.LongRef,
    dataClient: DataClient,
    transferId: Long,
    lastPercent: Ref.IntRef,
    onProgress: (WearApkInstaller.InstallProgress) -> Unit,
    versionCode: Long,
    force: Boolean,
) = withContext(Dispatchers.IO) {
    // The Ref parameters are mutable holders, so any changes sendApkChunks makes to sent bytes,
    // poll time or last percent stay visible to the caller after this returns.
    sendApkChunks(
        apk,
        totalChunks,
        sentBytes,
        dataClient,
        nodeId,
        transferId,
        versionCode,
        force,
        onProgress,
        lastPollAt,
        lastPercent,
    )
}
