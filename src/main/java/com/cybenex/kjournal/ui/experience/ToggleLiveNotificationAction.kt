package com.cybenex.kjournal.ui.experience

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.cybenex.kjournal.service.notification.LiveNotificationToggleResult
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns the live timeline notification on or off. hintExpanded holds its current on/off value.
 */
internal class ToggleLiveNotificationAction(
    private val viewModel: ExperienceViewModel,
    private val hintExpanded: State<Boolean>,
    private val context: Context,
    private val notificationId: Int,
    private val sectionTitle: String,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // The new state is the inverse of the current one.
        val enabled = !hintExpanded.value
        // The setting is saved before onToggle runs, so it is stored even when permission is
        // missing or the system blocks notifications.
        viewModel.setLiveNotificationEnabled(enabled)
    }
}
