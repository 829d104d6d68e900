/*
 * Builds the settings tab: a scrolling column of grouped rows under a top bar, with a snackbar
 * host for short messages. A row tap does one of four things: calls onNavigate through
 * SettingsTabNavLambda with a fixed number, runs SettingsTabIntentLambda with a number, sets the
 * local dataAction, or copies support details to the clipboard. Setting dataAction makes
 * SettingsDataDialogs, composed after the scaffold, show the export, import or delete UI; its
 * dismiss sets the action back to null. The two watch groups share onStatus, a lambda built from
 * this scope and snackbar host.
 */
package com.cybenex.kjournal.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ContactSupport
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.FileUpload
import androidx.compose.material.icons.outlined.Medication
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.QuestionAnswer
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.time.Instant
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings tab. [versionName] is the version row's label, [statusText] the OTA status line;
 * [onBack] and [onOpen] are taken as the navigation destination passes them (null there).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTabScreen(
    onNavigate: (String) -> Unit,
    modifier: Modifier = Modifier,
    versionName: String? = null,
    statusText: String? = null,
    onBack: (() -> Unit)? = null,
    onOpen: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The lookup result is null if it throws. In that case copySupportInfo prints null for the
    // version fields and leaves out the install and update times.
    val packageInfo = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    }
    // The action is kept by plain remember, so it survives recompositions but not a configuration
    // change or a recreated activity.
    var dataAction by remember { mutableStateOf<SettingsDataAction?>(null) }
    // onStatus is remembered with the scope as its key, so both watch groups get the same lambda
    // instance on every recomposition.
    val onStatus = remember(scope) { SettingsTabSnackbarLambda(scope, snackbarHostState, 0) }

    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = { Text("설정") }) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            SettingsGroup("맞춤 설정") {
                // Each navigation row passes its own fixed number, and the numbers do not follow
                // row order (3, 4, 0, 5, 1 in this group). Moving a row means keeping its number
                // with it.
                SettingsClickRow("사용자 지정 물질 및 배합", Icons.Outlined.Medication, SettingsTabNavLambda(onNavigate, 3))
                SettingsRowDivider()
                SettingsClickRow("물질 색상", Icons.Outlined.Palette, SettingsTabNavLambda(onNavigate, 4))
                SettingsRowDivider()
                SettingsClickRow("상호작용 설정", Icons.Outlined.WarningAmber, SettingsTabNavLambda(onNavigate, 0))
                SettingsRowDivider()
                SettingsClickRow("환경설정", Icons.Outlined.Tune, SettingsTabNavLambda(onNavigate, 5))
                SettingsRowDivider()
                // This row and the bug-report and share rows go through SettingsTabIntentLambda
                // with 0, 1 and 2 instead of onNavigate.
                SettingsClickRow("K저널 도구", Icons.Outlined.Build, SettingsTabIntentLambda(context, 0))
                SettingsRowDivider()
                SettingsClickRow("menhera.network 위키", Icons.Outlined.Public, SettingsTabNavLambda(onNavigate, 1))
            }
            // Both watch groups report their messages through the same onStatus, so they share one
            // snackbar host.
            WearSyncSettingsGroup(onStatus)
            WearInstallGroup(onStatus)
            SettingsGroup("앱 데이터") {
                // These three rows only set dataAction; the dialogs composed at the end of this
                // function react to that change.
                SettingsClickRow("파일 내보내기", Icons.Outlined.FileUpload, { dataAction = SettingsDataAction.EXPORT })
                SettingsRowDivider()
                SettingsClickRow("파일 가져오기", Icons.Outlined.FileDownload, { dataAction = SettingsDataAction.IMPORT })
                SettingsRowDivider()
                SettingsClickRow("모두 삭제", Icons.Outlined.DeleteForever, { dataAction = SettingsDataAction.DELETE })
            }
            SettingsGroup("업데이트") {
                // When statusText is null, the row shows the fixed up-to-date text instead of the
                // update status.
                SettingsClickRow(statusText ?: "케이저널 최신 버전입니다", Icons.Filled.ArrowUpward, SettingsTabNavLambda(onNavigate, 2))
            }
            SettingsGroup("피드백") {
                SettingsClickRow("사용 가이드", Icons.AutoMirrored.Outlined.MenuBook, SettingsTabNavLambda(onNavigate, 6))
                SettingsRowDivider()
                SettingsClickRow("자주 묻는 질문", Icons.Outlined.QuestionAnswer, SettingsTabNavLambda(onNavigate, 7))
                SettingsRowDivider()
                SettingsClickRow("질문·버그 신고", Icons.AutoMirrored.Outlined.ContactSupport, SettingsTabIntentLambda(context, 1))
                SettingsRowDivider()
                // The text is built at tap time, so the timestamp is current, while packageInfo
                // comes from the lookup remembered above.
                SettingsClickRow("지원 정보 복사", Icons.Outlined.ContentCopy, { copySupportInfo(context, packageInfo, scope, snackbarHostState) })
                SettingsRowDivider()
                SettingsClickRow("공유", Icons.Outlined.Share, SettingsTabIntentLambda(context, 2))
                SettingsRowDivider()
                // The newlines split this label into several lines inside the single Text of
                // SettingsClickRow.
                SettingsClickRow(
                    "버전 " + versionName + "\n개발진 : 홍길동, 김영희\n기여자 : 이철수",
                    Icons.Outlined.Sell,
                    SettingsTabNavLambda(onNavigate, 8),
                )
            }
        }
    }
    // The dialogs come after the scaffold so they draw over it. Dismissing sets dataAction to
    // null, which makes SettingsDataDialogs return before drawing anything.
    SettingsDataDialogs(dataAction) { dataAction = null }
}

/** Copies the support text to the clipboard and confirms with a snackbar. */
private fun copySupportInfo(context: Context, packageInfo: PackageInfo?, scope: CoroutineScope, snackbar: SnackbarHostState) {
    // The clipboard system service is a ClipboardManager, so the cast matches what the platform
    // returns.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val text = buildString {
        appendLine("PsychonautWiki Journal support info")
        // Instant prints as ISO-8601 in UTC with a trailing Z, whatever the device's time zone is.
        appendLine("Generated at: ${Instant.now()}")
        // The safe calls print "null (null)" when packageInfo is null.
        appendLine("App version: ${packageInfo?.versionName} (${packageInfo?.longVersionCode})")
        // These two lines and the premium line are fixed text, not read from the build or the app.
        appendLine("Build type: release")
        appendLine("Debug build: false")
        appendLine("Package name: ${context.packageName}")
        // The installer lookup may throw; it then prints as "null".
        val installer = runCatching { context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName }.getOrNull()
        appendLine("Installer package: $installer")
        // The install and update times need packageInfo, so they are left out rather than printed
        // as null.
        if (packageInfo != null) {
            // Date's string form uses the device's default time zone, which is printed further
            // down, so readers can interpret these times.
            appendLine("First install time: ${Date(packageInfo.firstInstallTime)}")
            appendLine("Last update time: ${Date(packageInfo.lastUpdateTime)}")
        }
        appendLine("Android release: ${Build.VERSION.RELEASE}")
        appendLine("Android SDK: ${Build.VERSION.SDK_INT}")
        appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
        appendLine("Timezone: ${TimeZone.getDefault().id}")
        appendLine("UI has premium: false")
    }
    // The clip gets a Korean label; its body is the English text built above.
    clipboard.setPrimaryClip(ClipData.newPlainText("PsychonautWiki Journal 지원 정보", text))
    // showSnackbar suspends until the message goes away, so it runs in a coroutine and the copy
    // itself does not wait for it.
    scope.launch { snackbar.showSnackbar("지원 정보를 복사했습니다") }
}
