package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.datastore.core.`SimpleActor$1`
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.feature.menhera.MenheraApiKeyLambda
import com.cybenex.kjournal.feature.menhera.MenheraWikiWebViewClient
import com.cybenex.kjournal.ui.journal.JournalCalendarItemContentType
import com.cybenex.kjournal.ui.stats.StatsBreaksItemContent

/**
 * Lets a MutableState stand in wherever a (T) -> Unit setter is expected. Each call replaces the
 * value, so Compose readers of state recompose.
 */
class IngestionFormStateSetter<T>(val state: MutableState<T>): Function1<T, Unit> {
    override fun invoke(p1: T) {
        state.value = p1
    }

}

class DoseComponentRemover(val state: MutableState<List<DoseComponent>>): Function1<DoseComponent, Unit> {
    override fun invoke(component: DoseComponent) {
        // List minus drops only the first element equal to component, and does nothing if none
        // matches. Assigning a new list is what makes the state register a change.
        state.value = state.value - component
    }
}

/**
 * Appends by building a new list, since mutating the old one in place would not change the state's
 * value.
 */
class CustomRoaInfoAdder(val state: MutableState<List<CustomRoaInfo>>): Function1<CustomRoaInfo, Unit> {
    override fun invoke(roa: CustomRoaInfo) {
        // add a copy with the id reset to 0
        state.value = state.value + roa.copy(id = 0)
    }
}

/**
 * Reads the list once, so the item count, key, content type and item content all use the same
 * snapshot.
 */
class StateListLazyColumnContent(val state: MutableState<List<Any?>>): Function1<LazyListIntervalContent, Unit> {
    override fun invoke(content: LazyListIntervalContent) {
        val value = state.value
        content.items(
            value.size,
            `SimpleActor$1`(MenheraApiKeyLambda(15), 12, value),
            JournalCalendarItemContentType(value, 4),
            ComposableLambdaImpl(-632812321, StatsBreaksItemContent(value, 1), true),
        )
    }
}
