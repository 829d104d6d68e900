/*
 * Runs one ADB install attempt against a watch and turns every outcome into a Status. It builds a
 * connection manager from a stored identity, optionally pairs, then connects, sends the APK and
 * reads the install response, all under one timeout. Each blocking library call goes through
 * runInterruptible so that the timeout or a cancellation can interrupt it. Progress text goes to
 * onProgress before each stage, and the manager is disconnected at the end in every case.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log
import com.cybenex.kjournal.wear.WearAdbInstaller.AdbConnectTimeoutException
import com.cybenex.kjournal.wear.WearAdbInstaller.AdbPairingFailedException
import com.cybenex.kjournal.wear.WearAdbInstaller.Status
import com.cybenex.kjournal.wear.WearAdbInstaller.adbErrorMessage
import com.cybenex.kjournal.wear.WearAdbInstaller.installApk
import com.cybenex.kjournal.wear.WearAdbInstaller.installFailureReason
import com.cybenex.kjournal.wear.WearAdbInstaller.loadOrCreateIdentity
import com.cybenex.kjournal.wear.WearAdbInstaller.newManager
import com.cybenex.kjournal.wear.WearAdbInstaller.notify
import io.github.muntashirakon.adb.AbsAdbConnectionManager
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

private const val TAG = "KJournalWearAdb"

/** ADB 연결·설치 1회 시도. 끝나면 성공·실패와 관계없이 manager 연결을 끊는다. */
internal suspend fun installAttempt(
    app: Context,
    host: String,
    port: Int,
    pairingPort: Int?,
    pairingCode: String?,
    onProgress: (String) -> Unit,
    apk: File,
): Status {
    // Declared outside the try so the finally block can reach it; it stays null if loading the
    // identity or creating the manager throws.
    var manager: AbsAdbConnectionManager? = null
    return try {
        val m = newManager(loadOrCreateIdentity(app))
        manager = m
        // A single 6-minute budget (360,000 ms) covers pairing, connecting and installing
        // together.
        withTimeout(360_000L) {
            // Pairing runs only when both the port and the code are given; otherwise the watch is
            // assumed to be paired already.
            if (pairingPort != null && pairingCode != null) {
                notify(onProgress, "워치와 페어링하는 중… ($host:$pairingPort)")
                Log.i(TAG, "[libadb] pair 시작 host=$host pairingPort=$pairingPort")
                // The pair error is returned as a value so it can be logged and wrapped, and
                // connect is then skipped.
                val pairErr = runInterruptible {
                    try {
                        m.pair(host, pairingPort, pairingCode)
                        null
                    } catch (t: Throwable) {
                        t
                    }
                }
                if (pairErr != null) {
                    Log.w(TAG, "[libadb] pair 실패 → connect 중단 host=$host pairingPort=$pairingPort", pairErr)
                    throw AdbPairingFailedException(pairErr)
                }
                Log.i(TAG, "[libadb] pair 성공 host=$host pairingPort=$pairingPort")
            } else {
                Log.i(TAG, "[libadb] 페어링 코드 없음 → connect 만 시도(이미 페어링된 워치)")
            }

            notify(onProgress, "워치에 연결하는 중… ($host:$port)")
            Log.i(TAG, "[libadb] connect 시작 host=$host port=$port api=28")
            val connected = runInterruptible {
                try {
                    m.connect(host, port)
                } catch (t: Throwable) {
                    Log.w(TAG, "[libadb] connect 예외 host=$host port=$port", t)
                    throw t
                }
            }
            Log.i(TAG, "[libadb] connect 결과=$connected host=$host port=$port")
            // A false result is turned into an exception that the generic catch maps to a message.
            if (!connected) throw AdbConnectTimeoutException()

            notify(onProgress, "APK를 전송하고 설치하는 중…")
            Log.i(TAG, "[libadb] install 시작 apk=${apk.length()}B")
            val result = runInterruptible { installApk(m, apk) }.trim()
            Log.i(TAG, "[libadb] install 응답: ${result.take(400)}")
            // Success is any response containing "Success"; any other text is passed on to build
            // the failure reason.
            if (result.contains("Success")) {
                Log.i(TAG, "adb install succeeded on $host:$port")
                Status.Installed
            } else {
                Log.w(TAG, "adb install failed on $host:$port: $result")
                Status.Failed(installFailureReason(result))
            }
        }
    } catch (e: TimeoutCancellationException) {
        Log.w(TAG, "[libadb] install 타임아웃 host=$host port=$port", e)
        Status.Failed(
            "시간이 초과되었습니다. 폰과 워치가 같은 Wi-Fi인지 확인하고, " +
                "워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누른 뒤 다시 시도하세요.",
        )
    } catch (e: Throwable) {
        // Other cancellations are rethrown so the caller's cancellation is not reported as a
        // failed install.
        if (e is CancellationException) throw e
        Log.w(TAG, "[libadb] install 오류 host=$host port=$port", e)
        Status.Failed(adbErrorMessage(e))
    } finally {
        // Disconnect errors are ignored so they cannot replace the status already chosen.
        try {
            manager?.disconnect()
        } catch (_: Throwable) {
            // ignored
        }
    }
}
