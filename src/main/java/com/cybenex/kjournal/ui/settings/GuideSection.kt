/*
 * Holds one guide section: a title and its ordered text lines.
 */
package com.cybenex.kjournal.ui.settings

data class GuideSection(val title: String, val lines: List<String>)
