/*
 * Runs saveText on the IO dispatcher, then writes either a fixed success message or the failure's
 * message into the status state.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSaveStatus(
    context: Context,
    uri: Uri,
    pending: Pair<String, String>,
    status: MutableState<String>,
) {
    val result = withContext(Dispatchers.IO) { saveText(context, uri, pending) }
    status.value = if (result.isSuccess) {
        "파일을 저장했습니다."
    } else {
        // A failure whose message is null falls back to a fixed text.
        result.exceptionOrNull()?.message ?: "알 수 없는 오류"
    }
}
