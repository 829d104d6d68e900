package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log
import com.cybenex.kjournal.wear.WearAdbInstaller.Status
import dadb.Dadb
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

/**
 * `dadb` 트랙의 설치 단계. 전체 흐름을 `withTimeout(360초)` 로 감싼다.
 * dadb 호출은 블로킹이라 취소/타임아웃 시 끊길 수 있도록 전부 [runInterruptible] 로 돌린다.
 *
 * 진단 로그 `[dadb]` 는 `adb logcat -s KJournalWearAdb` 로 볼 수 있도록
 * dadb 레이어(create/handshake, install 응답)를 여기서 각각 남긴다.
 */
internal suspend fun installWithDadbTask(
    app: Context,
    address: String,
    port: Int,
    onProgress: (String) -> Unit,
    apk: File,
): Status {
    // Declared outside the try so the finally block can close a connection opened before a timeout
    // or failure; it stays null if creation itself throws.
    var dadb: Dadb? = null
    return try {
        // The key pair is loaded before the timeout starts, so its time does not count toward the
        // limit, and its errors reach the generic catch.
        val keyPair = WearAdbInstaller.loadOrCreateDadbKeyPair(app)
        // 360 seconds covers connecting, the handshake and the whole transfer and install.
        withTimeout(360_000L) {
            WearAdbInstaller.notify(onProgress, "워치에 연결하는 중… (dadb, $address:$port)")

            /* 블로킹 호출이라 취소가 먹도록 runInterruptible 로 감싼다. */
            Log.i("KJournalWearAdb", "[dadb] create host=$address port=$port connectTimeout=15000")
            dadb = runInterruptible { Dadb.create(address, port, keyPair) }
            /* 짧은 shell 한 줄로 연결(handshake)을 확인하고 워치 모델명을 얻는다. */
            val shell =
                runInterruptible {
                    try {
                        // The model name is only logged; a successful shell call is what confirms
                        // the handshake.
                        dadb!!.shell("getprop ro.product.model").output.trim()
                    } catch (e: Throwable) {
                        Log.w("KJournalWearAdb", "[dadb] handshake(shell) 실패", e)
                        // Rethrown after logging so the outer catches still produce the Failed
                        // status.
                        throw e
                    }
                }
            Log.i("KJournalWearAdb", "[dadb] 연결됨 host=$address port=$port model=$shell")

            WearAdbInstaller.notify(onProgress, "APK를 전송하고 설치하는 중… (dadb)")
            Log.i("KJournalWearAdb", "[dadb] install 시작 apk=${apk.length()}B")
            val response =
                runInterruptible {
                    WearAdbInstaller.installViaDadb(dadb!!, apk)
                }.trim()
            Log.i("KJournalWearAdb", "[dadb] install 응답: ${response.take(400)}")
            // Only output containing "Success" counts as installed; any other text becomes the
            // failure reason.
            if (response.contains("Success")) {
                Log.i("KJournalWearAdb", "dadb install succeeded on $address:$port")
                Status.Installed
            } else {
                Log.w("KJournalWearAdb", "dadb install failed on $address:$port: $response")
                Status.Failed(WearAdbInstaller.installFailureReason(response))
            }
        }
    } catch (e: TimeoutCancellationException) {
        Log.w("KJournalWearAdb", "[dadb] install 타임아웃 host=$address port=$port", e)
        Status.Failed(
            "시간이 초과되었습니다. 폰과 워치가 같은 Wi-Fi인지 확인하고, " +
                "워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누른 뒤 다시 시도하세요.",
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Log.w("KJournalWearAdb", "[dadb] install 오류 host=$address port=$port", e)
        Status.Failed(WearAdbInstaller.dadbErrorMessage(e))
    } finally {
        /* 닫다가 나는 오류는 무시한다 */
        runCatching { dadb?.close() }
    }
}
