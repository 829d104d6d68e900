package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.Ingestion

/**
 * Per-ingestion UI model. Combines the ingestion record with metadata and derived display
 * strings for rendering in the ingestion timeline.
 */
data class ExperienceIngestionRow(
    val ingestion: Ingestion,
    val isCustomUnit: Boolean,
    val menhera: Boolean,
    val customUnitName: String?,
    val components: List<IngestionComponentRow>,
    val substanceNames: List<String>,
    val displayUnits: String?,
    val adaptiveColor: AdaptiveColor,
    val dotCount: Int?,
)
