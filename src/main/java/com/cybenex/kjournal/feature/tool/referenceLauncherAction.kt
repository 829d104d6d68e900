/*
 * Runs referenceCopy on the IO dispatcher, then back in the caller's context sets a status line
 * with the reference count and saved path and offers the JSON to promptSave; any exception thrown
 * along the way becomes a failure status.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun referenceLauncherAction(
    context: Context, 
    uri: Uri, 
    dictionary: KJournalNameDictionary, 
    status: MutableState<String>, 
    pendingSave: MutableState<Pair<String, String>?>, 
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    withContext(Dispatchers.IO) { referenceCopy(context, uri, dictionary) }.onSuccess { (file, reference) ->
        status.value = "표기표 생성 완료: 원본 물질명 ${reference.count}개를 확인했습니다. 원본 JSON은 변경하지 않았습니다.\n저장 위치: ${file.absolutePath}"
        promptSave(pendingSave, saveLauncher, reference.json, file.name)
    }.onFailure { status.value = "표기표 생성 실패: ${it.message ?: "알 수 없는 오류"}" }
}
