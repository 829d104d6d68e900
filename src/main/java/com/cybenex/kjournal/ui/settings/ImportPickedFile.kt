/*
 * Reads the chosen document off the main thread and routes its text by detected language. English
 * data goes to pendingEnglishImport and everything else to pendingConfirmImport. A read failure
 * shows a toast and dismisses. Language comes from the JSON shape, an exportSource marker, and a
 * count of Korean and English names reported by collectSubstanceNames.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo
import com.cybenex.kjournal.feature.tool.JournalDataLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * 선택된 파일을 읽어 JSON 자료의 언어를 판정합니다.
 *
 * 영어 자료는 변환 확인으로, 나머지는 가져오기 확인으로 넘기고, 읽기에 실패하면 오류를 알린 뒤 닫습니다.
 */
internal suspend fun importPickedFile(
    context: Context,
    uri: Uri,
    pendingEnglishImport: MutableState<String?>,
    pendingConfirmImport: MutableState<String?>,
    onDismiss: () -> Unit,
) {
    // runCatching inside withContext turns a read exception into a failed Result, so only read
    // errors reach onFailure; text that fails to parse is handled below as UNKNOWN instead.
    withContext(Dispatchers.IO) { runCatching { JournalDocumentIo.readText(context, uri) } }
        // 가져오기 전에 자료의 언어를 먼저 판정한다. KJournal에서 가져온 자료는 한국어로 본다.
        .onSuccess { raw ->
            val root = runCatching { Json.parseToJsonElement(raw) }.getOrNull() as? JsonObject
            // The checks run in order. Text that is not a JSON object, or an object whose
            // experiences is not an array, is UNKNOWN. The exportSource marker returns KOREAN
            // before any names are counted.
            val language = when {
                root == null -> JournalDataLanguage.UNKNOWN
                root["experiences"] !is JsonArray -> JournalDataLanguage.UNKNOWN
                (root["exportSource"] as? JsonPrimitive)?.contentOrNull == "KJournal import" -> JournalDataLanguage.KOREAN
                else -> {
                    // Any Korean name wins. With 1 Korean and 5 English names the result is
                    // KOREAN. Only zero Korean and at least one English gives ENGLISH, and with no
                    // names at all it is UNKNOWN.
                    var korean = 0
                    var english = 0
                    collectSubstanceNames(root) { isKorean ->
                        if (isKorean) korean++ else english++
                    }
                    when {
                        korean > 0 -> JournalDataLanguage.KOREAN
                        english > 0 -> JournalDataLanguage.ENGLISH
                        else -> JournalDataLanguage.UNKNOWN
                    }
                }
            }
            // Exactly one of the two states is set per file; UNKNOWN, including unparseable text,
            // also takes the confirm path.
            if (language == JournalDataLanguage.ENGLISH) {
                pendingEnglishImport.value = raw
            } else {
                // 영어가 아닌 자료는 변환 없이 가져오기 확인을 거친다.
                pendingConfirmImport.value = raw
            }
        }
        .onFailure { error ->
            Toast.makeText(context, "가져오기용 변환 실패: ${error.message ?: "알 수 없는 오류"}", Toast.LENGTH_SHORT).show()
            // Runs only after a read failure. A successful read leaves the dialog open so the
            // chosen confirmation step can show.
            onDismiss()
        }
}
