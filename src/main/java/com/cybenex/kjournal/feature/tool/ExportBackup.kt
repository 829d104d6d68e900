/*
 * Builds a JSON backup of alias entries and the saved safety note on the IO dispatcher, then
 * writes it to a file. The outcome is written to status. On success, promptSave is handed the JSON
 * and the file name so the user can also save a copy through saveLauncher.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportBackup(
    dictionary: KJournalNameDictionary,
    context: Context,
    status: MutableState<String>,
    pendingSave: MutableState<Pair<String, String>?>,
    saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    val backup = withContext(Dispatchers.IO) {
        // Any exception from building or writing the backup is captured here, so it becomes a
        // status message and does not propagate.
        runCatching {
            val json = backup(
                dictionary.aliasEntries(),
                dictionary.preferences.getString("safety_note", "").orEmpty()
            )
            val saved = context.saveJson(json, "kjournal_plus", "_backup")
            saved to json
        }
    }
    backup.onSuccess { (saved, json) ->
        status.value = "개인 별칭과 메모 백업 파일을 만들었습니다.\n저장 위치: ${saved.absolutePath}"
        promptSave(pendingSave, saveLauncher, json, saved.name)
    }.onFailure {
        status.value = "백업 실패: ${it.message ?: "알 수 없는 오류"}"
    }
}
