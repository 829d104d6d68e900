/*
 * On the phone only, feeds journal snapshots to a paired watch: it attaches a snapshot source and
 * timeline renderer to WearSync, then triggers pushes from several directions. These are a startup
 * request, a loop timed by the sync-interval setting, a persisted JobScheduler job, a collector
 * combining journal data with a settings flow, and a capability listener for nearby watches. All
 * coroutines share one IO scope. The observing flag and autoSyncJob keep repeated start calls from
 * launching duplicate collectors.
 */
package com.cybenex.kjournal.wear

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import com.cybenex.kjournal.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Entry points that wire KJournal's domain data into the Wear Data Layer.
 *
 * Call [start] during application startup (phone-side only); it sets up:
 * - periodic sync job scheduling
 * - auto-sync interval management
 * - live listeners for repository changes and watch connectivity
 */
object WearBridge {
    private const val TAG = "KJournalWear"
    private const val JOB_ID = 19274
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    private const val PERIOD_MS = 6 * 60 * 60 * 1000L // fallback periodic refresh (6h)

    /**
     * Because of SupervisorJob, a failing child coroutine does not cancel the other collectors in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var initialised = false
    /**
     * Set on the first observeChanges call and never reset, so later calls return early even if
     * that collector has stopped.
     */
    @Volatile private var observing = false

    /**
     * Kept so startAutoSync can tell whether a live interval loop already exists.
     */
    private var autoSyncJob: Job? = null

    private fun registerWatchConnectListener(context: Context) {
        try {
            val client = Wearable.getCapabilityClient(context)
            val listener = CapabilityClient.OnCapabilityChangedListener { info ->
                try {
                    // Pushes only when at least one node is nearby; changes that leave only remote
                    // nodes or no nodes do nothing.
                    val connected = info.nodes.any { it.isNearby }
                    if (connected) {
                        Log.i(TAG, "watch connected; pushing snapshot")
                        WearSync.requestPush(context, reason = "watch_connected", force = false)
                    }
                } catch (t: Throwable) {
                    Log.w(TAG, "watch connect push failed", t)
                }
            }
            client.addListener(listener, WearApkProtocol.CAPABILITY_WATCH)
        } catch (t: Throwable) {
            Log.w(TAG, "failed to register watch connect listener", t)
        }
    }

    private fun schedulePeriodic(context: Context) {
        try {
            // Returns silently when the JobScheduler service is unavailable.
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return
            // Uses the fixed JOB_ID, so scheduling again replaces the existing job with that ID
            // instead of adding another.
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, WearSyncJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setPersisted(true)
                .setPeriodic(PERIOD_MS)
                .build()
            scheduler.schedule(job)
        } catch (t: Throwable) {
            Log.w(TAG, "failed to schedule wear sync job", t)
        }
    }

    private fun observeChanges(context: Context, container: AppContainer) {
        if (observing) return
        observing = true
        scope.launch {
            try {
                val journalFlow = container.journalRepository.journalData
                val mappingFlow = container.settings.areSubstanceHeightsIndependent
                // combine emits once both flows have produced a value, then again on any change to
                // either. The values are discarded and only the signal is used. The conflated
                // buffer drops queued signals while a push is running and keeps the newest one.
                combine(journalFlow, mappingFlow) { _, _ -> }
                    .buffer(Channel.CONFLATED) // coalesce frequent changes
                    .collect {
                        try {
                            // The inner catch keeps the collector running after a single failed
                            // push.
                            WearSync.pushNow(context, reason = "db_change", force = false)
                        } catch (t: Throwable) {
                            Log.w(TAG, "wear change push failed", t)
                        }
                    }
            } catch (t: Throwable) {
                // Reached if either flow throws; collection then ends for good.
                Log.w(TAG, "wear change observer stopped", t)
            }
        }
    }

    fun attachSource(source: SnapshotSource) {
        WearSync.attachSource(source)
    }

    /** Manually trigger a sync push with the specified reason. */
    fun requestSync(context: Context, reason: String, force: Boolean = true,
                    screenWidth: Int = 0, screenHeight: Int = 0, screenDensity: Float = 0f) {
        // Falls back to the given context if no application context is available.
        val appContext = context.applicationContext ?: context
        // Update requested render metrics from caller
        if (screenWidth > 0 && screenHeight > 0 && screenDensity > 0f) {
            // Metrics are forwarded only when all three are positive, so the zero defaults leave
            // earlier metrics unchanged.
            WearSync.setRequestedMetrics(appContext, screenWidth, screenHeight, screenDensity)
        }
        WearSync.requestPush(appContext, reason = reason, force = force)
    }

    private fun startAutoSync(context: Context, container: AppContainer) {
        // Guard against multiple starts
        val current = autoSyncJob
        // A completed or cancelled job fails the isActive check and is replaced by a new loop.
        if (current != null && current.isActive) return
        autoSyncJob = scope.launch {
            try {
                // collectLatest cancels the previous block, including its delay loop, whenever the
                // interval setting changes. For example, switching from 30 to 60 minutes restarts
                // the timer at 60.
                container.settings.wearSyncInterval.collectLatest { option ->
                    // Update the in-process scheduler first.
                    WearSync.setSyncInterval(option.minutes * 60_000L)
                    // Trigger one immediate push on change
                    try { WearSync.pushNow(context, reason = "interval_setting", force = false) } catch (t: Throwable) { Log.w(TAG, "wear interval push failed", t) }
                    // Zero or negative minutes still get the one immediate push above, but start
                    // no repeating loop.
                    if (option.minutes <= 0) return@collectLatest
                    while (isActive) {
                        // For example, 15 minutes waits 900,000 ms between pushes.
                        delay(option.minutes * 60_000L)
                        try { WearSync.pushNow(context, reason = "auto", force = false) } catch (t: Throwable) { Log.w(TAG, "wear auto push failed", t) }
                    }
                }
            } catch (t: Throwable) {
                Log.w(TAG, "wear auto-sync loop stopped", t)
            }
        }
    }

    fun start(context: Context, container: AppContainer) {
        try {
            val app = context.applicationContext ?: context
            // Only run the phone-side sync pusher on non-watch devices.
            if (!WearDevice.isWatch(app)) {
                // Register the timeline provider so timeline PNGs are produced on demand.
                val source = WearSnapshotSource(container, app)
                // The source is attached before the first requestSync so that push has data to
                // send.
                attachSource(source)
                WearSync.attachTimelineProvider { w, h, d -> source.timelinePngBase64(w, h, d) }
                // Kick a push at start
                requestSync(app, reason = "app_start", force = false)
                // Enable coroutine-driven auto sync according to setting
                startAutoSync(app, container)
                // Schedule periodic fallback
                schedulePeriodic(app)
                // Observe live changes and push accordingly
                observeChanges(app, container)
                // Auto-stage watch APK
                WearApkInstaller.requestSend(app, reason = "app_start")
                // Register connectivity listener to push when watch connects
                registerWatchConnectListener(app)
            }
        } catch (t: Throwable) {
            Log.w(TAG, "wear bridge start failed", t)
        }
        // Set even on a watch or after a failed start; it only makes the log line appear once.
        if (!initialised) {
            initialised = true
            Log.i(TAG, "wear bridge initialised")
        }
    }
}
