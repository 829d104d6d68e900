/*
 * Handles a dialog button tap by classId. Id 0 checks the Wear ADB dialog's fields, saves the
 * address, marks the install as running and launches installWatch. Any other id launches the view
 * model's applyCustomBuiltinUnitOrder. The untyped target, function and extra change meaning by
 * branch: for id 0 they are SharedPreferences, a status callback and a Context; otherwise they are
 * the view model, a confirm callback and the order state. A mismatched value throws
 * ClassCastException when cast.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.ui.customunits.CreateUnitForSubstanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// classId 0 is the install button of the Wear ADB dialog; any other id launches the create-unit screen's job.
@Suppress("UNCHECKED_CAST")
internal class ApplyCustomBuiltinOrderAction(
    private val classId: Int,
    private val target: Any,
    private val scope: CoroutineScope,
    private val portState: MutableState<String>,
    private val pairingPortState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val hostState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val installingState: MutableState<Boolean>,
    private val function: Any,
    private val extra: Any,
) {
    operator fun invoke() {
        when (classId) {
            0 -> {
                val parsedPort = portState.value.trim().toIntOrNull()
                val parsedPairingPort = pairingPortState.value.trim().toIntOrNull()
                val parsedCode = codeState.value.trim()
                // Because && binds tighter than ||, an empty code counts as paired; otherwise the
                // pairing port must parse into 1..65535. For example, code "123456" with a blank
                // pairing port gives null, so paired is false.
                val paired = parsedCode.isEmpty() || parsedPairingPort != null && parsedPairingPort in 1..65535

                // A blank host or a connection port outside 1..65535 stops here, before anything
                // is saved. For example, "70000" parses but fails the range check.
                if (
                    hostState.value.isBlank() ||
                    parsedPort == null ||
                    parsedPort !in 1..65535
                ) {
                    statusState.value = "워치 IP 주소와 연결 포트를 확인하세요."
                    return
                }
                if (!paired) {
                    statusState.value = "페어링 코드와 페어링 포트를 함께 입력하세요."
                    return
                }

                // Runs only after both checks pass. The pairing port is saved as raw text, not as
                // the parsed number.
                persistAdbAddress(
                    prefs = target as SharedPreferences,
                    host = hostState.value,
                    pairingPort = pairingPortState.value,
                    port = parsedPort,
                )
                // Set before launching; installWatch sets it back to false when it finishes.
                installingState.value = true
                statusState.value = "워치에 설치하는 중…"

                val onStatus = function as (String) -> Unit
                val context = extra as Context
                scope.launch {
                    installWatch(
                        onStatus = onStatus,
                        context = context,
                        parsedPairingPort = parsedPairingPort,
                        code = parsedCode,
                        parsedPort = parsedPort,
                        host = hostState,
                        adbStatus = statusState,
                        installing = installingState,
                    )
                }
            }

            else -> {
                // Every classId other than 0 ends up here.
                val viewModel = target as CreateUnitForSubstanceViewModel
                val onConfirm = function as () -> Unit
                val customBuiltinOrder = extra as MutableState<Any?>
                scope.launch {
                    viewModel.applyCustomBuiltinUnitOrder(
                        customBuiltinOrder = customBuiltinOrder,
                        onSuccess = onConfirm,
                    )
                }
            }
        }
    }
}
