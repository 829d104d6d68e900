/*
 * Reads a journal document on the IO dispatcher and summarises it with its display name and the
 * dictionary. A successful summary goes into both states; on failure, only status gets an error
 * line.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.feature.importexport.JournalDocumentIo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSummaryStatus(
    context: Context,
    uri: Uri,
    dictionary: KJournalNameDictionary,
    lastSummary: MutableState<String>,
    status: MutableState<String>,
) {
    val result = withContext(Dispatchers.IO) {
        // Exceptions from reading or summarising become a failed Result instead of propagating.
        runCatching {
            val text = JournalDocumentIo.readText(context, uri)
            summary(text, JournalDocumentIo.displayName(context, uri), dictionary)
        }
    }
    result.onSuccess {
        lastSummary.value = it
        status.value = it
    }
    result.exceptionOrNull()?.let {
        status.value = "요약 실패: ${it.message ?: "알 수 없는 오류"}"
    }
}
