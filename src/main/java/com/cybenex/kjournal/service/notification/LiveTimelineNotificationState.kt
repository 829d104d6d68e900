package com.cybenex.kjournal.service.notification

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-wide state that starts at null. Writers update _active, and active gives readers a
 * read-only view of the same flow.
 */
object LiveTimelineNotificationState {
    val _active = MutableStateFlow<ActiveLiveNotification?>(null)
    val active: StateFlow<ActiveLiveNotification?> = _active.asStateFlow()
}
