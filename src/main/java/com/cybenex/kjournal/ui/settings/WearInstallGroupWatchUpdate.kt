/*
 * Raises the watch update offer flag when shouldOfferWatchUpdate accepts the known watch version
 * code, the bundled code and the stored dismissal.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WatchVersionInfo
import com.cybenex.kjournal.wear.WearSync
import com.cybenex.kjournal.wear.shouldOfferWatchUpdate

internal suspend fun checkWatchUpdateOffer(
    context: Context,
    watchVersion: MutableState<WatchVersionInfo?>,
    showWatchUpdate: MutableState<Boolean>,
) {
    // With no known watch version, it returns early and leaves the flag as it was.
    val watch = watchVersion.value ?: return
    val dismissed = WearSync.dismissedWatchUpdateOffer(context)
    // 5040 is the version code of the watch build bundled with this phone app
    if (shouldOfferWatchUpdate(
            watch.versionCode,
            5040L,
            dismissed,
        )
    ) {
        // The flag is only ever set here, never cleared, so an earlier true stays.
        showWatchUpdate.value = true
    }
}
