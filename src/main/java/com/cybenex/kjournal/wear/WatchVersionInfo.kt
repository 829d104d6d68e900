package com.cybenex.kjournal.wear

/**
 * Watch app version and the time it was reported.
 */
data class WatchVersionInfo(
    val versionCode: Long,
    val versionName: String,
    val reportedAt: Long,
)
