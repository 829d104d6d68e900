package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearApkInstaller

/**
 * Clears the busy flag when done, reports the result through onStatus and offers the bootstrap
 * flow after a failed or incomplete install.
 */
private suspend fun runWearInstall(
    context: Context,
    busy: MutableState<Boolean>,
    busyMessage: MutableState<String?>,
    transferStage: MutableState<String?>,
    transferPercent: MutableState<Int?>,
    showBootstrap: MutableState<Boolean>,
    onStatus: (String) -> Unit,
) {
    try {
        // Any failure while installing is reported as a Failed status
        val status = runCatching {
            WearApkInstaller.installToWatches(context) { message, percent ->
                transferStage.value = message
                // A null percent keeps the last percentage, so the progress bar does not jump back
                // between stages.
                if (percent != null) transferPercent.value = percent
                busyMessage.value = message
            }
        }.getOrElse { WearApkInstaller.InstallStatus.Failed(it.message) }
        onStatus(wearInstallStatusMessage(status))
        // A missing watch app and any failure both open the bootstrap flow.
        if (status == WearApkInstaller.InstallStatus.WatchAppMissing || status is WearApkInstaller.InstallStatus.Failed) {
            showBootstrap.value = true
        }
    } finally {
        // In finally so busy is cleared even if onStatus throws or the coroutine is cancelled.
        busy.value = false
    }
}
