/*
 * Detects whether the app is running on a watch and, only then, registers the watch capability
 * with the Wearable capability client; the sync job also uses isWatch to skip its phone-side work.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.Wearable

object WearDevice {
    private const val TAG = "KJournalWear"
    /**
     * Any exception from the package manager counts as not a watch.
     */
    fun isWatch(context: Context): Boolean = runCatching {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
    }.getOrDefault(false)

    fun advertiseWatchCapability(context: Context) {
        // Falls back to the given context when applicationContext is null.
        val ctx = context.applicationContext ?: context
        if (!isWatch(ctx)) return

        // Touches the wearable data layer so the watch's capability becomes visible to the phone.
        runCatching {
            Wearable.getCapabilityClient(ctx).addLocalCapability(WearApkProtocol.CAPABILITY_WATCH)
        }.onFailure {
            Log.d(TAG, "failed to advertise watch capability", it)
        }
    }
}
