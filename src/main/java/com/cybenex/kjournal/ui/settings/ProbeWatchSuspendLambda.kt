/*
 * Tests the ADB connection to the watch host and port, turning exceptions into a Failed status. It
 * then clears the probing flag and writes a Korean status message.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearAdbInstaller

internal suspend fun probeWatch(
    context: Context,
    parsedPort: Int,
    host: MutableState<String>,
    probing: MutableState<Boolean>,
    adbStatus: MutableState<String?>,
) {
    val status = runCatching {
        WearAdbInstaller.testConnection(context, host.value.trim(), parsedPort)
    }.getOrElse {
        WearAdbInstaller.ProbeStatus.Failed(it.message)
    }
    probing.value = false
    adbStatus.value = when (status) {
        is WearAdbInstaller.ProbeStatus.Connected -> {
            // A null model gives an empty suffix; a model "M" adds " (워치: M)".
            val watch = status.model?.let { " (워치: $it)" } ?: ""
            "연결됐습니다$watch. 이제 `설치`를 누르세요."
        }
        WearAdbInstaller.ProbeStatus.InvalidAddress -> "워치 IP 주소와 연결 포트를 확인하세요."
        is WearAdbInstaller.ProbeStatus.Failed -> {
            "연결하지 못했습니다. ${status.reason ?: "사유를 알 수 없습니다"}"
        }
    }
}
