/*
 * Saves the draft together with the loaded ingestion. When enabled, it turns on the live
 * notification for the draft's experience, then finishes.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.service.notification.LiveNotificationToggleResult
import com.cybenex.kjournal.service.notification.onToggle

internal suspend fun saveIngestionAndFinish(
    viewModel: AddIngestionViewModel,
    draft: IngestionDraft,
    loaded: Ingestion?,
    context: Context,
    notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onFinished: () -> Unit,
    liveNotificationEnabled: MutableState<Boolean>
) {
    viewModel.save(draft, loaded)

    if (liveNotificationEnabled.value) {
        val name = draft.consumerName.takeIf { it.isNotBlank() } ?: "나"
        // Unlike saveAndNotify, the experience id passed here is the draft's own experienceId, not
        // a value returned by the save.
        val result = onToggle(
            context,
            true,
            draft.experienceId,
            name
        )
        if (result == LiveNotificationToggleResult.PermissionRequired) {
            // The request is launched without waiting for its result, so onFinished runs right
            // after it. A blank consumer name above is replaced by the fixed label.
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
    onFinished()
}
