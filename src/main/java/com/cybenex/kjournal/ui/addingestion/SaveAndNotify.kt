/*
 * Saves the draft through the view model, which returns the resolved experience id. When enabled,
 * it turns on the live notification for that experience, then hands the id to onSaved.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import com.cybenex.kjournal.service.notification.LiveNotificationToggleResult
import com.cybenex.kjournal.service.notification.onToggle

internal suspend fun saveAndNotify(
    viewModel: AddIngestionViewModel,
    draftState: State<IngestionDraft>,
    liveNotificationEnabled: State<Boolean>,
    context: Context,
    notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onSaved: (Int) -> Unit
) {
    val expId = viewModel.saveResolvingExperience(draftState.value)
    if (liveNotificationEnabled.value) {
        // A blank or whitespace-only consumer name falls back to the fixed label.
        val consumerDisplay = draftState.value.consumerName.takeIf { it.isNotBlank() } ?: "나"
        val toggleResult = onToggle(
            context,
            true,
            expId,
            consumerDisplay
        )
        if (toggleResult == LiveNotificationToggleResult.PermissionRequired) {
            // launch only starts the permission request, so onSaved below runs without waiting for
            // the user's answer.
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
    onSaved(expId)
}
