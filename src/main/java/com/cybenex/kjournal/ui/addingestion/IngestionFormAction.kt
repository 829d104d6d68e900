/*
 * Holds two click actions. One saves the ingestion in a coroutine through saveIngestionAndFinish.
 * The other checks the watch host and port, stores them, shows a waiting message, and then probes
 * the watch over ADB in a coroutine.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.ui.settings.persistAdbAddress
import com.cybenex.kjournal.ui.settings.probeWatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IngestionFormAction(
    private val scope: CoroutineScope,
    private val viewModel: AddIngestionViewModel,
    private val draft: IngestionDraft,
    private val mutableState: MutableState<Ingestion?>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val function: () -> Unit,
    private val mutableState1: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // mutableState.value is read when the coroutine body runs, not when the click arrives, so
        // it picks up any change made in between.
        scope.launch {
            saveIngestionAndFinish(
                viewModel,
                draft,
                mutableState.value,
                context,
                launcher,
                function,
                mutableState1
            )
        }
    }
}

/**
 * Validates the entered watch address and port, saves them and connects over ADB.
 */
class WearAdbConnectAction(
    private val preferences: SharedPreferences?,
    private val scope: CoroutineScope,
    private val portState: MutableState<String>,
    private val hostState: MutableState<String>,
    private val messageState: MutableState<String?>,
    private val pairingPortState: MutableState<String>,
    private val connectingState: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // Surrounding spaces are ignored, so " 5555 " parses to 5555, while "abc" or "" give null
        // and fall to the error branch.
        val port = portState.value.trim().toIntOrNull()
        // The host is only checked for being non-blank, not for its format. A port such as 70000
        // or 0 is rejected by the range check.
        if (!hostState.value.isBlank() && port != null && port in 1..65535) {
            // preferences must be non-null once the input is valid, or the !! throws. The pairing
            // port is stored as raw text with no check.
            persistAdbAddress(preferences!!, hostState.value, pairingPortState.value, port)
            // The connecting flag and the prompt are set before the launch, so the UI changes at
            // once, before probeWatch starts running.
            connectingState.value = true
            messageState.value = "워치 연결을 확인하는 중… 워치 화면에 `허용` 창이 뜨면 눌러 주세요."
            scope.launch {
                probeWatch(context, port, hostState, connectingState, messageState)
            }
        } else {
            messageState.value = "워치 IP 주소와 연결 포트를 확인하세요."
        }
    }
}
