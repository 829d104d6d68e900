package com.cybenex.kjournal.ui.experience

/**
 * An explanation of an interaction.
 *
 * @param [url] explanation link.
 */
data class InteractionExplanation(val name: String, val url: String)
