/*
 * Runs as a scheduled job on the phone. On a watch it finishes at once. Otherwise a background
 * coroutine reads the sync interval, stops if it is manual, then pushes wear data and offers the
 * APK. onStopJob cancels that coroutine, and onDestroy cancels the whole scope.
 */
package com.cybenex.kjournal.wear

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.WearSyncIntervalOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WearSyncJobService : JobService() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var syncJob: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        if (WearDevice.isWatch(applicationContext)) {
            jobFinished(params, false)
            return false
        }

        syncJob = scope.launch {
            // If the setting cannot be read, it is treated as not manual, so the sync still runs.
            val isManual = runCatching {
                SettingsRepository(applicationContext).wearSyncInterval.first() == WearSyncIntervalOption.MANUAL
            }.getOrDefault(false)

            if (isManual) {
                jobFinished(params, false)
                return@launch
            }

            runCatching {
                WearSync.pushNow(applicationContext, reason = "job", false)
            }.onFailure {
                Log.w(TAG, "wear job push failed", it)
            }
            // runCatching also swallows cancellation from pushNow, so this call is what stops the
            // job before the APK offer after onStopJob.
            ensureActive()
            runCatching {
                WearApkInstaller.sendNow(applicationContext, reason = "job", false)
            }.onFailure {
                Log.w(TAG, "wear job apk offer failed", it)
            }
            ensureActive()
            jobFinished(params, false)
        }
        // True tells the system the work continues until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        syncJob?.cancel()
        return false
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val TAG = "KJournalWear"
    }
}
