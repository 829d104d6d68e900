/*
 * Holds six untyped slots for three behaviours. Variant 0 fills a lazy list for the stats detail
 * screen. Variants 1 and 2 react to a picked document Uri by launching either a reference-table
 * job or an import-conversion job. The first constructor always sets variant 0 and stores the
 * screen state with its callbacks; the second takes its variant as an argument and stores the
 * scope, status, context, dictionary, result state and launcher used by the Uri branches. In those
 * branches the status state is set right away, and the launched task gets the same state,
 * dictionary and launcher to carry on.
 */
package com.cybenex.kjournal.ui.stats

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.datastore.core.`SimpleActor$1`
import androidx.navigation.compose.`NavHostKt$NavHost$32`

import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.feature.tool.KJournalToolConvertLauncher1
import com.cybenex.kjournal.feature.tool.KJournalToolReferenceLauncher1
import com.cybenex.kjournal.ui.KJournalAppLambda5
import com.cybenex.kjournal.ui.settings.FaqCard1

import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`

import kotlinx.coroutines.JobKt
import kotlinx.coroutines.internal.ContextScope

/** Shared one-argument function object; [variant] selects which behaviour runs. */
class StatsDetailScreenLambda10 : Function1<Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(
        state: StatsDetailState,
        onHeaderChange: Function1<*, *>,
        onHeaderToggle: Function1<*, *>,
        onSummaryClick: Function0<*>,
        onItemClick: Function1<*, *>,
        onFooterClick: Function0<*>,
    ) {
        variant = 0
        first = state
        second = onHeaderChange
        third = onHeaderToggle
        fourth = onSummaryClick
        fifth = onItemClick
        sixth = onFooterClick
    }

    /**
     * The dictionary is stored in fifth and the result state in fourth, matching the argument
     * order used when the tasks are built in invoke.
     */
    constructor(
        scope: ContextScope,
        status: MutableState<*>,
        context: Context,
        dictionary: KJournalNameDictionary,
        resultState: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>,
        variant: Int,
    ) {
        this.variant = variant
        first = scope
        second = status
        third = context
        fifth = dictionary
        fourth = resultState
        sixth = launcher
    }

    /**
     * Variant 1 picks the reference launcher. Any variant other than 0 and 1 runs the conversion
     * branch.
     */
    override fun invoke(argument: Any?): Any? {
        return when (variant) {
            0 -> {
                val content = argument as LazyListIntervalContent
                val state = first as StatsDetailState
                // Item order is fixed: header, summary, summary action, one row per state item,
                // then footer. Items added here with a null key fall back to the lazy list's
                // position-based keys.
                val header = DetailContentItem1(state, second as Function1<*, *>, third as Function1<*, *>, 0)
                LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(98410117, header, true), 3)
                val summary = FaqCard1(9, state)
                LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(378467950, summary, true), 3)
                val summaryAction = KJournalAppLambda5(state, 12, fourth as Function0<*>)
                LazyListIntervalContent.`item$default`(
                    content, null, ComposableLambdaImpl(2089118797, summaryAction, true), 3
                )
                // The key and content-type functions capture the same items list that gives the
                // size, so each index refers to one element of that list.
                val items = state.items
                val keySelector = `CombinedContext$$ExternalSyntheticLambda0`(5)
                val size = (items as List<*>).size
                val itemKey = `SimpleActor$1`(keySelector, 20, items)
                val itemContentType = `GlobalSnapshot$1$1$1`(3, items)
                val itemRow = `NavHostKt$NavHost$32`(items, state, fifth as Function1<*, *>, 2)
                content.items(size, itemKey, itemContentType, ComposableLambdaImpl(-1091073711, itemRow, true))
                val footer = DetailContentItem6(sixth as Function0<*>, 0)
                LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-495197652, footer, true), 3)
                Unit
            }
            1 -> {
                val uri = argument as Uri?
                if (uri != null) {
                    val status = second as MutableState<String>
                    // The status is set before the job starts, so the message is visible while the
                    // task runs.
                    status.value = "원문을 보존한 한국어 표기표를 만드는 중입니다…"
                    val task = KJournalToolReferenceLauncher1(
                        third as Context, uri, fifth as KJournalNameDictionary, status,
                        fourth as MutableState<*>, sixth as ManagedActivityResultLauncher<*, *>, null
                    )
                    // The task runs in the captured scope, so it ends when that scope is
                    // cancelled.
                    JobKt.`launch$default`(first as ContextScope, null, null, task, 3)
                }
                Unit
            }
            else -> {
                val uri = argument as Uri?
                if (uri != null) {
                    val status = second as MutableState<String>
                    status.value = "가져오기용 형식으로 변환하는 중입니다…"
                    val task = KJournalToolConvertLauncher1(
                        third as Context, uri, fifth as KJournalNameDictionary, status,
                        fourth as MutableState<*>, sixth as ManagedActivityResultLauncher<*, *>, null
                    )
                    JobKt.`launch$default`(first as ContextScope, null, null, task, 3)
                }
                Unit
            }
        }
    }
}
