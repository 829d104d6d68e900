/*
 * Forwards a progress value unchanged to the caller's callback.
 */
package com.cybenex.kjournal.wear

internal suspend fun notifyProgress(
    onProgress: (WearApkInstaller.InstallProgress) -> Unit,
    progress: WearApkInstaller.InstallProgress,
) {
    onProgress(progress)
}
