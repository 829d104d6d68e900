/*
 * Fills a LazyColumn with the add-ingestion sections in a fixed order. The order is quick-log
 * entries, custom units, bundled substance results, an always-present add-custom-substance button,
 * then an optional no-results message. Each of the first three sections appears only when its list
 * is non-empty, and each opens with a sticky header. Drawing is delegated to
 * AddIngestionQuickLogItem, AddIngestionCustomUnitRow and AddIngestionItemContent, which receive
 * the callbacks held here.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.substances.SubstanceDto

internal class AddIngestionListContent(
    private val quickLogEntries: List<QuickLogEntry>,
    private val customUnitResults: List<CustomUnitResult>,
    private val bundledResults: List<SubstanceDto>,
    private val showSubstanceEmpty: Boolean,
    private val customUnitNames: Map<Int, String>,
    private val customUnitColors: Map<Int, AdaptiveColor?>,
    private val isDark: Boolean,
    private val substanceColors: Map<String, AdaptiveColor>,
    private val onDoseSelected: (QuickLogEntry, Double, String?) -> Unit,
    private val onOtherDose: (QuickLogEntry) -> Unit,
    private val onNewUnit: (QuickLogEntry) -> Unit,
    private val customUnitComponents: Map<Int, List<DoseComponent>>,
    private val onCustomUnitSelected: (CustomUnitResult) -> Unit,
    private val onSubstanceSelected: (SubstanceDto) -> Unit,
    private val onAddCustomSubstance: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader belongs to the experimental foundation API and needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(content: LazyListScope) {
        if (quickLogEntries.isNotEmpty()) {
            content.stickyHeader(key = "quicklog-header") {
                Text("빠른 기록")
            }
            // One item object is built per list build and reused for every index. It looks up the
            // entry itself from the list it was given.
            val quickLogItem = AddIngestionQuickLogItem(
                items = quickLogEntries,
                customUnitNames = customUnitNames,
                customUnitColors = customUnitColors,
                isDark = isDark,
                substanceColors = substanceColors,
                onDoseSelected = onDoseSelected,
                onOtherDose = onOtherDose,
                onNewUnit = onNewUnit,
                quickLogEntries = quickLogEntries,
                customUnitComponents = customUnitComponents,
            )
            // No key is given, so these rows are identified by position, and their item state
            // follows the index if entries are reordered.
            content.items(count = quickLogEntries.size) { idx ->
                quickLogItem(this, idx)
            }
        }
        if (customUnitResults.isNotEmpty()) {
            content.stickyHeader(key = "custom-header") {
                Text("빠른 기록 외 커스텀 유닛")
            }
            // The "cu:" prefix keeps custom-unit ids apart from the other string keys in this
            // list. Ids must still be unique among the results.
            content.items(
                count = customUnitResults.size,
                key = { index -> "cu:" + customUnitResults[index].id },
            ) { idx ->
                val result = customUnitResults[idx]
                // Only the last result hides its divider. With three results lastIndex is 2, so
                // rows 0 and 1 get dividers.
                val customUnitRow = AddIngestionCustomUnitRow(
                    result = result,
                    isDark = isDark,
                    onClick = { onCustomUnitSelected(result) },
                    showDivider = idx != customUnitResults.lastIndex,
                )
                customUnitRow.invoke()
            }
        }
        if (bundledResults.isNotEmpty()) {
            content.stickyHeader(key = "substance-header") {
                Text("검색")
            }
            // Variant 0 makes the content cast bundledResults to SubstanceDto and the handler to a
            // SubstanceDto callback.
            val substanceItem = AddIngestionItemContent(
                items = bundledResults,
                onSubstanceSelected = onSubstanceSelected,
                variant = 0,
            )
            // The key is the name. Two results sharing it would be a duplicate key, which
            // LazyColumn rejects at runtime.
            content.items(
                count = bundledResults.size,
                key = { index -> bundledResults[index].name },
            ) { idx ->
                substanceItem(this, idx)
            }
        }
        // Added even when every section is empty, so the custom-substance action is always
        // reachable.
        content.item(key = "custom-substance") {
            TextButton(onClick = onAddCustomSubstance) {
                Text("맞춤 약물 추가")
            }
        }
        // Placed after the button, so the no-results message shows below it.
        if (showSubstanceEmpty) {
            content.item(key = "substance-empty") {
                Text("이 단어로는 약물을 찾을 수 없어요.")
            }
        }
    }
}
