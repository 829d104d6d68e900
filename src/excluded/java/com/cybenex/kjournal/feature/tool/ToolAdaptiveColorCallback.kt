/*
 * Turns a picked AdaptiveColor into background work: each call launches substanceColorsAction in
 * the stored scope with the dao, the possibly null name, the refresh key and the state, so the
 * caller passes only the color.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ToolAdaptiveColorCallback(
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val name: String?,
    private val dao: JournalDao,
    private val refreshKey: MutableIntState,
) : (AdaptiveColor)->Unit {
    override fun invoke(color: AdaptiveColor) {
        scope.launch { substanceColorsAction(dao, name, color, refreshKey, state) }
    }
}
