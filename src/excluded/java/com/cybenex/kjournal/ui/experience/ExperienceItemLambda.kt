/*
 * Draws one of the two summary cards shown after the day cards: either the cumulative dose totals,
 * or the interactions with their explanations. Both are read from the same ExperienceUiState.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// classId 0 shows the cumulative dose card, any other value the interaction card.
class ExperienceItemLambda(
    private val classId: Int,
    private val current: ExperienceUiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Any non-zero selector, negative values included, falls through to the interaction card.
        when (classId) {
            0 ->
                CumulativeDoseCard(
                    cumulativeDoses =
                        current.cumulativeDoses)

            else ->
                InteractionCard(
                    interactions =
                        current.interactions,
                    explanations =
                        current.interactionExplanations)
        }
    }
}
