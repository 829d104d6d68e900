/*
 * Runs the import off the main thread, first converting the raw JSON with JournalImportConverter
 * when convert is true. It then reports the outcome with a toast and calls onDismiss in every
 * case. Errors from the converter and from the service are both caught into one failed Result.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.widget.Toast
import com.cybenex.kjournal.feature.importexport.JournalImportConverter
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 선택된 JSON을 필요하면 변환한 뒤 가져옵니다.
 *
 * 결과를 토스트로 알리고 대화상자를 닫습니다.
 */
internal suspend fun runImport(
    onDismiss: () -> Unit,
    convert: Boolean,
    dictionary: KJournalNameDictionary,
    raw: String,
    service: JournalImportExportService,
    context: Context,
) {
    // 변환과 JSON 가져오기를 모두 IO 디스패처에서 처리한다.
    withContext(Dispatchers.IO) {
        // getOrThrow turns a failed import Result into an exception, so service failures reach the
        // same onFailure toast as converter errors.
        runCatching {
            val importJson = if (convert) JournalImportConverter(dictionary).convert(raw).json else raw
            service.importFrom(importJson).getOrThrow()
        }
    }
        .onSuccess { Toast.makeText(context, "가져오기 완료", Toast.LENGTH_SHORT).show() }
        .onFailure { error ->
            Toast.makeText(context, "가져오기용 변환 실패: ${error.message ?: "알 수 없는 오류"}", Toast.LENGTH_SHORT).show()
        }
    // Runs after either toast, so the dialog closes on success and on failure alike.
    onDismiss()
}
