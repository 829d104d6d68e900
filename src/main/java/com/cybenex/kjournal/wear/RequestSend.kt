/*
 * Calls WearApkInstaller.send and logs any thrown failure with its reason instead of rethrowing
 * it.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log

internal suspend fun requestSend(app: Context, reason: String, force: Boolean) {
    runCatching { WearApkInstaller.send(app, reason, force) }
        .onFailure { Log.w("KJournalWear", "wear apk offer failed ($reason)", it) }
}
