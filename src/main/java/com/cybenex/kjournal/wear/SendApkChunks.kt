package com.cybenex.kjournal.wear

import android.os.SystemClock
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem

import java.io.File
import java.io.FileInputStream

import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

// APK 청크 송신 - 대기 중인 전송 태스크 수를 제한해 역압을 건다.

internal suspend fun sendApkChunks(
    apk: File, totalChunks: Int, sentBytes: Ref.LongRef,
    dataClient: DataClient, nodeId: String,
    transferId: Long, versionCode: Long, force: Boolean,
    onProgress: (WearApkInstaller.InstallProgress) -> Unit,
    lastPollAt: Ref.LongRef, lastPercent: Ref.IntRef,
) {
    FileInputStream(apk).use { input ->
        val buffer = ByteArray(WearApkProtocol.APK_CHUNK_BYTES)
        val window = ArrayDeque<Task<DataItem>>()
        // 큰 APK를 60KB씩 쪼개 보낸다.
        var sentThisSend = 0
        // This stops at totalChunks even if the file holds more bytes.
        while (sentThisSend < totalChunks) {
            val n = WearApkInstaller.readChunk(input, buffer)
            if (n <= 0) break
            // Only a short final read is copied, so each request carries exactly n bytes.
            val part = if (n == buffer.size) buffer else buffer.copyOf(n)
            window.addLast(
                runCatching {
                    val req = WearApkInstaller.chunkRequest(
                        transferId, sentThisSend, totalChunks, versionCode, force, part,
                    )
                    dataClient.putDataItem(req)
                }.getOrElse { t ->
                    throw WearApkInstaller.SendFailure("청크 전송 실패: ${WearApkInstaller.describe(t)}")
                },
            )
            // This counts bytes handed to putDataItem, not confirmed ones. The caller owns the
            // total across calls.
            sentBytes.element += n
            sentThisSend++
            if (sentThisSend == 1) {
                Log.i("KJournalWear", "first apk chunk queued to $nodeId (${n}B)")
            }
            // 남은 DataItem 수를 주기적으로 조회해 진행률을 갱신한다.
            val polledNow = SystemClock.elapsedRealtime()
            if (polledNow - lastPollAt.element >= 700L) {
                lastPollAt.element = polledNow
                val remaining = WearApkInstaller.remainingDataChunks(dataClient, transferId, totalChunks)
                // A negative count skips the update, so the percentage holds its last value.
                if (remaining >= 0) {
                    // Share of chunks no longer pending, e.g. 40 queued with 10 left of 100 gives
                    // 30%. The clamp keeps it within 0..100 if remaining exceeds what was queued.
                    val pct = (((sentThisSend - remaining).coerceIn(0, totalChunks)) * 100 /
                        totalChunks)
                    if (pct != lastPercent.element) {
                        lastPercent.element = pct
                        WearApkInstaller.notifyProgress(
                            onProgress,
                            WearApkInstaller.InstallProgress(WearApkInstaller.InstallStage.TRANSFERRING, pct),
                        )
                    }
                }
            }
            // 대기 중인 putDataItem 태스크가 창 크기(8)에 이르면 맨 앞 태스크를
            // 기다려 드레인한다. 드레인은 putDataItem 호출의 완료일 뿐이므로
            // 진행률은 위 폴링에 맡기고 여기선 역압만 건다.
            while (window.size >= 8) {
                WearApkInstaller.awaitTask("청크 전송", 10L) { window.removeFirst() }
            }
        }
        // 남은 전송 태스크를 끝까지 드레인하고, APK를 끝까지 다 읽었는지
        // 확인한다 - 읽기가 일찍 끝나면 totalChunks 미만이므로 여기서 실패로 처리한다.
        while (window.isNotEmpty()) {
            WearApkInstaller.awaitTask("청크 전송", 10L) { window.removeFirst() }
        }
        if (sentThisSend != totalChunks) {
            throw WearApkInstaller.SendFailure("APK 를 끝까지 읽지 못했습니다($sentThisSend/$totalChunks)")
        }
    }
}
