/*
 * Runs the watch APK install and copies each progress report into Compose state so the UI can show
 * stage, percent and message. When it finishes, it reports a status message through onStatus.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearApkInstaller

internal suspend fun runWearInstall(
    context: Context,
    busy: MutableState<Boolean>,
    busyMessage: MutableState<String?>,
    transferStage: MutableState<WearApkInstaller.InstallStage>,
    transferPercent: MutableState<Int?>,
    showBootstrap: MutableState<Boolean>,
    onStatus: (String) -> Unit,
) {
    try {
        // Any failure while installing is reported as a Failed status
        val status = runCatching {
            // The progress callback may run many times; each run overwrites the previous stage,
            // percent and message.
            WearApkInstaller.installToWatches(context) { progress ->
                transferStage.value = progress.stage
                transferPercent.value = progress.percent
                busyMessage.value = wearInstallProgressMessage(progress)
            }
        }.getOrElse { WearApkInstaller.InstallStatus.Failed(it.message) }
        onStatus(wearInstallStatusMessage(status))
        // A missing watch app or any failure, including an exception caught by runCatching above,
        // reopens the bootstrap prompt. Other statuses leave showBootstrap unchanged.
        if (status == WearApkInstaller.InstallStatus.WatchAppMissing || status is WearApkInstaller.InstallStatus.Failed) {
            showBootstrap.value = true
        }
    } finally {
        // The finally block clears busy even if onStatus throws, so the UI is not stuck busy.
        busy.value = false
    }
}
