/*
 * Keeps watch-face activation state in a private SharedPreferences file: a pending slot id and an
 * activated flag. storePending records a slot, pendingSlot reads it back, and markActivated sets
 * the flag and drops the pending slot in the same edit. isPermissionGranted is a separate runtime
 * check of ACTIVE_PERMISSION.
 */
package com.cybenex.kjournal.wear.watch

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

internal object WearWatchFaceActivation {
    private const val PREFS = "kjournal_watchface_activation"
    private const val KEY_ACTIVATED = "activated"
    private const val KEY_PENDING_SLOT = "pending_slot"
    const val ACTIVE_PERMISSION = "com.google.wear.permission.SET_PUSHED_WATCH_FACE_AS_ACTIVE"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isPermissionGranted(context: Context): Boolean =
        context.checkSelfPermission(ACTIVE_PERMISSION) ==
            PackageManager.PERMISSION_GRANTED

    fun storePending(context: Context, slotId: String) {
        // commit() writes synchronously before returning, so a pendingSlot call straight after
        // sees the new value; the returned success flag is ignored.
        prefs(context).edit().putString(KEY_PENDING_SLOT, slotId).commit()
    }

    fun pendingSlot(context: Context): String? =
        prefs(context).getString(KEY_PENDING_SLOT, null)?.takeIf { it.isNotBlank() }

    fun markActivated(context: Context) {
        // Setting the flag and removing the pending slot share one commit, so both changes are
        // written together.
        prefs(context).edit()
            .putBoolean(KEY_ACTIVATED, true)
            .remove(KEY_PENDING_SLOT)
            .commit()
    }

    fun wasActivated(context: Context): Boolean =
        prefs(context).getBoolean(KEY_ACTIVATED, false)
}
