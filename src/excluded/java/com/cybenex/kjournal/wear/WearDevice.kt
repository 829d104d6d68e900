package com.cybenex.kjournal.wear

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.room.TransactionElement
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.zabv
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.wearable.internal.zzan
import com.google.android.gms.wearable.internal.zzy
import java.util.Objects

object WearDevice {
    private const val TAG = "KJournalWear"
    /**
     * Any package manager exception counts as not a watch.
     */
    fun isWatch(context: Context): Boolean = runCatching {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
    }.getOrDefault(false)

    fun advertiseWatchCapability(context: Context) {
        // Falls back to the given context when applicationContext is null.
        val ctx = context.applicationContext ?: context
        // Phones never advertise; only watch devices reach the data-layer call.
        if (!isWatch(ctx)) return

        // Touches the wearable data layer so the watch's capability becomes visible to the phone.
        runCatching {
            val settings = GoogleApi.Settings.DEFAULT_SETTINGS
            val client = zzan(ctx, settings, 0)
            val apiClient: zabv = client.zai
            Objects.requireNonNull(client.zzb as TransactionElement.Key)
            val call = zzy(apiClient, 0)
            apiClient.enqueue(call)
            zzae.toTask(call, TransactionElement.Key(27))
        }.onFailure {
            // Failures are only logged at debug level and never reach the caller.
            Log.d(TAG, "failed to advertise watch capability", it)
        }
    }
}
