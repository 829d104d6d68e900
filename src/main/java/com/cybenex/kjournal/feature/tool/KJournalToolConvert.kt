/*
 * Converts a picked journal document into an import-ready JSON file, keeps a local copy, then
 * offers it for saving elsewhere. Reading, conversion and the local save run together on the IO
 * dispatcher inside one runCatching, so a failure at any of them produces the same error message.
 * The status text and the save prompt follow in the caller's coroutine context.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.feature.importexport.JournalDocumentIo
import com.cybenex.kjournal.feature.importexport.JournalImportConverter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun convertImport(
    context: Context,
    uri: Uri,
    dictionary: KJournalNameDictionary,
    status: MutableState<String>,
    pendingSave: MutableState<Pair<String, String>?>,
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    val result = withContext(Dispatchers.IO) {
        runCatching {
            val text = JournalDocumentIo.readText(context, uri)
            val sourceName = JournalDocumentIo.displayName(context, uri)
            val converted = JournalImportConverter(dictionary).convert(text)
            val saved = context.saveJson(converted.json, sourceName, "_import")
            Triple(converted, saved, sourceName)
        }
    }
    result
        .onSuccess { (converted, saved, sourceName) ->
            status.value =
                "가져오기용 형식으로 변환했습니다: " +
                    "물질명 ${converted.converted}개 한국어 변환 / 총 ${converted.found}개." +
                    "\n설정 → 앱 데이터 → 파일 가져오기에서 이 파일을 선택하세요. " +
                    "저장 위치: ${saved.absolutePath}"
            // Only the last extension is dropped: "notes.txt" becomes "notes_import.json", and a
            // name with no dot, such as "notes", is kept whole, giving "notes_import.json".
            promptSave(
                pendingSave,
                saveLauncher,
                converted.json,
                sourceName.substringBeforeLast('.') + "_import.json",
            )
        }
        .onFailure { e ->
            status.value = "가져오기용 변환 실패: ${e.message ?: "알 수 없는 오류"}"
        }
}
