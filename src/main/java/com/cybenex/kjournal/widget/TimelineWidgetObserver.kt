/*
 * Keeps one subscription to the journal repository's data flow and refreshes every timeline widget
 * on each emission. The started flag admits one start at a time. The job field lets the receiver
 * cancel the subscription, and lets the ending coroutine check that it is still the current one
 * before clearing the flag.
 */
package com.cybenex.kjournal.widget

import android.content.Context
import android.util.Log
import androidx.glance.appwidget.updateAll
import com.cybenex.kjournal.KJournalApplication
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 订阅日记数据，每次数据变化时刷新时间线小组件；同一时间只运行一个订阅。
 */
object TimelineWidgetObserver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val started = AtomicBoolean(false)
    var job: Job? = null

    fun start(context: Context) {
        // Only the caller that flips the flag from false to true continues.
        if (!started.compareAndSet(false, true)) return

        val appContext = context.applicationContext
        // Lazy start lets job be assigned first, so the check in finally matches even if the body
        // fails at once.
        val newJob = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val widget = TimelineWidget()
                val app = appContext as KJournalApplication
                val journalRepository = app.container.journalRepository
                journalRepository.journalData.collect {
                    widget.updateAll(appContext)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not logged as a failure.
                throw e
            } catch (t: Throwable) {
                Log.w("TimelineWidgetObserver", "Failed to update timeline widget", t)
            } finally {
                // Cleared on completion, failure or cancellation, so a later start can subscribe
                // again; only while this job is still the current subscription.
                if (job === coroutineContext[Job]) started.set(false)
            }
        }
        job = newJob
        newJob.start()
    }
}
