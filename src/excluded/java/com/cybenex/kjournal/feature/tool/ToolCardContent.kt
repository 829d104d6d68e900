/*
 * Wraps one column-scoped content lambda in one of six card composables, so callers can change the
 * card style without rebuilding the content.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import com.cybenex.kjournal.feature.menhera.WikiCard
import com.cybenex.kjournal.ui.addingestion.IngestionCard
import com.cybenex.kjournal.ui.addingestion.OutlinedCard
import com.cybenex.kjournal.ui.substances.PlainCard

// kind selects which card wraps the same content
private class ToolCardContent(
    private val kind: Int,
    private val content: @Composable ColumnScope.()->Unit,
) : @Composable ()->Unit {
    @Composable @NonRestartableComposable override fun invoke() {
        // Values 0 through 4 each map to one fixed card; any other value, including negatives,
        // falls through to PlainCard.
        when (kind) {
            0 -> ToolCard(content)
            1 -> WikiCard(content)
            2 -> OutlinedCard(content)
            3 -> IngestionCard(content)
            4 -> EditorCard(content)
            else -> PlainCard(content)
        }
    }
}
