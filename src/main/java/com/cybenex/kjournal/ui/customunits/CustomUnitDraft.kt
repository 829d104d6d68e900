package com.cybenex.kjournal.ui.customunits

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

/**
 * Days and dose are kept as raw text, not parsed numbers.
 */
data class CustomUnitDraft(
	val name: String,
	val unit: String,
	val unitPlural: String,
	val note: String,
	val halfToleranceInDays: String,
	val zeroToleranceInDays: String,
	val dose: String,
	val areTimelinesShown: Boolean,
	val areTolerancesShown: Boolean,
	val color: AdaptiveColor,
)
