/*
 * Feeds a LazyListScope one item per journal experience row. Reading experiences.value during
 * invoke takes one snapshot of the list, and a single JournalTabScreenItemsLambda built in mode 0
 * renders every item.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.room.converter.AdaptiveColor

class JournalTabScreenExperiencesLambda(
    val experiences: State<List<JournalExperienceRow>>,
    val isDarkTheme: Boolean,
    val onExperienceClick: (JournalExperienceRow) -> Unit,
    val selectedState: State<Map<String, AdaptiveColor>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListIntervalContent: LazyListScope) {
        val value = experiences.value
        val itemsLambda = JournalTabScreenItemsLambda(value, isDarkTheme, onExperienceClick, selectedState, 0)
        // Keys come from experience ids and must be unique, so each experience should appear in
        // the list only once.
        lazyListIntervalContent.items(
            count = value.size,
            key = { index -> value[index].experience.id },
            contentType = { null }
        ) { index ->
            itemsLambda.invoke(this, index)
        }
    }
}
