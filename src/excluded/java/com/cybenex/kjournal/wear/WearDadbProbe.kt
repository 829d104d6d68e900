/*
 * Performs the same reachability probe with the dadb library. It loads or creates a key pair,
 * opens a Dadb connection and reads ro.product.model through a shell command, all within 360
 * seconds. Timeouts and other errors map to Failed as in the libadb probe, with dadbErrorMessage
 * for the latter. The connection is closed in finally.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log

import dadb.Dadb

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

suspend fun WearAdbInstaller.testConnectionWithDadb(app: Context, address: String, port: Int): WearAdbInstaller.ProbeStatus {
    // Assigned inside the timeout block so finally can still close a connection opened before a
    // timeout or shell failure.
    var dadb: Dadb? = null
    return try {
        val keyPair = loadOrCreateDadbKeyPair(app)
        Log.i("KJournalWearAdb", "[dadb] probe 시작 host=$address port=$port")
        val model = withTimeout(360_000L) {
            dadb = runInterruptible { Dadb.create(address, port, keyPair) }
            runInterruptible {
                // Copied to a local because the captured var cannot be smart-cast; the previous
                // step has already set it.
                val dadbNow = dadb!!
                dadbNow.shell("getprop ro.product.model").output.trim().takeIf { it.isNotEmpty() }
            }
        }
        Log.i("KJournalWearAdb", "dadb probe ok on $address:$port model=$model")
        WearAdbInstaller.ProbeStatus.Connected(model)
    } catch (t: TimeoutCancellationException) {
        Log.w("KJournalWearAdb", "[dadb] probe 타임아웃 host=$address port=$port", t)
        WearAdbInstaller.ProbeStatus.Failed(
            "워치가 응답하지 않습니다(시간 초과). 폰과 워치가 같은 Wi-Fi인지 확인하고, 워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누르세요."
        )
    } catch (t: Throwable) {
        Log.w("KJournalWearAdb", "[dadb] probe 오류 host=$address port=$port", t)
        WearAdbInstaller.ProbeStatus.Failed(dadbErrorMessage(t))
    } finally {
        // Close errors are ignored so the probe result is still returned.
        runCatching { dadb?.close() }
    }
}
