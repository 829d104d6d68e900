/*
 * Handles the PackageInstaller status broadcast of an update install. A pending user action starts
 * the confirmation activity carried in the intent, and success is only logged. Every other status
 * is logged with its message, then falls back to the downloads list for a manual install.
 */
package com.cybenex.kjournal.feature.ota

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.util.Log

/** Receives the PackageInstaller session result of an OTA install. */
class OtaInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing status extra counts as STATUS_FAILURE, so it takes the fallback branch.
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirm = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION") intent.getParcelableExtra(Intent.EXTRA_INTENT)
                }
                // NEW_TASK is needed to start an activity from a receiver's context; a null
                // confirmation intent is ignored.
                confirm?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
            PackageInstaller.STATUS_SUCCESS -> Log.i(TAG, "update installed")
            else -> {
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                Log.w(TAG, "update install failed: $status $message")
                openDownloadsFolder(context, intent.getStringExtra("ota_apk_name").orEmpty())
            }
        }
    }

    private companion object {
        const val TAG = "KJournalOta"
    }
}
