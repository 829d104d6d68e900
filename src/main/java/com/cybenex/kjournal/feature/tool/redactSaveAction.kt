/*
 * Builds a redacted copy off the main thread, then reports the copy's path in status and passes
 * its text and file name to promptSave so the user can save it elsewhere.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun redactSaveAction(
    context: Context, 
    uri: Uri, 
    status: MutableState<String>, 
    pendingSave: MutableState<Pair<String, String>?>, 
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    withContext(Dispatchers.IO) { redactCopy(context, uri) }.onSuccess { (file, text) ->
        status.value = "개인정보 제거 사본을 만들었습니다. 원본은 변경하지 않았습니다.\n저장 위치: ${file.absolutePath}"
        promptSave(pendingSave, saveLauncher, text, file.name)
    }.onFailure { status.value = "사본 생성 실패: ${it.message ?: "알 수 없는 오류"}" }
}
