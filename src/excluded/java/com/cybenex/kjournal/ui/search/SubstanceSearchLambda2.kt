/*
 * Holds several one-argument handlers in one class, picked by classId, and all of them share the
 * given state. The text cases store the input, and some first reduce it to a bounded string of
 * digits. The other cases filter substances by the selected categories, turn watch-face push
 * progress into a status message, or add items to a LazyListScope. Only the filter case returns
 * something other than Unit.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.ui.stats.EatingItem
import com.cybenex.kjournal.ui.stats.StatBreakCardRow
import com.cybenex.kjournal.ui.stats.StatsBreaksState
import com.cybenex.kjournal.wear.WearWatchFacePusher

class SubstanceSearchLambda2(private val state: MutableState<Any?>, private val classId: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (classId) {
            0 -> {
                // With selection ["a"] and categories ["a","b"], all() is false, so the entry is
                // kept. An empty selection returns the list unfiltered.
                val list = it as List<SubstanceDto>
                // keep only substances that are in at least one selected category
                return if ((state.value as List<String>).isNotEmpty()) list.filter { entry -> (state.value as? List<String>)?.all { it !in entry.categories } == false } else list
            }
            1 -> {
                state.value = it as String
                return Unit
            }
            2 -> {
                (it as LazyListScope).items(SearchFilter.entries,
                    key = { filter -> filter }) { filter ->
                    FilterChip(
                        selected = state.value as SearchFilter? == filter,
                        onClick = {
                            // tapping the selected filter clears it
                            state.value = if (state.value == filter) null else filter
                        },
                        label = { Text(stringResource(filter.labelRes)) },
                    )
                }
                return Unit
            }
            3 -> {
                state.value = it as String
                return Unit
            }
            // For example, "12a34567" becomes "12345".
            4 -> {
                // digits only, at most 5
                state.value = (it as String).filter { it.isDigit() }.take(5)
                return Unit
            }
            5 -> {
                // digits only, at most 6
                state.value = (it as String).filter { it.isDigit() }.take(6)
                return Unit
            }
            6 -> {
                // digits only, at most 5
                state.value = (it as String).filter { it.isDigit() }.take(5)
                return Unit
            }
            7 -> {
                state.value = it as String?
                return Unit
            }
            8 -> {
                // The when covers all three Progress kinds, so any new kind must also be handled
                // here.
                state.value =
                    when (val progress = it as WearWatchFacePusher.Progress) {
                        is WearWatchFacePusher.Progress.Downloading -> "워치페이스 파일 내려받는 중… ${progress.percent}%"
                        WearWatchFacePusher.Progress.Sending -> "워치로 전송 중…"
                        is WearWatchFacePusher.Progress.Installing -> "워치에서 설치 중… ${progress.elapsedSeconds}초"
                    }
                return Unit
            }
            9 -> {
                val scope = it as LazyListScope
                val cards = (state.value as StatsBreaksState).cards
                // Lazy list keys must be unique, so card kinds may not repeat, and entry head
                // indexes may not repeat either.
                scope.items(cards, key = { card -> card.kind }) { card ->
                    StatBreakCardRow(card)
                }
                // The divider sits between the break cards and the eating entries.
                scope.item { HorizontalDivider() }
                val entries = (state.value as StatsBreaksState).entries
                scope.items(entries, key = { entry -> entry.headIndex }) { entry ->
                    EatingItem(entry)
                }
                return Unit
            }
            else -> {
                // Any classId above 9 stores the argument as a String.
                state.value = it as String
                return Unit
            }
        }
    }

}
