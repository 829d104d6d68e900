/*
 * Holds the arguments of one DayCard call (a date, the event, dose and note lists and four entry
 * callbacks) and replays that call each time it is invoked with a ComposerImpl and an Int.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import java.time.LocalDate

class DayCardLambda(
    private val date: LocalDate,
    private val events: List<TimelineEntry.SingleEvent>,
    private val doses: List<Dose>,
    private val notes: List<TimelineEntry.Note>,
    private val onSelect: (TimelineEntry) -> Unit,
    private val onEdit: (TimelineEntry) -> Unit,
    private val onDelete: (TimelineEntry) -> Unit,
    private val onToggle: (TimelineEntry) -> Unit,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        // Arguments go by position, so the constructor order must match DayCard's parameters. The
        // flag argument is built from the constant 1 alone, so every replay passes the same value
        // whatever p2 is.
        DayCard(
            date,
            events,
            doses,
            notes,
            onSelect,
            onEdit,
            onDelete,
            onToggle,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1
            ),
        )
    }
}
