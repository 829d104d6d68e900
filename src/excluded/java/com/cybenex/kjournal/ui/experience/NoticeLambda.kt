/*
 * Replays one of two composables with the same pair of callbacks: IncompleteTimelineNotice for
 * classId 0, and AddCustomUnitScreen for any other value.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import okio.AddCustomUnitScreen

class NoticeLambda(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Both targets take onPrimary then onSecondary by position, so swapping the constructor
     * arguments swaps which action each one receives.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit = when (classId) {
        0 -> IncompleteTimelineNotice(
            onPrimary,
            onSecondary,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )

        else -> AddCustomUnitScreen(
            onPrimary,
            onSecondary,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )
    }
}
