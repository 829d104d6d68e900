package com.cybenex.kjournal.feature.menhera

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.cybenex.kjournal.KJournalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 메헤라 위키 성분 DB를 '전체' 동기화해 로컬 파일에 반영한다.
 * 진행 상황·결과를 [setDetail]로 사용자에게 보고하고, 성공 시 앱을 다시 띄워 목록을 새로 고친다.
 */
fun runSync(scope: CoroutineScope, context: Context, setDetail: (String) -> Unit) {
    scope.launch {
        setDetail("전체 동기화 중…")
        // 디스크·네트워크 작업은 IO 디스패처에서.
        val existing = withContext(Dispatchers.IO) {
            // A null result from the confirmed-set load is treated as an empty set, so the merge
            // always receives a non-null existing set.
            loadExistingSubstances(context) ?: emptySet()
        }

        val fresh = withContext(Dispatchers.IO) { loadFreshToken(context) }
        val result = withContext(Dispatchers.IO) { loadSyncResult(context, fresh, existing) }

        var applied = false
        var writeError: String? = null
        // Nothing is written when the merge yields zero items; applied stays false and the failure
        // message is shown.
        if (result.count > 0) {
            applied = try {
                context.openFileOutput("menhera_substances.json", Context.MODE_PRIVATE).use {
                    it.write(result.items.toString().toByteArray(Charsets.UTF_8))
                    it.flush()
                }
                // Clear the in-memory caches so the next read reloads the file just written.
                MenheraSource.cachedNames = null
                MenheraSource.cachedComponents = null
                MenheraSource.cachedSubstances = null
                // The catalog is held by the application, which the restart below keeps.
                (context.applicationContext as KJournalApplication).container.substanceRepository.cached = null
                true
            } catch (e: Exception) {
                writeError = e.message ?: e.toString()
                false
            }
        }
        // 검토 결과도 함께 저장.
        if (applied) {
            try {
                context.openFileOutput("menhera_review.json", Context.MODE_PRIVATE).use {
                    it.write(result.review.toString().toByteArray(Charsets.UTF_8))
                    it.flush()
                }
                MenheraSource.cachedNames = null; MenheraSource.cachedComponents = null; MenheraSource.cachedSubstances = null
            } catch (e: Exception) {
            }
        }

        if (!applied) {
            // Message fallback order: the write error, then the merge error, then the fetch error,
            // then "nothing new to fetch".
            setDetail("동기화 실패: ${writeError ?: result.error ?: fresh.error ?: "새로 가져올 항목이 없습니다."}")
            return@launch
        }

        // 즉시 반영: 잠시 뒤 앱을 새 태스크로 다시 띄워 새 DB로 목록을 연다.
        setDetail(
            "성분 + 제품 ${result.count}개를 동기화했습니다.\n목록을 새로 고치는 중…" +
                (result.note?.let { "\n($it)" } ?: "")
        )
        // Restart failures are ignored; the new data is already on disk.
        runCatching {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (launch != null) {
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK drops the old
                // activities so the list opens on the new DB.
                launch.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    context.startActivity(launch)
                }, 900L)
            }
        }
    }
}
