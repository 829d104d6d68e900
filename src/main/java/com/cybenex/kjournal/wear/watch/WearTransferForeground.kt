/*
 * Keeps one service in the foreground with an ongoing low-priority notification while a transfer
 * runs. promote stores the service with its title and text resources, updateProgress rebuilds the
 * notification from them with a percentage bar, and release drops it. updateProgress before
 * promote or after release does nothing.
 */
package com.cybenex.kjournal.wear.watch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.util.Log
import androidx.core.app.NotificationCompat
import com.cybenex.kjournal.wear.R

/**
 * 전송 중 서비스를 foreground 로 올리고 진행률 알림을 띄운다.
 *
 * 참조 카운트 없이 현재 승격된 서비스 하나만 기억한다 — 서비스가 자기 자신을
 * foreground 로 승격하고, 일을 마치면 release 로 해제한다.
 */
internal object WearTransferForeground {
    private const val TAG = "KJournalWear"
    private const val CHANNEL_ID = "wear_transfer"
    private const val NOTIFICATION_ID = 4903

    /**
     * Compared by identity in every call; set only after startForeground succeeds and cleared only
     * after stopForeground succeeds.
     */
    @Volatile
    private var foregroundService: Service? = null

    /**
     * Kept so updateProgress reuses the title and text chosen at promote time.
     */
    @Volatile
    private var titleRes: Int = R.string.wear_update_title

    @Volatile
    private var textRes: Int = R.string.wear_update_text

    private fun buildNotification(svc: Service, progress: Int?, titleRes: Int, textRes: Int): Notification {
        val builder = NotificationCompat.Builder(svc, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_complication)
            .setContentTitle(svc.getString(titleRes))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
        // Null shows the plain text resource; a number is drawn against a fixed maximum of 100, so
        // callers pass 0 to 100.
        if (progress == null) {
            builder.setContentText(svc.getString(textRes))
        } else {
            // 진행률이 주어지면 확정 진행률 막대를 보여준다.
            builder.setContentText(svc.getString(R.string.wear_transfer_progress, progress))
                .setProgress(100, progress, false)
        }
        return builder.build()
    }

    fun promote(
        service: Service,
        titleRes: Int = R.string.wear_update_title,
        textRes: Int = R.string.wear_update_text,
    ) {
        // Promoting the same service again returns here, so its title and text stay as first set.
        if (foregroundService === service) return
        this.titleRes = titleRes
        this.textRes = textRes
        runCatching {
            // Without a NotificationManager this returns from promote itself, leaving the service
            // unpromoted although the new resources are already stored.
            val nm = service.getSystemService(NotificationManager::class.java) ?: return
            nm.createNotificationChannel(
                // 낮은 중요도 채널.
                NotificationChannel(CHANNEL_ID, service.getString(R.string.wear_update_channel), NotificationManager.IMPORTANCE_LOW),
            )
            service.startForeground(NOTIFICATION_ID, buildNotification(service, null, titleRes, textRes))
            foregroundService = service
            Log.i(TAG, "wear transfer promoted to foreground")
        }.onFailure { Log.w(TAG, "failed to promote wear transfer foreground", it) }
    }

    fun release(svc: Service?) {
        // A null argument means the currently promoted service; any other service is ignored.
        val target = svc ?: foregroundService ?: return
        if (foregroundService !== target) return
        runCatching {
            target.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            foregroundService = null
            Log.i(TAG, "wear transfer foreground released")
        }.onFailure { Log.w(TAG, "failed to release wear transfer foreground", it) }
    }

    /**
     * 진행 중인 전송이 보여 주는 진행률을 갱신한다.  foreground 서비스가 아직 없으면
     * 아무 일도 하지 않는다.
     */
    fun updateProgress(percent: Int) {
        val svc = foregroundService ?: return
        runCatching {
            // Calling startForeground again with the same notification id replaces the shown
            // notification rather than adding one.
            svc.startForeground(NOTIFICATION_ID, buildNotification(svc, percent, titleRes, textRes))
        }.onFailure { Log.w(TAG, "failed to update wear transfer progress", it) }
    }
}
