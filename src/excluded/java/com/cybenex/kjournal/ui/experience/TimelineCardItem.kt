/*
 * Draws the timeline card at the top of the experience list and wires its controls to screen
 * state. Two notice flags are passed as their current values, each with a callback that can only
 * set it to true. The exact-time toggle is passed to the view model. The notification toggle flips
 * a shared flag and then does one of three things: schedules the next timeline notification, asks
 * for the notification permission, or cancels the schedule and confirms with a snackbar.
 */
package com.cybenex.kjournal.ui.experience

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cybenex.kjournal.R
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimelineCardItem(
    private val current: ExperienceUiState,
    private val oralNoticeVisible: MutableState<Boolean>,
    private val incompleteVisible: MutableState<Boolean>,
    private val onExplainTimeline: () -> Unit,
    private val onExpandTimeline: () -> Unit,
    private val onAddCustomUnit: () -> Unit,
    private val experienceStart: Instant?,
    private val resolvedOption: SavedTimeDisplayOption,
    private val viewModel: ExperienceViewModel,
    private val nowInWindow: Boolean,
    private val liveNotification: MutableState<Boolean>,
    private val context: Context,
    private val experienceId: Int,
    private val notificationConsumerName: String,
    private val notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val coroutineScope: CoroutineScope,
    private val now: MutableState<Instant>,
    private val readoutHidden: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each opener is remembered per state holder, so recomposition passes the same lambda.
        // Neither callback ever sets its flag back to false.
        val showIncompleteTimeline = remember(oralNoticeVisible) { { oralNoticeVisible.value = true } }
        val showIncompleteTimeline2 = remember(incompleteVisible) { { incompleteVisible.value = true } }
        // experienceStart is force-unwrapped below, so composing this item while the start is null
        // throws a NullPointerException.
        TimelineCard(
            current = current,
            showIncompleteTimeline = oralNoticeVisible.value,
            onShowIncompleteTimeline = showIncompleteTimeline,
            showCompositeSaltUnknown = incompleteVisible.value,
            onShowCompositeSaltUnknown = showIncompleteTimeline2,
            onExplainTimeline = onExplainTimeline,
            onExpandTimeline = onExpandTimeline,
            onAddCustomUnit = onAddCustomUnit,
            currentNow = now.value,
            experienceStart = experienceStart!!,
            timeDisplayOption = resolvedOption,
            readoutHidden = readoutHidden.value,
            onToggleExactTime =
                remember(viewModel) {
                    {
                        viewModel.toggleTimelineExactTime()
                        // The trailing Unit makes the lambda return Unit whatever
                        // toggleTimelineExactTime returns.
                        Unit
                    }
                },
            showNotificationAction = nowInWindow,
            notifyEnabled = liveNotification.value,
            onToggleNotify =
                remember(
                    liveNotification,
                    viewModel,
                    context,
                    experienceId,
                    notificationConsumerName,
                    notificationPermissionLauncher,
                    coroutineScope,
                ) {
                    {
                        // The new value is written before any permission check, so the toggle
                        // shows its new state at once in every branch.
                        val next = !liveNotification.value
                        liveNotification.value = next
                        if (next) {
                            // Below API level 33 (TIRAMISU) the check short-circuits to granted,
                            // so checkSelfPermission is called only on levels that have
                            // POST_NOTIFICATIONS as a runtime permission.
                            @SuppressLint("InlinedApi")
                            val permGranted =
                                android.os.Build.VERSION.SDK_INT <
                                    android.os.Build.VERSION_CODES.TIRAMISU ||
                                    androidx.core.content.ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.POST_NOTIFICATIONS,
                                    ) == PackageManager.PERMISSION_GRANTED
                            if (permGranted) {
                                // A scheduler is built from the application context on each click,
                                // so it is never handed the screen's own context.
                                TimelineNotificationScheduler(context.applicationContext)
                                    .scheduleNext(experienceId, notificationConsumerName)
                            } else {
                                // Nothing is scheduled on this path. The launcher only asks the
                                // user, and the answer goes to the result handler it was
                                // registered with.
                                notificationPermissionLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            }
                        } else {
                            // A negative experienceId, such as -1, skips the cancel call, but the
                            // snackbar below still shows.
                            if (experienceId >= 0) {
                                TimelineNotificationScheduler(context.applicationContext)
                                    .cancel(experienceId)
                            }
                            // showSnackbar suspends until the snackbar is dismissed, so it runs in
                            // the given coroutine scope rather than inside the click handler.
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(
                                    message = context.getString(R.string.timeline_notify_cancelled)
                                )
                            }
                        }
                        Unit
                    }
                },
        )
    }
}
