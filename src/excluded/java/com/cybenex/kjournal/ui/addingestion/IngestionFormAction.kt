/*
 * Starts the watch app install when the user asks for it. A shared running flag guards against
 * starting twice, and the progress, stage and status states are reset so the UI shows a fresh
 * start. Those same state holders are then passed to runWearInstall inside a coroutine, so the
 * install can report back through them.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.ui.settings.runWearInstall
import com.cybenex.kjournal.wear.WearApkInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts installing the watch app, unless an install is already running.
 */
class WearInstallStartAction(
    private val scope: CoroutineScope,
    private val runningState: MutableState<Boolean>,
    private val progressState: MutableState<Int>,
    private val stageState: MutableState<WearApkInstaller.InstallStage>,
    private val statusState: MutableState<String>,
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val errorState: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // The running flag is the only guard, so a repeat tap while it is true does nothing. It is
        // set before the launch, so a tap that comes before the coroutine starts is also ignored.
        // Nothing in this class sets it back to false.
        if (!runningState.value) {
            runningState.value = true
            // Progress goes to 0 and the stage to CONNECTING before the launch, so figures from an
            // earlier run never show while the new one starts.
            progressState.value = 0
            stageState.value = WearApkInstaller.InstallStage.CONNECTING
            statusState.value = "워치 연결 확인 중…"
            scope.launch {
                runWearInstall(
                    onMessage,
                    context,
                    stageState,
                    progressState,
                    statusState,
                    errorState,
                    runningState
                )
            }
        }
    }
}
