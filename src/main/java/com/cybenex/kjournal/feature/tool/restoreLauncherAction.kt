/*
 * Reads a backup on the IO dispatcher, then applies it in the caller's context: each alias is
 * saved into the dictionary, and the safety note, when present, is written to preferences and
 * pushed into the on-screen state.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun restoreLauncherAction(context: Context, uri: Uri, dictionary: KJournalNameDictionary, safetyNote: MutableState<String>, status: MutableState<String>) {
    withContext(Dispatchers.IO) { restoreCopy(context, uri) }.onSuccess { restore ->
        restore.aliases.forEach { (raw, alias) -> dictionary.saveAlias(raw, alias) }
        val restoredNote = restore.safetyNote
        // A null note leaves both the stored preference and the current field unchanged.
        if (restoredNote != null) {
            dictionary.preferences.edit().putString("safety_note", restoredNote).apply()
            safetyNote.value = restoredNote
        }
        status.value = "K저널 백업을 복원했습니다. 별칭 ${restore.aliases.size}개와 개인 메모를 적용했습니다. 화면을 다시 열면 메모 입력란에도 반영됩니다."
    }.onFailure {
        status.value = "복원 실패: ${it.message ?: "알 수 없는 오류"}"
    }
}
