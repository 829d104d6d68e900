package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.data.substances.InteractionWarning
import com.cybenex.kjournal.ui.journal.JournalTimeline
import java.time.Instant

/**
 * UI state for the experience screen.
 */
data class ExperienceUiState(
    val experience: Experience,
    val ingestions: List<ExperienceIngestionRow>,
    val cumulativeDoses: List<CumulativeDoseRow>,
    val timedNotes: List<TimedNote>,
    val ratings: List<ShulginRating>,
    val timeline: JournalTimeline,
    val interactions: List<InteractionWarning>,
    val interactionExplanations: List<InteractionExplanation>,
    val hasIncompleteTimeline: Boolean,
    val latestIngestionTime: Instant?,
)
