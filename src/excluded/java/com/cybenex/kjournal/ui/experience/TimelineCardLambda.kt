/*
 * Captures the full argument set of one TimelineCard call (the ui state, five display flags, a
 * time range, a time-display option and seven action callbacks) and replays it each time it is
 * invoked with a ComposerImpl.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import com.cybenex.kjournal.settings.SavedTimeDisplayOption

import java.time.Instant

/**
 * end is nullable while start is not, so a card can be built for a range with no end time. Both
 * values are passed straight through without checks.
 */
class TimelineCardLambda(
    private val state: ExperienceUiState,
    private val isExpanded: Boolean,
    private val onToggle: () -> Unit,
    private val isToday: Boolean,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onShare: () -> Unit,
    private val onCopy: () -> Unit,
    private val start: Instant,
    private val end: Instant?,
    private val timeDisplay: SavedTimeDisplayOption,
    private val isCompact: Boolean,
    private val onMore: () -> Unit,
    private val showBadge: Boolean,
    private val isLocked: Boolean,
    private val onLongPress: () -> Unit,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Arguments go by position, so the constructor order must stay aligned with TimelineCard's
     * parameters. Neighbouring Boolean and () -> Unit parameters could be swapped and still
     * compile.
     */
    override fun invoke(p1: ComposerImpl, p2: Int) {
        TimelineCard(
            state,
            isExpanded,
            onToggle,
            isToday,
            onEdit,
            onDelete,
            onShare,
            onCopy,
            start,
            end,
            timeDisplay,
            isCompact,
            onMore,
            showBadge,
            isLocked,
            onLongPress,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )
    }
}
