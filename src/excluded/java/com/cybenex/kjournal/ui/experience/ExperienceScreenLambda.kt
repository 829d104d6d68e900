/*
 * Stores the selected tab and eleven screen callbacks, and replays an ExperienceScreen call with
 * them and the ComposerImpl it is handed whenever it is invoked.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import java.time.LocalDate

class ExperienceScreenLambda(
    private val tab: Int,
    private val onBack: () -> Unit,
    private val onAddEntry: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onSelectDate: (LocalDate) -> Unit,
    private val onSearch: () -> Unit,
    private val onFilterChange: (Int) -> Unit,
    private val onShare: () -> Unit,
    private val onDeleteEntry: (TimelineEntry) -> Unit,
    private val onRefresh: () -> Unit,
    private val onEditEntry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * classId 0 and every other value lead to identical ExperienceScreen calls. Arguments are
     * positional and many share the type () -> Unit, so a reordering here would still compile but
     * wire the wrong action.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit = when (classId) {
        0 -> ExperienceScreen(
            tab,
            onBack,
            onAddEntry,
            onOpenSettings,
            onSelectDate,
            onSearch,
            onFilterChange,
            onShare,
            onDeleteEntry,
            onRefresh,
            onEditEntry,
            onDismiss,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )

        else -> ExperienceScreen(
            tab,
            onBack,
            onAddEntry,
            onOpenSettings,
            onSelectDate,
            onSearch,
            onFilterChange,
            onShare,
            onDeleteEntry,
            onRefresh,
            onEditEntry,
            onDismiss,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )
    }
}
