/*
 * Requests the notification-posting permission through a launcher whose contract takes one
 * permission name.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.activity.compose.ManagedActivityResultLauncher

class IngestionFormLaunchAction (private val launcher: ManagedActivityResultLauncher<String, *>) : () -> Unit {
    override fun invoke() {
        launcher.launch("android.permission.POST_NOTIFICATIONS")
    }
}
