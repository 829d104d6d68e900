/*
 * Toggles the live timeline notification from a no-argument callable: it flips the current value,
 * stores it in the view model, then has onToggle start or stop the notification and reacts to the
 * result. A missing permission leads to a POST_NOTIFICATIONS request through the launcher.
 * Notifications turned off by the system lead to a snackbar whose action opens the app's
 * notification settings.
 */
package com.cybenex.kjournal.ui.experience

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.cybenex.kjournal.service.notification.LiveNotificationToggleResult
import com.cybenex.kjournal.service.notification.onToggle
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns the live timeline notification on or off. liveNotificationEnabled holds its current on/off value.
 */
internal class ToggleLiveNotificationAction(
    private val viewModel: ExperienceViewModel,
    private val liveNotificationEnabled: State<Boolean>,
    private val context: Context,
    private val experienceId: Int,
    private val experienceTitle: String,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // The new state is the inverse of the current one.
        val enabled = !liveNotificationEnabled.value
        // The new value is stored before onToggle runs, so it stays flipped even when the result
        // is PermissionRequired or SystemDisabled.
        viewModel.setLiveNotificationEnabled(enabled)
        when (
            onToggle(
                context,
                enabled,
                experienceId,
                experienceTitle,
            )
        ) {
            LiveNotificationToggleResult.Started -> {}

            LiveNotificationToggleResult.Stopped -> {

            }

            // The outcome of the permission request arrives in the launcher's own result callback,
            // not here.
            LiveNotificationToggleResult.PermissionRequired ->
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)

            LiveNotificationToggleResult.SystemDisabled -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so it runs in a coroutine on the given scope.
                scope.launch {
                    val result = snackbarHostState.showSnackbar(
                        message = "시스템 설정에서 타임라인 알림이 꺼져 있습니다.",
                        actionLabel = "설정",
                    )
                    if (result == SnackbarResult.ActionPerformed) {
                        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when context
                        // is not an Activity, and EXTRA_APP_PACKAGE opens the page for this app's
                        // package.
                        context.startActivity(
                            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(
                                    android.provider.Settings.EXTRA_APP_PACKAGE,
                                    context.packageName,
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    }
                }
            }
        }
    }
}
