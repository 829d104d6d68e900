/*
 * Checks that a watch is reachable over ADB using libadb. It builds a connection manager from a
 * stored or newly created identity, connects to the host and port, and runs a shell getprop to
 * read the device model, all within a 150-second timeout. On success it returns Connected with the
 * model, or with null when the output is blank. A timeout maps to a fixed message about Wi-Fi and
 * the debugging-permission prompt. Any other throwable goes through adbErrorMessage.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log

import io.github.muntashirakon.adb.AbsAdbConnectionManager

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

suspend fun WearAdbInstaller.testConnection(app: Context, address: String, port: Int): WearAdbInstaller.ProbeStatus {
    // Declared outside try so finally can disconnect it; stays null if loading the identity or
    // newManager throws.
    var manager: AbsAdbConnectionManager? = null
    return try {
        val mgr = newManager(loadOrCreateIdentity(app))
        manager = mgr
        Log.i("KJournalWearAdb", "[libadb] probe 시작 host=$address port=$port")
        // Expiry throws TimeoutCancellationException, which must be caught before the generic
        // Throwable handler below.
        val model = withTimeout(150_000) {
            // runInterruptible lets the timeout interrupt the blocking connect instead of waiting
            // for it.
            runInterruptible { mgr.connect(address, port) }
            runInterruptible {
                // The stream is closed after readText; blank output becomes a null model.
                mgr.openStream("shell:getprop ro.product.model").use { stream ->
                    stream.openInputStream().bufferedReader().readText().trim().takeIf { it.isNotEmpty() }
                }
            }
        }
        Log.i("KJournalWearAdb", "adb probe ok on $address:$port model=$model")
        WearAdbInstaller.ProbeStatus.Connected(model)
    } catch (t: TimeoutCancellationException) {
        Log.w("KJournalWearAdb", "[libadb] probe 타임아웃 host=$address port=$port", t)
        WearAdbInstaller.ProbeStatus.Failed(
            "워치가 응답하지 않습니다(시간 초과). 폰과 워치가 같은 Wi-Fi인지 확인하고, 워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누르세요."
        )
    } catch (t: Throwable) {
        Log.w("KJournalWearAdb", "[libadb] probe 오류 host=$address port=$port", t)
        WearAdbInstaller.ProbeStatus.Failed(adbErrorMessage(t))
    } finally {
        // Disconnect errors are ignored so the probe result is still returned.
        runCatching { manager?.disconnect() }
    }
}
