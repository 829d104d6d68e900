/*
 * Identifies a drill-down by substance name, with a flag selecting experience rows.
 */
package com.cybenex.kjournal.ui.stats

data class DrillTarget(
    val substance: String,
    val experienceRows: Boolean,
)
