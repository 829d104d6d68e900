/*
 * Builds a Compose screen of file-based tools around one KJournalNameDictionary: each action opens
 * a system document picker, and the chosen Uri goes to a dictionary method in a coroutine. Every
 * result or error is written into the single status string shown at the top of the list. Text to
 * be written out is first stored in pendingSave and then the create-document picker opens; its
 * callback clears that pair and writes the bytes. The safety note is read from the dictionary's
 * preferences under "safety_note" when the screen is first built, and written back under the same
 * key only when its save button is pressed.
 */
package com.cybenex.kjournal.feature.tool

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cybenex.kjournal.ui.theme.kjournalDividerColor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * onClick is used only as the top bar's back action. All other state lives inside this composable
 * or in the PendingSaveModel view model.
 */
@Composable
fun KJournalToolScreen(
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Kept with remember so one dictionary instance serves every launcher callback for the life of
    // this composition.
    val dictionary = remember { KJournalNameDictionary(context) }
    val coroutineScope = rememberCoroutineScope()

    // The initial message counts dictionary.bundled once, at first composition. Later changes to
    // that collection do not update it until status is overwritten.
    var status by remember {
        mutableStateOf(
            "확장 물질 사전 ${dictionary.bundled.size}종을 사용할 수 있습니다.",
        )
    }
    var espPath by remember { mutableStateOf("") }
    var arbitraryName by remember { mutableStateOf("") }
    var searchQuery by remember { mutableStateOf("") }
    var searchResult by remember { mutableStateOf("") }
    // A missing key and a null preference value both fall back to an empty string, so the text
    // field always receives a non-null value.
    var safetyNote by remember {
        mutableStateOf(
            dictionary.preferences.getString("safety_note", "") ?: "",
        )
    }
    // 저장 위치를 고르는 동안 보관하는 (내용, 파일 이름)
    var pendingSave by viewModel<PendingSaveModel>().pendingSave

    // The MIME type passed here is a wildcard. The suggested name comes from the fileName given to
    // promptSave.
    val saveLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("*/*"),
    ) { uri ->
        val pending = pendingSave
        // The pair is cleared before the Uri is checked, so a cancelled or failed save never
        // leaves a stale pending entry behind.
        pendingSave = null
        // A Uri can arrive with no pending pair, for example if the view model was recreated
        // empty. That case is reported as a cancellation.
        if (uri == null || pending == null) {
            status = "파일 저장이 취소되었습니다."
            return@rememberLauncherForActivityResult
        }
        coroutineScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // toByteArray uses UTF-8 by default. If openOutputStream returns null, error
                    // throws, and the message ends up in the onFailure status.
                    context.contentResolver.openOutputStream(uri)?.use { it.write(pending.first.toByteArray()) }
                        ?: error("저장할 파일을 열 수 없습니다.")
                }
            }.onSuccess {
                status = "${pending.second} 저장 완료"
            }.onFailure {
                status = "파일 저장 실패: ${it.message}"
            }
        }
    }

    // 저장할 내용을 보관한 뒤 저장 위치 선택 창을 엽니다.
    fun promptSave(content: String, fileName: String) {
        // The pair is stored before launching, because the result callback reads only pendingSave
        // and not these parameters.
        pendingSave = content to fileName
        saveLauncher.launch(fileName)
    }

    // A selected spreadsheet is handed to importExportedExcel. On success, its message replaces
    // the "applying" status set just before the coroutine starts.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri == null) {
            status = "엑셀 파일 선택이 취소되었습니다."
            return@rememberLauncherForActivityResult
        }
        status = "게임 내보내기 엑셀 적용 중..."
        coroutineScope.launch {
            runCatching {
                dictionary.importExportedExcel(uri)
            }.onSuccess {
                status = it.message
                // 빌트인 DB에 있지만 콘텐츠 테이블에 없는 항목은 재적재 SQL로 저장합니다.
                if (it.missing.isNotEmpty()) {
                    // This chains a second picker. The SQL built from the missing entries is
                    // offered for saving right after the import finishes.
                    promptSave(dictionary.exportMissingSql(it.missing), "재적재.sql")
                }
            }.onFailure {
                status = "게임 엑셀 적용 실패: ${it.message}"
            }
        }
    }

    // A play-history file goes to autoExtractConfirmed. Only the returned message is used.
    val autoLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri == null) {
            status = "플레이 이력 파일 선택이 취소되었습니다."
            return@rememberLauncherForActivityResult
        }
        status = "실제 해금 항목 자동 추출 중..."
        coroutineScope.launch {
            runCatching {
                dictionary.autoExtractConfirmed(uri)
            }.onSuccess {
                status = it.message
            }.onFailure {
                status = "실제 해금 항목 추출 실패: ${it.message}"
            }
        }
    }

    // The file picked here is staged through stageEspData. Unlike the other pickers, no
    // in-progress status is set before the coroutine runs.
    val espLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri == null) {
            status = "기물 파일 선택이 취소되었습니다."
            return@rememberLauncherForActivityResult
        }
        coroutineScope.launch {
            runCatching {
                dictionary.stageEspData(uri)
            }.onSuccess {
                // The string returned by stageEspData is kept in espPath. The card below treats a
                // blank value as "not staged yet".
                espPath = it
                status = "기물 파일 준비 완료"
            }.onFailure {
                status = "기물 파일 준비 실패: ${it.message}"
            }
        }
    }

    // Nothing is parsed here. The picked file is read as text and passed on to be saved again
    // under a name the user chooses.
    val promptLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        // 선택된 ChatGPT 프롬프트 파일을 읽어 텍스트로 저장합니다.
        if (uri == null) {
            status = "프롬프트 파일 선택이 취소되었습니다."
        } else {
            status = "프롬프트 파일 읽는 중..."
            coroutineScope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                            ?: error("프롬프트 파일을 열 수 없습니다.")
                    }
                }.onSuccess {
                    // The text goes through promptSave with a fixed suggested name. As a result,
                    // the pending-save caption appears until the save picker returns.
                    promptSave(it, "prompt.txt")
                }.onFailure {
                    status = "프롬프트 파일 읽기 실패: ${it.message}"
                }
            }
        }
    }

    // On success, the imported text replaces the note field but is not persisted. Persisting still
    // needs the save button in the safety-note card.
    val safetyNoteLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri == null) {
            status = "안전 메모 파일 선택이 취소되었습니다."
            return@rememberLauncherForActivityResult
        }
        coroutineScope.launch {
            runCatching {
                dictionary.importSafetyNote(uri)
            }.onSuccess {
                safetyNote = it
                status = "안전 메모를 불러왔습니다."
            }.onFailure {
                status = "안전 메모 불러오기 실패: ${it.message}"
            }
        }
    }

    // With the window insets set to zero, innerPadding only makes room for the top bar.
    // SIDE_PADDING and TOP_PADDING then set the list's own margins.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { HeartToolBar(onBack = onClick) },
        // 시스템 inset을 0으로 두고 레이아웃에서 직접 여백을 처리합니다.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(start = SIDE_PADDING, end = SIDE_PADDING, top = TOP_PADDING, bottom = SIDE_PADDING),
            ) {
                // The status caption comes first in the list, so every callback's message appears
                // at the top.
                item {
                    ToolCaption(status)
                    ToolDivider()
                }
                item {
                    ToolCard {
                        ToolSectionHeader("게임 알림 수신\n정보 확장")
                        ToolBody("방어구 ＞ 보석 ＞ 흑마 장신구 ＞ 기타", MaterialTheme.colorScheme.onSurfaceVariant)
                        ToolButton("파일 시스템 사용 (엑셀 파일 선택) — 업데이트 시, 신규 아이템 업데이트 가능") {
                            exportLauncher.launch(arrayOf("*/*"))
                        }
                        ToolButton("설정 시스템 사용 (플레이 이력 추출)") {
                            autoLauncher.launch(arrayOf("*/*"))
                        }
                    }
                }
                item {
                    ToolGap()
                    ToolCard {
                        ToolSectionHeader("내 기물 데이터")
                        ToolBody(
                            "ChatGPT에 계절별 기물 데이터를 받아 파일을 선택합니다.",
                            MaterialTheme.colorScheme.onSurface,
                        )
                        ToolOutlinedButton("②ChatGPT 답변을 다운로드한 파일에서 기물 경로 선택") {
                            espLauncher.launch(arrayOf("*/*"))
                        }
                        // 기물 파일이 준비되기 전에는 안내 문구를 흐리게 가운데 정렬합니다.
                        ToolBody(
                            if (espPath.isBlank()) "↓ARK일기에서 데이터 추출↓" else espPath,
                            if (espPath.isBlank()) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            if (espPath.isBlank()) {
                                TextAlign.Center
                            } else {
                                null
                            },
                        )
                    }
                }
                item {
                    ToolGap()
                    ToolCard {
                        ToolSectionHeader("어그로 전설 단어 추출")
                        ToolOutlinedButton("②ChatGPT 문서가 저장된 경로 붙여넣기") {
                            promptLauncher.launch(arrayOf("*/*"))
                        }
                        ToolBody("(장문 텍스트의 경우 csv 다운로드 필수)", MaterialTheme.colorScheme.onSurfaceVariant)

                        // 직접 입력한 단어를 바로 사전에 추가합니다.
                        ToolInput(
                            value = arbitraryName,
                            onValueChange = { arbitraryName = it },
                            placeholder = "단어",
                            maxLines = 5,
                        )
                        ToolButton("직접 입력한 단어를 사전에 추가") {
                            // The field value is copied before launching. Typing during the
                            // coroutine then cannot change the name that is added or reported, and
                            // the field itself is not cleared afterwards.
                            val name = arbitraryName
                            coroutineScope.launch {
                                runCatching {
                                    dictionary.addExportedName(name)
                                }.onSuccess {
                                    status = "${name}을(를) 사전에 추가하였습니다."
                                    // The toast shows status after it was just set here, so it
                                    // repeats the success message.
                                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show()
                                }.onFailure {
                                    status = "추가 실패: ${it.message}"
                                }
                            }
                        }
                    }
                }
                item {
                    ToolGap()
                    ToolCard {
                        ToolInput(
                            value = searchQuery,
                            onValueChange = { searchQuery = it },
                            placeholder = "키워드",
                        )
                        ToolOutlinedButton("선택된 키워드로 ARK일기 사전 조회") {
                            // lookup runs directly in the click handler without a coroutine. A
                            // null result becomes an empty string, which hides the result text
                            // below.
                            runCatching {
                                dictionary.lookup(searchQuery)
                            }.onSuccess {
                                searchResult = it ?: ""
                                status = "선택된 키워드로 ARK일기 사전을 조회했습니다."
                            }.onFailure {
                                status = "조회 실패: ${it.message}"
                            }
                        }
                        // A blank lookup result and a result that has not been searched yet look
                        // the same: no body is drawn.
                        if (searchResult.isNotBlank()) {
                            ToolBody(searchResult, MaterialTheme.colorScheme.onSurface)
                        }
                        // pendingSave is non-null only between promptSave and the save picker's
                        // callback, so this caption marks a save dialog that is still open.
                        pendingSave?.let {
                            ToolCaption("저장 대기 중: ${it.second}")
                        }
                    }
                }
                item {
                    ToolGap()
                    ToolCard {
                        ToolSectionHeader("안전 메모")
                        ToolInput(
                            value = safetyNote,
                            onValueChange = { safetyNote = it },
                            placeholder = "안전 메모",
                            maxLines = 5,
                        )
                        ToolOutlinedButton("파일에서 안전 메모 불러오기") {
                            safetyNoteLauncher.launch(arrayOf("*/*"))
                        }
                        ToolButton("안전 메모 저장") {
                            // Editing the field alone changes only in-memory state. This line is
                            // the only place "safety_note" is written, and apply commits it
                            // asynchronously. The next first composition reads it back as the
                            // initial note.
                            dictionary.preferences.edit().putString("safety_note", safetyNote).apply()
                            status = "안전 메모를 저장했습니다."
                        }
                    }
                }
            }
        },
    )
}
