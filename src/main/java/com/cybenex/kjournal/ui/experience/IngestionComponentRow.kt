/*
 * Holds one component's name, with an optional amount, units and color.
 */
package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

data class IngestionComponentRow(
    val amount: Double?,
    val units: String?,
    val name: String,
    val color: AdaptiveColor?,
)
