package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.substances.SubstanceCatalog

/**
 * Aggregate of the substance catalogue, user companions, and enabled interactions needed to
 * fully interpret an experience's ingestions.
 */
data class ExperienceEnvironment(
    val catalog: SubstanceCatalog?,
    val companions: LinkedHashMap<String, AdaptiveColor>,
    val enabledInteractions: Set<String>,
)
