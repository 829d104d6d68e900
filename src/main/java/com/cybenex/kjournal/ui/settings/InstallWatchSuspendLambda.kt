/*
 * Runs the ADB install on the watch, reporting progress to adbStatus as it goes. It turns any
 * thrown exception into a Failed status, clears the installing flag and maps the final status to a
 * Korean message. That message goes both to the dialog status and to onStatus.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearAdbInstaller

internal suspend fun installWatch(
    onStatus: (String) -> Unit,
    context: Context,
    parsedPairingPort: Int?,
    code: String,
    parsedPort: Int,
    host: MutableState<String>,
    adbStatus: MutableState<String>,
    installing: MutableState<Boolean>,
) {
    val status = runCatching {
        WearAdbInstaller.install(
            context,
            host.value.trim(),
            parsedPairingPort,
            code.ifEmpty { null },
            parsedPort,
        ) { adbStatus.value = it }
    }.getOrElse {
        // Catching here means the installing flag below is reset even when install throws.
        WearAdbInstaller.Status.Failed(it.message)
    }
    installing.value = false
    val message = when (status) {
        WearAdbInstaller.Status.Installed -> "워치에 설치했습니다."
        WearAdbInstaller.Status.ApkUnavailable -> "설치 파일을 찾을 수 없습니다."
        WearAdbInstaller.Status.InvalidAddress -> "워치 IP 주소와 연결 포트를 확인하세요."
        is WearAdbInstaller.Status.Failed -> {
            "워치에 설치하지 못했습니다. ${status.reason ?: "사유를 알 수 없습니다"}"
        }
    }
    adbStatus.value = message
    // The caller gets the same final text that the dialog shows.
    onStatus(message)
}
