package com.cybenex.kjournal.wear

import android.util.Log
import io.github.muntashirakon.adb.AbsAdbConnectionManager
import kotlinx.coroutines.runInterruptible

/**
 * libadb 트랙의 연결 확인. libadb 매니저로 연결을 시도하고 워치 모델명을 읽는다.
 * 연결에 실패하면 [WearAdbInstaller.AdbConnectTimeoutException] 을 던진다.
 */
internal suspend fun probeConnection(
    manager: AbsAdbConnectionManager,
    address: String,
    port: Int,
): String? {
    /* 블로킹 소켓 호출이라 취소가 먹도록 runInterruptible 로 감싼다. */
    val connected = runInterruptible { manager.connect(address, port) }
    Log.i("KJournalWearAdb", "[libadb] probe connect 결과=$connected")
    // A false result is raised as the timeout exception, so callers treat it the same way as a
    // connect timeout.
    if (!connected) throw WearAdbInstaller.AdbConnectTimeoutException()
    return runInterruptible {
        val stream = manager.openStream("exec:getprop ro.product.model")
        val model = WearAdbInstaller.readStreamText(stream).trim()
        // Blank output becomes null instead of an empty model name.
        model.takeIf { it.isNotEmpty() }
    }
}
