/*
 * Groups the display strings for one tolerance card, with its cross-tolerance lines.
 */
package com.cybenex.kjournal.ui.stats

data class BreaksToleranceCard(
    val name: String,
    val full: String,
    val half: String,
    val zero: String,
    val crossTolerances: List<String>,
)
