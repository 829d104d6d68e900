/*
 * Holds one release's version code and name, date, and note lines.
 */
package com.cybenex.kjournal.feature.ota

data class OtaReleaseNote(
    val versionCode: Int,
    val versionName: String,
    val date: String,
    val notes: List<String>
)
