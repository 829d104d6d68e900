/*
 * Serves four one-argument callbacks, and `$r8$classId` selects which one runs. Cases 0 and 1
 * behave the same: each receives an updated CustomRoaInfo, passes it to the optional callback,
 * then resets the shared state to null. Cases 2 and up fill a lazy list from the StatsListState
 * held in the state. Case 2 lists experiences and the remaining case lists ingestions. In both,
 * `f$0` goes to the item builder instead of being called directly. The state field must be
 * non-null in every case, because each case dereferences it with !!.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.datastore.core.`SimpleActor$1`
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.ui.addingestion.`AddIngestionScreenKt$AddIngestionList$lambda$42$lambda$41$$inlined$items$default$4`
import com.cybenex.kjournal.ui.journal.`JournalCalendarKt$JournalCalendar$lambda$14$lambda$13$$inlined$items$default$2`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$StatsListScreensKt`
import com.cybenex.kjournal.ui.stats.StatsListState
import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda0`

class `CustomUnitEditorKt$$ExternalSyntheticLambda4`(
    state: MutableState<Any?>?,
    function: Function1<Any?, Any?>?,
    classId: Int
) : Function1<Any?, Any?> {
    /**
     * Chooses the branch that invoke runs. Values from 3 upward all take the ingestion branch.
     */
    @JvmField val `$r8$classId`: Int = classId
    @JvmField val `f$1`: MutableState<Any?>? = state
    @JvmField val `f$0`: Function1<Any?, Any?>? = function

    /**
     * Takes the same arguments in a different order and assigns them to the same fields, so both
     * argument orders build an equal object.
     */
    constructor(function: Function1<Any?, Any?>?, state: MutableState<Any?>?, classId: Int) : this(state, function, classId)

    override fun invoke(p1: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val updated = p1 as CustomRoaInfo
                val function1 = `f$0`
                if (function1 != null) {
                    function1.invoke(updated)
                }
                // The state is cleared even when no callback was supplied, so calling this always
                // resets it.
                `f$1`!!.value = null
                return Unit
            }
            1 -> {
                val updated2 = p1 as CustomRoaInfo
                val function12 = `f$0`
                if (function12 != null) {
                    function12.invoke(updated2)
                }
                `f$1`!!.value = null
                return Unit
            }
            // When isLoading is false and the experience list is empty, one placeholder is added
            // and items receives a count of 0. While loading, an empty list adds nothing.
            2 -> {
                val content = p1 as LazyListIntervalContent
                val state: State<Any?> = `f$1`!!
                // Placeholder item when loading is done and there is nothing to show
                if (!(state.value as StatsListState).isLoading && (state.value as StatsListState).experiences.isEmpty()) {
                    // The placeholder is added before the items, so when both appear it is first
                    // in the list.
                    LazyListIntervalContent.`item$default`(content, null, `ComposableSingletons$StatsListScreensKt`.lambda_1, 3)
                }
                // The experience list is read from the state again here, after the emptiness
                // check.
                val experiences = (state.value as StatsListState).experiences
                val keySelector = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(1)
                val size = experiences.size
                val key = `SimpleActor$1`(keySelector, 21, experiences)
                val contentType = `JournalCalendarKt$JournalCalendar$lambda$14$lambda$13$$inlined$items$default$2`(experiences, 12)
                val itemContent = `AddIngestionScreenKt$AddIngestionList$lambda$42$lambda$41$$inlined$items$default$4`(experiences, `f$0`, 2)
                // Each row gets a key built from the selector, a content type and a composable
                // item body built over the same list. All three index into experiences, so the
                // list and the count must stay in step.
                content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                return Unit
            }
            else -> {
                // Works like the experience case but uses the ingestion list and its own
                // placeholder.
                val content = p1 as LazyListIntervalContent
                val state: State<Any?> = `f$1`!!
                if (!(state.value as StatsListState).isLoading && (state.value as StatsListState).ingestions.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, null, `ComposableSingletons$StatsListScreensKt`.lambda_2, 3)
                }
                val ingestions = (state.value as StatsListState).ingestions
                val keySelector = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(2)
                val size = ingestions.size
                val key = `SimpleActor$1`(keySelector, 22, ingestions)
                val contentType = `JournalCalendarKt$JournalCalendar$lambda$14$lambda$13$$inlined$items$default$2`(ingestions, 13)
                val itemContent = `AddIngestionScreenKt$AddIngestionList$lambda$42$lambda$41$$inlined$items$default$4`(ingestions, `f$0`, 3)
                content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                return Unit
            }
        }
    }
}
