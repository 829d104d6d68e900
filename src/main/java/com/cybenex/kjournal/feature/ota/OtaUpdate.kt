/*
 * Describes an update the controller keeps pending and offers in its dialog.
 */
package com.cybenex.kjournal.feature.ota

data class OtaUpdate(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val changelog: String,
    val sha256: String
)
