/*
 * Builds the watch section of the settings screen, which gets the app and its watch face onto a
 * paired watch, plus helpers that turn installer results and progress into Korean status text.
 * WearInstallGroup keeps its screen state in MutableState holders. It passes those holders to
 * helper routines launched in its coroutine scope, which write progress back. It reads the holders
 * through delegates to decide which buttons are enabled and which dialog is shown. The
 * wireless-ADB path runs in WearAdbInstallDialog, which loads the host and ports from private
 * preferences and saves them through persistAdbAddress. Finished install messages go up to the
 * caller through onStatus.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybenex.kjournal.ui.customunits.AddCustomUnitScreenLambda4
import com.cybenex.kjournal.ui.addingestion.WearAdbConnectAction
import com.cybenex.kjournal.wear.WearApkInstaller
import com.cybenex.kjournal.wear.WearSync
import com.cybenex.kjournal.wear.WearWatchFacePusher
import kotlinx.coroutines.launch

/**
 * Makes the whole full-width row clickable rather than only the glyphs, and hands the URL to the
 * platform's URI handler when tapped.
 */
@Composable
private fun AdbGuideLink(label: String, url: String) {
    val uriHandler = LocalUriHandler.current
    Text(
        label,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { uriHandler.openUri(url) }
            .padding(vertical = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun WearAdbInstallDialog(
    onDismiss: () -> Unit,
    onStatus: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered per context so the preferences object is fetched once, not on every
    // recomposition; the keys read below are the same ones persistAdbAddress writes.
    val prefs = remember(context) {
        context.getSharedPreferences("kjournal_wear_adb", Context.MODE_PRIVATE)
    }
    var host by remember { mutableStateOf(prefs.getString("host", "") ?: "") }
    // Wireless Debugging shows two ports: one for pairing and one for connecting,
    // so they are persisted separately.
    var pairingPort by remember { mutableStateOf(prefs.getString("pairing_port", "") ?: "") }
    // The pairing code is never read from or written to preferences, so it starts empty each time
    // the dialog opens.
    var pairingCode by remember { mutableStateOf("") }
    // Falls back to the older "port" key only when "connect_port" has never been saved; with
    // neither key present the field starts as "5555".
    var connectPort by remember {
        mutableStateOf(
            prefs.getString("connect_port", null)
                ?: prefs.getString("port", "5555") // legacy single-port key
                ?: "",
        )
    }
    var pairing by remember { mutableStateOf(false) }
    var installing by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var because the holder itself is
    // handed to WearAdbConnectAction, which can set it while the connection test runs.
    val probing = remember { mutableStateOf(false) }
    // Dismissing is blocked while a pair or install step is running.
    val busy = pairing || installing || probing.value
    // The holder is shared with WearAdbConnectAction so it can write status text, while the
    // delegate below is used for local reads and writes.
    val localStatusState = remember { mutableStateOf<String?>(null) }
    var localStatus by localStatusState

    // Turning off the platform default width lets the Surface span the screen minus its 16dp
    // padding.
    Dialog(
        onDismissRequest = { if (!busy) onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = MaterialTheme.shapes.extraLarge,
        ) {
            // Scrollable so every field and the button row stay reachable when the column is
            // taller than the space left by the keyboard.
            Column(
                modifier = Modifier.padding(20.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text("워치에 ADB로 설치", style = MaterialTheme.typography.titleLarge)
                Text(
                    "워치의 개발자 옵션에서 무선 디버깅을 켠 뒤, 화면에 표시된 IP와 포트, 페어링 코드를 입력하세요.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                AdbGuideLink(
                    "무선 디버깅 사용 방법 보기",
                    "https://developer.android.com/training/wearables/get-started/debugging",
                )
                OutlinedTextField(
                    value = host,
                    onValueChange = { host = it.filter { c -> c.isDigit() || c == '.' } },
                    label = { Text("워치 IP") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Digits only and at most five, so pasting "371234" leaves "37123"; at most five
                // digits always fit in an Int.
                OutlinedTextField(
                    value = pairingPort,
                    onValueChange = { pairingPort = it.filter { c -> c.isDigit() }.take(5) },
                    label = { Text("페어링 포트 (Wi-Fi 디버깅 화면의 5~6자리 숫자)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                // NumberPassword masks the code while it is typed; input is cut to six digits.
                OutlinedTextField(
                    value = pairingCode,
                    onValueChange = { pairingCode = it.filter { c -> c.isDigit() }.take(6) },
                    label = { Text("페어링 코드 (6자리)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Same digit filter and five-digit cap as the pairing port, so a non-empty typed
                // value always parses in the install handler.
                OutlinedTextField(
                    value = connectPort,
                    onValueChange = { connectPort = it.filter { c -> c.isDigit() }.take(5) },
                    label = { Text("연결 포트 (Wi-Fi 디버깅 화면의 별도 4~5자리 포트)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Shows the latest message from pairing, the connection test or the install,
                // replacing the previous one.
                localStatus?.let { msg ->
                    Text(
                        msg,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    // Disabled while busy for the same reason the dialog ignores outside taps.
                    TextButton(
                        enabled = !busy,
                        onClick = onDismiss,
                    ) { Text("닫기") }
                    // Pairing needs the host, pairing port and code; the connect port is not used
                    // for this step.
                    TextButton(
                        enabled = !busy && host.isNotBlank() && pairingPort.isNotBlank() && pairingCode.isNotBlank(),
                        onClick = {
                            pairing = true
                            localStatus = "페어링 중…"
                            scope.launch {
                                // A pairing port restored from preferences that does not parse
                                // becomes 0 and is still passed on; nothing is saved on this path,
                                // whether or not pairing succeeds.
                                val outcome = ManualAdbInstall.pair(
                                    context = context,
                                    host = host.trim(),
                                    port = pairingPort.trim().toIntOrNull() ?: 0,
                                    pairingCode = pairingCode.trim(),
                                )
                                // On success the text tells the user to press install next; on
                                // failure the outcome's own message is shown.
                                localStatus = if (outcome.success) {
                                    "페어링 완료. 이제 '설치'를 누르세요."
                                } else {
                                    outcome.message
                                }
                                // Cleared only after the coroutine finishes, so the buttons stay
                                // disabled for the whole pairing attempt.
                                pairing = false
                            }
                        },
                    ) { Text("페어링") }
                    // The port, host and pairing-port values are wrapped in fresh state holders
                    // built from their current text at composition time.
                    TextButton(
                        enabled = !busy && host.isNotBlank() && connectPort.isNotBlank(),
                        onClick = WearAdbConnectAction(prefs, scope, mutableStateOf(connectPort), mutableStateOf(host), localStatusState, mutableStateOf(pairingPort), probing, context),
                    ) { Text("연결 테스트") }
                    // The install needs only the host and connect port; pairing is not checked
                    // before it can be pressed.
                    Button(
                        enabled = !busy && host.isNotBlank() && connectPort.isNotBlank(),
                        onClick = {
                            val port = connectPort.trim().toIntOrNull() ?: 0
                            persistAdbAddress(prefs, host, pairingPort, port)
                            installing = true
                            localStatus = "설치 중…"
                            scope.launch {
                                // The address is saved before this call, so it is kept even if the
                                // install then fails.
                                val message = ManualAdbInstall.install(
                                    context = context,
                                    host = host.trim(),
                                    port = port,
                                )
                                // The result goes both to the dialog's own status line and up to
                                // the caller, so it stays visible after the dialog closes.
                                installing = false
                                localStatus = message
                                onStatus(message)
                            }
                        },
                    ) { Text("설치") }
                }
            }
        }
    }
}

/**
 * Renders the watch settings group and owns the state of every watch install flow and dialog it
 * can open. Holders are created as MutableState objects so helpers such as runWearInstall can
 * update progress, stage and the ADB fallback flag from a coroutine. The transfer install starts
 * only through startInstall, which is reached from the confirm dialog or the update prompt. Both
 * the install button and the ADB button are disabled while a transfer install runs.
 */
@Composable
fun WearInstallGroup(onStatus: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val installingState = remember { mutableStateOf(false) }
    var installing by installingState
    val progressLabelState = remember { mutableStateOf<String?>("워치 연결 확인 중…") }
    var progressLabel by progressLabelState
    val progressPercentState = remember { mutableStateOf<Int?>(0) }
    var progressPercent by progressPercentState
    val installStageState = remember { mutableStateOf(WearApkInstaller.InstallStage.CONNECTING) }
    var installStage by installStageState
    var showInstallConfirm by remember { mutableStateOf(false) }
    val showAdbFallbackState = remember { mutableStateOf(false) }
    var showAdbFallback by showAdbFallbackState
    var showAdbDialog by remember { mutableStateOf(false) }
    val pushingWatchFaceState = remember { mutableStateOf(false) }
    val pushingWatchFace by pushingWatchFaceState
    val watchFaceProgressState = remember { mutableStateOf("") }
    val watchFaceProgress by watchFaceProgressState
    val showUpdatePromptState = remember { mutableStateOf(false) }
    val showUpdatePrompt by showUpdatePromptState
    // Built from context and the prompt holder, and called on each way out of the update prompt,
    // including choosing to update.
    val dismissUpdatePrompt = DismissWatchUpdateAction(context, showUpdatePromptState)
    // Lifecycle-aware collection, so the version stops being observed while the screen is not at
    // least started.
    val watchVersion by WearSync.watchVersion.collectAsStateWithLifecycle()

    // Runs once per entry into composition: asks the watch to sync and loads its stored version.
    LaunchedEffect(Unit) {
        syncWearOnSettingsOpen(context)
    }
    // Offer an update when the watch reports an older build than this phone app.
    LaunchedEffect(watchVersion) {
        // Keyed on watchVersion, so the check reruns each time a new version arrives; it receives
        // a new holder wrapping the current value.
        checkWatchUpdateOffer(context, mutableStateOf(watchVersion), showUpdatePromptState)
    }

    // Resets percent, stage and label before launching so the progress dialog opens at the
    // connecting state instead of showing figures from a previous run.
    val startInstall: () -> Unit = {
        installing = true
        progressPercent = 0
        installStage = WearApkInstaller.InstallStage.CONNECTING
        progressLabel = "워치 연결 확인 중…"
        scope.launch {
            // From here, this routine owns the holders and can close the dialog by setting
            // installing to false, or raise the ADB fallback prompt.
            runWearInstall(context, installingState, progressLabelState, installStageState, progressPercentState, showAdbFallbackState, onStatus)
        }
    }

    // The transfer install asks for confirmation first; the other buttons act or open their dialog
    // directly.
    SettingsGroup(title = "워치") {
        Button(
            enabled = !installing,
            onClick = { showInstallConfirm = true },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("워치로 전송해 설치") }
        OutlinedButton(
            enabled = !installing,
            onClick = { showAdbDialog = true },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("워치에 ADB로 설치") }
        // When invoked, the status callback reads watchFaceProgressState at that moment, not the
        // text captured at composition.
        OutlinedButton(
            enabled = !installing && !pushingWatchFace,
            onClick = AddCustomUnitScreenLambda4(scope, pushingWatchFaceState, watchFaceProgressState, { onStatus(watchFaceProgress) }, context),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("워치페이스 설치") }
        OutlinedButton(
            enabled = !installing,
            onClick = { scope.launch { shareWatchApkStatus(context, onStatus) } },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("워치용 APK 내보내기") }
        // The label also appears inline under the buttons while a transfer install runs, in
        // addition to the progress dialog.
        if (installing) {
            Text(
                progressLabel.orEmpty(),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    // Empty dismiss handler and no buttons, so this dialog can only close when the push routine
    // sets pushingWatchFaceState back to false.
    if (pushingWatchFace) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text("워치페이스 설치 중") },
            text = { Text(watchFaceProgress) },
        )
    }

    if (showAdbDialog) {
        WearAdbInstallDialog(
            onDismiss = { showAdbDialog = false },
            onStatus = onStatus,
        )
    }

    // Like the watch-face dialog, this one cannot be dismissed by the user and stays up until
    // installing turns false.
    if (installing) {
        // Progress is only measurable once the APK transfer has started.
        val determinate = installStage == WearApkInstaller.InstallStage.TRANSFERRING ||
            installStage == WearApkInstaller.InstallStage.FINALIZING
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text("워치에 설치 중") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(progressLabel.orEmpty())
                    if (determinate) {
                        // Percent is 0..100 scaled to 0..1, so 42 gives 0.42; a null percent draws
                        // as empty.
                        LinearProgressIndicator(
                            progress = { (progressPercent ?: 0) / 100f },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else {
                        // Indeterminate bar for the connecting and channel-opening stages.
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                }
            },
        )
    }

    if (showInstallConfirm) {
        AlertDialog(
            onDismissRequest = { showInstallConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showInstallConfirm = false
                    startInstall()
                }) { Text("설치") }
            },
            dismissButton = {
                TextButton(onClick = { showInstallConfirm = false }) { Text("취소") }
            },
            title = { Text("워치에 설치") },
            text = { Text("설치 파일을 워치로 전송합니다. 워치에 알림이 오면 눌러 설치하세요.") },
        )
    }

    // Copied to a plain local because a delegated property cannot be smart-cast, and the dialog
    // text needs the non-null version.
    val version = watchVersion
    if (showUpdatePrompt && version != null) {
        AlertDialog(
            onDismissRequest = { dismissUpdatePrompt() },
            confirmButton = {
                TextButton(onClick = {
                    dismissUpdatePrompt()
                    startInstall()
                }) { Text("업데이트") }
            },
            dismissButton = {
                TextButton(onClick = { dismissUpdatePrompt() }) { Text("나중에") }
            },
            title = { Text("워치 앱 업데이트") },
            text = { Text("워치의 KJournal(${version.versionName})이 폰 앱보다 오래된 버전입니다.") },
        )
    }

    // Choosing ADB here closes this prompt and opens the ADB dialog in the same step.
    if (showAdbFallback) {
        AlertDialog(
            onDismissRequest = { showAdbFallback = false },
            confirmButton = {
                TextButton(onClick = {
                    showAdbFallback = false
                    showAdbDialog = true
                }) { Text("ADB로 설치") }
            },
            dismissButton = {
                TextButton(onClick = { showAdbFallback = false }) { Text("닫기") }
            },
            title = { Text("워치에 KJournal이 없습니다") },
            text = { Text("최초 설치는 무선 ADB로 진행해야 합니다.") },
        )
    }
}

/**
 * Trims both strings and stores the connect port as its decimal text. The older "port" key is
 * never updated, so the legacy fallback when loading only applies before the first save. apply()
 * updates memory at once and writes to disk in the background.
 */
internal fun persistAdbAddress(prefs: SharedPreferences, host: String, pairingPort: String, connectPort: Int) {
    prefs.edit()
        .putString("host", host.trim())
        .putString("pairing_port", pairingPort.trim())
        .putString("connect_port", connectPort.toString())
        .apply()
}

/**
 * Written as an exhaustive when expression, so adding an install status will not compile until it
 * gets a message here.
 */
internal fun wearInstallStatusMessage(status: WearApkInstaller.InstallStatus): String = when (status) {
    is WearApkInstaller.InstallStatus.Sent ->
        "워치로 전송했습니다. 워치 알림을 눌러 설치하세요. 알림이 안 보이면 워치에서 KJournal을 한 번 열어 알림을 허용한 뒤 다시 시도하세요."
    WearApkInstaller.InstallStatus.NoWatchConnected ->
        "페어링된 워치가 연결되어 있지 않습니다."
    WearApkInstaller.InstallStatus.WatchAppMissing ->
        "워치에 KJournal이 없거나 실행된 적이 없어 전송을 받을 수 없습니다. 최초 설치는 `워치에 ADB로 설치`(권장) 또는 `워치용 APK 내보내기`로 하세요."
    WearApkInstaller.InstallStatus.ApkUnavailable ->
        "설치 파일을 찾을 수 없습니다."
    is WearApkInstaller.InstallStatus.Failed -> {
        // A reason of "timeout" becomes " (timeout)" inside the message; a null reason adds
        // nothing.
        val suffix = status.reason?.let { " ($it)" } ?: ""
        "워치로 전송하지 못했습니다.$suffix `워치에 ADB로 설치`를 사용해 보세요."
    }
}

/**
 * An Installed status keeps the pusher's own message and appends the instruction to long-press the
 * watch face and pick the app.
 */
internal fun wearWatchFaceStatusMessage(status: WearWatchFacePusher.PushStatus): String = when (status) {
    is WearWatchFacePusher.PushStatus.Installed ->
        status.message + " 워치에서 워치페이스를 길게 눌러 KJournal을 선택하세요."
    WearWatchFacePusher.PushStatus.Sent ->
        "워치페이스를 보냈습니다. 잠시 뒤 워치에서 길게 눌러 선택하세요."
    WearWatchFacePusher.PushStatus.NoWatchConnected ->
        "페어링된 워치가 연결되어 있지 않습니다."
    WearWatchFacePusher.PushStatus.ApkUnavailable ->
        "워치페이스 설치 파일을 내려받지 못했습니다. 네트워크를 확인한 뒤 다시 시도하세요."
    is WearWatchFacePusher.PushStatus.Failed -> {
        // Same suffix rule as the install failure, but without pointing to the ADB route.
        val suffix = status.reason?.let { " ($it)" } ?: ""
        "워치페이스를 설치하지 못했습니다.$suffix"
    }
}

/** The install dialog's text for each stage the send reports. */
internal fun wearInstallProgressMessage(progress: WearApkInstaller.InstallProgress): String = when (progress.stage) {
    WearApkInstaller.InstallStage.CONNECTING -> "워치 연결 확인 중…"
    WearApkInstaller.InstallStage.OPENING_CHANNEL -> "워치 연결 중…"
    // Only the transfer and finalizing texts carry a percent, matching the stages where the dialog
    // shows a determinate bar.
    WearApkInstaller.InstallStage.TRANSFERRING -> "워치로 전송 중… ${progress.percent}%"
    WearApkInstaller.InstallStage.FINALIZING -> "설치 준비 중… ${progress.percent}%"
}

/** The watch-face dialog's text for each step of the push. */
internal fun wearWatchFaceProgressMessage(progress: WearWatchFacePusher.Progress): String = when (progress) {
    is WearWatchFacePusher.Progress.Downloading -> "워치페이스 파일 내려받는 중… ${progress.percent}%"
    // Sending has no payload, so it is matched as a value and shows no percent.
    WearWatchFacePusher.Progress.Sending -> "워치로 전송 중…"
    is WearWatchFacePusher.Progress.Installing -> "워치에서 설치 중… ${progress.elapsedSeconds}초"
}
