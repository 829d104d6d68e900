package com.cybenex.kjournal.service.notification

/**
 * Identifies a live notification by its experience and consumer.
 */
data class ActiveLiveNotification(
    val experienceId: Int,
    val consumerName: String,
)
