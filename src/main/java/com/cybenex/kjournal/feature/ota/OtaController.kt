package com.cybenex.kjournal.feature.ota

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Controller for OTA updates; exposes the update state, pending update and status text to the UI.
class OtaController(
    context: Context,
    private val activity: Activity?,
    scope: CoroutineScope
) {
    val updater = OtaUpdater(context)
    /**
     * SupervisorJob keeps one failed check from cancelling later launches on this scope.
     */
    private val workScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val state = updater.state
    /**
     * Shown until the statusText() lookup started in init replaces it.
     */
    var statusText by mutableStateOf("케이저널 최신 버전입니다")
    var pendingUpdate by mutableStateOf<OtaUpdate?>(null)

    init {
        scope.launch {
            // Checking, Downloading and Ready leave pendingUpdate unchanged, so the update stays
            // set while it downloads.
            updater.state.collect { state ->
                when (state) {
                    is OtaState.Available -> {
                        pendingUpdate = state.update
                    }
                    else -> {
                        // Clear pending when update is not available anymore.
                        if (state is OtaState.Idle || state is OtaState.Error) {
                            pendingUpdate = null
                        }
                    }
                }
            }
        }

        scope.launch {
            // The updater reads the version info on the IO dispatcher.
            statusText = updater.statusText()
        }
    }

    // Checks for an update in the background and refreshes the status text.
    fun checkOnLaunch() {
        workScope.launch {
            val result = updater.checkNow()
            // The text follows the result checkNow returns, not the collected state flow.
            statusText = when (result) {
                is OtaState.Available -> "눌러서 업데이트"
                is OtaState.Error -> "업데이트 정보를 확인하지 못했어요"
                else -> "케이저널 최신 버전입니다"
            }
        }
    }

    // Closes the update dialog until the next check finds the update again.
    fun dismiss() {
        pendingUpdate = null
    }

    // Downloads the offered update and installs it; needs the activity the app runs in.
    fun download() {
        val activity = activity ?: return
        workScope.launch { updater.startDownload(activity) }
    }
}

@Composable
fun OtaUpdateHost(controller: OtaController) {
    val state by controller.state.collectAsState()
    val update = controller.pendingUpdate ?: return
    if (state !is OtaState.Available) return
    OtaUpdateDialog(
        update,
        controller.updater.currentVersionCode(),
        controller::dismiss,
        controller::download,
    )
}
