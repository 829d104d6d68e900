/*
 * Keeps an ongoing notification that pictures one experience's timeline. onToggle is the entry
 * point: it writes the shared LiveTimelineNotificationState, then starts or stops
 * TimelineNotificationService, and reports why it could not start. The service collects journal
 * data. For each emission it builds that experience's timeline off the main thread, renders it to
 * a bitmap and posts it with startForeground, repeating every minute until the next emission. post
 * reads the active experience from the shared state on every pass, so clearing that state stops
 * further posts even before the stop request is handled.
 */
package com.cybenex.kjournal.service.notification

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.R
import com.cybenex.kjournal.data.repository.JournalData
import com.cybenex.kjournal.ui.journal.JournalTimeline
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns the live timeline notification on or off for one experience. Turning it on needs the
 * notification permission (Android 13 and later) and notifications allowed for the app and the
 * "live_timeline" channel; the state is updated before the service is asked to start or stop.
 */
fun onToggle(context: Context, enabled: Boolean, experienceId: Int, consumerName: String): LiveNotificationToggleResult {
    val intent = Intent(context, TimelineNotificationService::class.java)
    // The state is cleared first, so any post that starts before the stop is handled finds null
    // and returns.
    if (!enabled) {
        LiveTimelineNotificationState._active.value = null
        context.startService(intent.setAction(TimelineNotificationService.ACTION_STOP))
        return LiveNotificationToggleResult.Stopped
    }
    // Below Android 13 there is no runtime notification permission, so this check only applies
    // from Tiramisu on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        return LiveNotificationToggleResult.PermissionRequired
    }
    val manager = NotificationManagerCompat.from(context)
    // A missing channel gives null, which does not count as disabled; only an explicit
    // IMPORTANCE_NONE or app-wide blocking does.
    if (!manager.areNotificationsEnabled() ||
        manager.getNotificationChannel(TimelineNotificationService.CHANNEL_ID)?.importance == NotificationManager.IMPORTANCE_NONE
    ) {
        return LiveNotificationToggleResult.SystemDisabled
    }
    // Set before the start so the first post already sees this experience; toggling on for another
    // experience replaces it, and onStartCommand restarts the collection.
    LiveTimelineNotificationState._active.value = ActiveLiveNotification(experienceId, consumerName)
    context.startService(intent)
    return LiveNotificationToggleResult.Started
}

/**
 * Shows the active experience's timeline as a picture in an ongoing notification and redraws it
 * when the journal changes and every minute; ACTION_STOP removes it. Tapping it opens the
 * experience, its action adds an ingestion to it.
 */
class TimelineNotificationService : Service() {
    companion object {
        const val ACTION_STOP = "com.example.journal.timeline.STOP"
        const val CHANNEL_ID = "live_timeline"
        /**
         * A fixed id lets each startForeground call replace the same notification and lets
         * onDestroy cancel it.
         */
        const val NOTIFICATION_ID = 4101

        // The watch snapshot keeps this 900:544 aspect.
        private const val PICTURE_WIDTH_PX = 900
        private const val PICTURE_HEIGHT_PX = 544
    }

    /**
     * Main-thread scope owned by the service and cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * The single collection job; each repeated start cancels it before launching a new one.
     */
    private var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Importance is low so posts make no sound; recreating an existing channel keeps the
        // importance the user chose.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.live_timeline_channel))
                .build(),
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop path clears the state and ends the service; onDestroy then cancels the job
        // through the scope and removes the notification.
        if (intent?.action == ACTION_STOP) {
            LiveTimelineNotificationState._active.value = null
            stopSelf()
            return START_NOT_STICKY
        }
        job?.cancel()
        val journal = (application as KJournalApplication).container.journalRepository
        job = scope.launch {
            // collectLatest cancels the minute loop when new journal data arrives, so each
            // emission redraws at once and restarts the 60-second cycle.
            journal.journalData.collectLatest { data ->
                while (true) {
                    post(data)
                    // The same data is redrawn each minute because render is given the current
                    // Instant on every pass.
                    delay(60_000)
                }
            }
        }
        // If the process is killed, the service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Work still running on the main thread ends here, so nothing is posted after the cancel.
        scope.cancel()
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    private suspend fun post(data: JournalData) {
        // Nothing is posted while no experience is active.
        val active = LiveTimelineNotificationState.active.value ?: return
        val container = (application as KJournalApplication).container
        val journal = container.journalRepository
        // Timeline building, settings and DAO reads, and rendering run on Dispatchers.Default; the
        // notification itself is built back on the main scope.
        val picture = withContext(Dispatchers.Default) {
            // Only the active experience's records are passed in, and the catalog, colors, units
            // and route infos are fetched fresh on each post.
            val timeline = JournalTimeline.build(
                ingestions = data.ingestions.filter { it.experienceId == active.experienceId },
                timedNotes = data.timedNotes.filter { it.experienceId == active.experienceId },
                ratings = data.ratings.filter { it.experienceId == active.experienceId },
                catalog = container.substanceRepository.catalog(),
                independentSubstanceHeights = container.settings.areSubstanceHeightsIndependent.first(),
                substanceColorOverrides = journal.dao.getSubstanceCompanions().associate { it.substanceName to it.color },
                customUnits = journal.customUnits(),
                customRoaInfos = journal.dao.getCustomRoaInfos(),
            )
            // Checked on every post, so a switch to night mode shows up in the next picture.
            val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            TimelineBitmapRenderer.render(
                this@TimelineNotificationService, timeline, Instant.now(),
                PICTURE_WIDTH_PX, PICTURE_HEIGHT_PX, resources.displayMetrics.density, isDark,
            )
        }
        // The title is null once the experience is gone from the journal; setOnlyAlertOnce keeps
        // the minute-by-minute updates silent.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_live_timeline)
            .setContentTitle(data.experiences.firstOrNull { it.id == active.experienceId }?.title)
            .setContentText(active.consumerName)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(openApp(0, "open_experience_id", active.experienceId))
            .addAction(0, getString(R.string.add_ingestion), openApp(1, "open_add_ingestion", active.experienceId))
            .build()
        // As a foreground service it keeps running after the app has gone to the background.
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Request codes 0 and 1 keep the two PendingIntents distinct, because extras alone do not;
     * FLAG_UPDATE_CURRENT writes the current experience id into an existing one.
     */
    private fun openApp(requestCode: Int, extra: String, experienceId: Int): PendingIntent =
        PendingIntent.getActivity(
            this,
            requestCode,
            Intent(this, MainActivity::class.java)
                .putExtra(extra, experienceId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
}
