/*
 * Loads the watch version, then requests a sync; only a failure of the sync request is swallowed.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import com.cybenex.kjournal.wear.WearBridge
import com.cybenex.kjournal.wear.WearSync

internal suspend fun syncWearOnSettingsOpen(context: Context) {
    WearSync.loadWatchVersion(context)
    runCatching { WearBridge.requestSync(context, "settings_open", true) }
}
