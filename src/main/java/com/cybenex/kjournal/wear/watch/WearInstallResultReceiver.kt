package com.cybenex.kjournal.wear.watch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the watch's PackageInstaller session result and the notifications' retry action. */
class WearInstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == WearApkInstaller.ACTION_RETRY_INSTALL) {
            WearApkInstaller.onRetryInstall(context)
        } else {
            WearApkInstaller.onInstallResult(context, intent)
        }
    }
}
