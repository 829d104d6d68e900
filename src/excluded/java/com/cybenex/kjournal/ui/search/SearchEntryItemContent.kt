/*
 * Draws one search-result row in a lazy list. It takes the entry at the given index from items and
 * passes it to SearchEntryRow, together with the current companions map and the four click
 * callbacks. When Compose reports that nothing changed, it skips the work.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.substances.SubstanceDto

class SearchEntryItemContent(val items: List<SearchListEntry>, val onSubstanceClick: (SubstanceDto) -> Unit, val onCategoryClick: (SubstanceCategoryDto) -> Unit, val onCustomUnitClick: (CustomUnitDto) -> Unit, val onExperienceClick: (ExperienceEntity) -> Unit, val companionsMap: MutableState<Map<Long, List<CompanionDto>>>) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("NAME_SHADOWING") var changed = changed
        // Only fills scope bits the caller left unset: 0x4 when the scope changed, 0x2 when it did
        // not.
        if (changed and 0x6 == 0) changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        // Same for the index, in bits 0x20 (changed) and 0x10 (unchanged).
        if (changed and 0x30 == 0) changed = changed or if (composer.changed(index)) 0x20 else 0x10
        // Skip only when neither the scope nor the index changed and recomposition may be skipped.
        if (changed and 0x93 xor 0x92 != 0 || !composer.skipping) {
            // Throws if index is outside items.
            val entry = items[index]
            composer.startReplaceGroup(1870002396)
            // Reading companionsMap.value here makes this group recompose when that state is
            // replaced.
            SearchEntryRow(entry, companionsMap.value, onSubstanceClick, onCategoryClick, onCustomUnitClick, onExperienceClick, composer, 0)
            composer.endReplaceGroup()
        } else composer.skipToGroupEnd()
    }
}
