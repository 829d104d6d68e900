/*
 * Builds the local tool screen. KJournalToolScreen owns the remembered state, the file pickers and
 * their callbacks, then passes them all to KJournalToolScreenColumn, which lays out the card
 * composables below. Picked files go to suspend actions or launcher callbacks that share one
 * status state for messages. Results meant to be saved go through promptSave, which parks
 * (content, file name) in PendingSaveModel before the create-document picker opens. Every card
 * that reads a file opens the same application/json picker through launchJsonPicker.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The tool screen: its state and pickers, the "K저널 도구" top bar, and the cards of
// KJournalToolScreenColumn.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun KJournalToolScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Built once per composition and kept across recompositions; its bundled size and stored
    // preferences seed the initial values below.
    val dictionary = remember { KJournalNameDictionary(context) }
    val scope = rememberCoroutineScope()
    // The single message line that pickers, callbacks and cards all overwrite, so each new message
    // replaces the previous one.
    val status = remember { mutableStateOf("확장 물질 사전 ${dictionary.bundled.size}종을 사용할 수 있습니다.") }
    val lastSummary = remember { mutableStateOf("") }
    val searchQuery = remember { mutableStateOf("") }
    val aliasSource = remember { mutableStateOf("") }
    val aliasKorean = remember { mutableStateOf("") }
    // A missing key yields the "" default, and a stored null also falls back to an empty note.
    val safetyNote = remember { mutableStateOf(dictionary.preferences.getString("safety_note", "") ?: "") }
    // Scoped to the hosting ViewModelStoreOwner, so the same state object comes back after
    // recreation and the save callback can still find the parked content.
    val pendingSave = viewModel<PendingSaveModel>().pendingSave
    // Every save prompt on this screen goes through this one launcher; its callback receives
    // pendingSave, scope, context and status.
    val saveLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
        ToolSaveLauncherCallback(pendingSave, scope, context, status),
    )
    // A cancelled pick delivers null and leaves status untouched; otherwise the progress message
    // is set before the work starts so it shows while the coroutine runs.
    val referenceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            status.value = "원문을 보존한 한국어 표기표를 만드는 중입니다…"
            // Runs in the composition's scope, so leaving the screen cancels the work.
            scope.launch { referenceLauncherAction(context, uri, dictionary, status, pendingSave, saveLauncher) }
        }
    }
    val convertLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            status.value = "가져오기용 형식으로 변환하는 중입니다…"
            scope.launch { convertImport(context, uri, dictionary, status, pendingSave, saveLauncher) }
        }
    }
    // Summary and restore share one callback type, told apart by the first argument (0 here, 1 for
    // restore), and each receives a different target state: lastSummary or safetyNote.
    val summaryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        ToolFileLauncherCallback(0, scope, status, context, dictionary, lastSummary),
    )
    val restoreLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        ToolFileLauncherCallback(1, scope, status, context, dictionary, safetyNote),
    )
    val redactLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        ToolRedactLauncherCallback(scope, status, context, pendingSave, saveLauncher),
    )
    // KJournalToolScreenColumn returns a function of the scaffold padding, which is invoked at
    // once so the cards are laid out inside the area the top bar leaves.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("K저널 도구") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") }
                },
            )
        },
    ) { padding ->
        KJournalToolScreenColumn(
            status, referenceLauncher, convertLauncher, summaryLauncher, context, lastSummary, redactLauncher,
            dictionary, searchQuery, scope, saveLauncher, restoreLauncher, aliasSource, aliasKorean, pendingSave,
            safetyNote,
        )(padding)
    }
}

// Opens the JSON picker of a card; mode is the number of the card asking, all open the same picker.
internal fun launchJsonPicker(launcher: ManagedActivityResultLauncher<*, *>, mode: Int): () -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (launcher as ManagedActivityResultLauncher<String, *>).launch("application/json")
}

/** Holds the file waiting for the save picker while the activity is recreated; it may be too large for saved state. */
class PendingSaveModel : ViewModel() {
    /**
     * Null while nothing awaits saving; otherwise first is the file content and second the
     * suggested file name.
     */
    val pendingSave = mutableStateOf<Pair<String, String>?>(null)
}

// Keeps (content, file name) for the save picker, then opens it with that name.
internal fun promptSave(
    pendingSave: MutableState<Pair<String, String>?>,
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    content: String,
    fileName: String,
) {
    // Parked before the launch because the picker's result arrives later with only a URI; a second
    // prompt before then replaces the first pair.
    pendingSave.value = content to fileName
    saveLauncher.launch(fileName)
}

// Writes a tool result into the app's files folder as "<name without extension><suffix>.json".
internal fun Context.saveJson(json: String, name: String, suffix: String): File =
    File(getExternalFilesDir(null) ?: filesDir, name.substringBeforeLast('.') + suffix + ".json").apply { writeText(json) }

/**
 * A fixed privacy notice above a divider, then the current status in onSurfaceVariant; reading
 * status.value here makes the card recompose on each new message.
 */
@Composable
internal fun ColumnScope.StatusCardContent(status: MutableState<String>) {
    ToolSectionHeader("K저널 로컬 도구")
    ToolCaption("KJournal의 변환·요약·개인정보 제거·개인 사전은 이 기기 안에서만 처리됩니다. 파일이나 메모를 서버로 전송하지 않으며, 의학적 판단·복용량 권고 기능은 제공하지 않습니다.")
    ToolDivider()
    ToolBody(status.value, MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * Reference, convert and redact cards differ only in the index (0, 1, 2) given to
 * ToolSectionContent with their launcher, whose invoke is called in this column scope.
 */
@Composable
internal fun ColumnScope.ReferenceCardContent(launcher: ManagedActivityResultLauncher<String, Uri?>) =
    with(ToolSectionContent(0, launcher)) { invoke() }

@Composable
internal fun ColumnScope.ConvertCardContent(launcher: ManagedActivityResultLauncher<String, Uri?>) =
    with(ToolSectionContent(1, launcher)) { invoke() }

@Composable
internal fun ColumnScope.RedactCardContent(launcher: ManagedActivityResultLauncher<String, Uri?>) =
    with(ToolSectionContent(2, launcher)) { invoke() }

/**
 * Summarizing goes through the summary launcher; sharing reuses whatever lastSummary holds from
 * the last run.
 */
@Composable
internal fun ColumnScope.SummaryCardContent(
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    lastSummary: MutableState<String>,
    status: MutableState<String>,
) {
    ToolSectionHeader("JSON 기록 요약")
    ToolButton("JSON 기록 요약", launchJsonPicker(launcher, 3))
    ToolOutlinedButton("요약 공유") {
        // Without a prior summary, sharing only puts a hint into status.
        if (lastSummary.value.isEmpty()) {
            status.value = "먼저 JSON 기록 요약을 실행해 주세요."
        } else {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, lastSummary.value)
            // createChooser shows the app chooser every time instead of reusing a remembered
            // default app.
            context.startActivity(Intent.createChooser(intent, "K저널 요약 공유"))
        }
    }
}

/**
 * ToolCardContent index 0 over searchQuery draws the search card; the alias card builds index 0
 * again over aliasSource for its delete action, and the safety note uses index 1.
 */
@Composable
internal fun ColumnScope.DictionarySearchCardContent(
    dictionary: KJournalNameDictionary,
    searchQuery: MutableState<String>,
    status: MutableState<String>,
) = with(ToolCardContent(0, dictionary, searchQuery, status)) { invoke() }

@Composable
internal fun ColumnScope.AliasCardContent(
    dictionary: KJournalNameDictionary,
    scope: CoroutineScope,
    context: Context,
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    restoreLauncher: ManagedActivityResultLauncher<String, Uri?>,
    aliasSource: MutableState<String>,
    aliasKorean: MutableState<String>,
    status: MutableState<String>,
    pendingSave: MutableState<Pair<String, String>?>,
) {
    ToolSectionHeader("개인 별칭")
    ToolInput(aliasSource.value, { aliasSource.value = it }, "원문 물질명")
    ToolInput(aliasKorean.value, { aliasKorean.value = it }, "표시할 한국어 이름")
    ToolButton("별칭 저장", SaveAliasAction(dictionary, aliasSource, aliasKorean, status))
    // Same card type as search, but bound to aliasSource, so deletion works from the original-name
    // field.
    ToolOutlinedButton("별칭 삭제", ToolCardContent(0, dictionary, aliasSource, status).deleteAliasAction())
    // Export runs in the screen scope and receives the save launcher and pendingSave for saving
    // the file it produces.
    ToolOutlinedButton("백업 만들기") { scope.launch { exportBackup(dictionary, context, status, pendingSave, saveLauncher) } }
    // Restore opens the same JSON picker; the chosen file goes to the restore launcher's callback,
    // which targets safetyNote.
    ToolOutlinedButton("백업 복원", launchJsonPicker(restoreLauncher, 5))
}

@Composable
internal fun ColumnScope.SafetyNoteCardContent(
    dictionary: KJournalNameDictionary,
    safetyNote: MutableState<String>,
    status: MutableState<String>,
) = with(ToolCardContent(1, dictionary, safetyNote, status)) { invoke() }
