package com.cybenex.kjournal.feature.ota

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Base of the update site. The system property `kjournal.ota.base` points it, and with it the
 * allowed download prefix, at another server (the local one in stubs/).
 */
val OTA_SITE_BASE: String
    get() = System.getProperty("kjournal.ota.base")?.takeIf { it.isNotBlank() } ?: "https://updates.example/site/"

val ALPHA_RELEASE_NOTES_URL get() = "${OTA_SITE_BASE}release-notes/alpha.json"
val BETA_RELEASE_NOTES_URL get() = "${OTA_SITE_BASE}release-notes/beta.json"
val STABLE_RELEASE_NOTES_URL get() = "${OTA_SITE_BASE}release-notes/stable.json"

/** The version JSON of the given package's track. */
fun versionUrl(packageName: String): String = "$OTA_SITE_BASE$packageName/version.json"

/** Opens the system's downloads list, where the copied update APK can be installed by hand. */
fun openDownloadsFolder(context: Context, fileName: String) {
    runCatching {
        context.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure { Log.w("KJournalOta", "cannot open downloads for $fileName", it) }
}
