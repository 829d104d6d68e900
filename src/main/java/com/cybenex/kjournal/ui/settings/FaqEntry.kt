package com.cybenex.kjournal.ui.settings

/**
 * A single FAQ question together with its answer.
 */
data class FaqEntry(val question: String, val answer: String)
