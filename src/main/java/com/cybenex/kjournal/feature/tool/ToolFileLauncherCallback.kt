/*
 * Receives a file-picker result and starts one of two background jobs on it, each given the
 * context, Uri, name dictionary, result state and status state.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 summarizes a JSON record, any other kind restores a backup
internal class ToolFileLauncherCallback(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val state: MutableState<String>,
    private val context: Context,
    private val dictionary: KJournalNameDictionary,
    private val resultState: MutableState<String>,
) : (Uri?)->Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri means nothing was picked, so nothing happens and both states keep their
        // previous values.
        if (uri != null) {
            // The progress text is set before the coroutine is launched, so it shows at once and
            // the launched function can replace it later.
            state.value = if (kind == 0) "JSON 기록을 요약하는 중입니다…" else "K저널 백업을 복원하는 중입니다…"
            scope.launch {
                if (kind == 0) updateSummaryStatus(context, uri, dictionary, resultState, state)
                else restoreLauncherAction(context, uri, dictionary, resultState, state)
            }
        }
    }
}
