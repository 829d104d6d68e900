package com.cybenex.kjournal.service.notification

/**
 * Empty common type implemented by the four singleton toggle-result objects.
 */
sealed interface LiveNotificationToggleResult {
    data object Started : LiveNotificationToggleResult
    data object Stopped : LiveNotificationToggleResult
    data object PermissionRequired : LiveNotificationToggleResult
    data object SystemDisabled : LiveNotificationToggleResult
}
