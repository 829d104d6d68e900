/*
 * Starts making a copy with personal data removed once a source file is picked. The pending state
 * has the same Pair type that ToolSaveLauncherCallback reads and clears.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToolRedactLauncherCallback(
    private val scope: CoroutineScope,
    private val state: MutableState<String>,
    private val context: Context,
    private val pendingState: MutableState<Pair<String, String>?>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
) : (Uri?)->Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri is ignored, so the status and pending values stay as they were.
        if (uri != null) {
            state.value = "공유용 개인정보 제거 사본을 만드는 중입니다…"
            // The save launcher is passed through so redactSaveAction can open the save step
            // itself.
            scope.launch { redactSaveAction(context, uri, state, pendingState, launcher) }
        }
    }
}
