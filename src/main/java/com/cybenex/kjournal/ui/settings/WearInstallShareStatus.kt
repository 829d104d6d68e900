/*
 * Shares the watch APK and turns each export outcome into a user-facing message for onStatus.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import com.cybenex.kjournal.wear.WearApkInstaller

internal suspend fun shareWatchApkStatus(
    context: Context,
    onStatus: (String) -> Unit,
) {
    // A thrown exception becomes Failed with its message, so no sharing error escapes and onStatus
    // is still called.
    val status = runCatching { WearApkInstaller.shareWatchApk(context) }.getOrElse {
        WearApkInstaller.ExportStatus.Failed(it.message)
    }
    // A null reason adds nothing, and a reason x is appended as " (x)".
    onStatus(
        when (status) {
            WearApkInstaller.ExportStatus.Shared ->
                "워치용 APK를 공유합니다. 파일 전송 앱으로 워치에 보낸 뒤 워치에서 눌러 설치하세요."
            WearApkInstaller.ExportStatus.ApkUnavailable -> "설치 파일을 찾을 수 없습니다."
            is WearApkInstaller.ExportStatus.Failed -> {
                "APK를 내보내지 못했습니다." + status.reason?.let { " ($it)" }.orEmpty()
            }
        },
    )
}
