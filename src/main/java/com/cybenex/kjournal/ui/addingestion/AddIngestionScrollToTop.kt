/*
 * Jumps the given list to its first item without animation. Its suspend signature lets it serve
 * directly as a LaunchedEffect block.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class AddIngestionScrollToTop(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}
