package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.ui.journal.JournalTimeline
import java.time.Instant

/**
 * UI state for the experience screen.
 */
data class ExperienceUiState(
    val experience: Experience,
    val ingestions: ArrayList<IngestionWithComponentSummariesAndUserName>,
    val cumulativeDoses: ArrayList<Double?>,
    val timedNotes: List<TimedNote>,
    val ratings: ArrayList<Rating>,
    val timeline: JournalTimeline,
    val interactions: List<Interaction>,
    val interactionExplanations: List<InteractionExplanation>,
    val hasIncompleteTimeline: Boolean,
    val latestIngestionTime: Instant?,
)
