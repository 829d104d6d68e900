/*
 * Copies the watch APK into the app's external Downloads folder for sharing and returns the copy,
 * or null when that storage is unavailable, the folder cannot be created, or any step throws.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File

private fun exportWatchApkForShare(app: Context, source: File): File? =
    runCatching {
        val exportDir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return@runCatching null
        // The exists check comes first because mkdirs returns false for a folder that already
        // exists.
        if (!exportDir.exists() && !exportDir.mkdirs()) return@runCatching null

        val target = File(exportDir, WearApkInstaller.exportFileName(app))
        source.inputStream().use { input ->
            target.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        target
    }.onFailure {
        Log.w("KJournalWear", "failed to export wear apk for sharing", it)
    }.getOrNull()
