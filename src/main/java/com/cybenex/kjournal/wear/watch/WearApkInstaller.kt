package com.cybenex.kjournal.wear.watch

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearApkProtocol
import com.cybenex.kjournal.wear.WearDevice

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.BitSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives the phone-pushed wear APK chunk-by-chunk over the Wearable Data Layer and
 * installs it on the watch.
 *
 * Every item is a small `DataItem` carrying a DataMap with `transferId`, `index`,
 * `total`, `versionCode`, `force` and, for chunks, `data`:
 *
 *  - **chunk** (`index in 0 until total`): one slice of the APK, written to its
 *    fixed offset in the cache file
 *  - **completion marker** (`index == total`): all chunks sent
 *
 * A `transferId` different from the current one starts a fresh transfer. Each item
 * is deleted once handled, and a bitset of received indices makes duplicate pushes
 * harmless. Once every chunk is in, the APK's version and signature are checked
 * before the install prompt. A watchdog aborts a transfer that is still unfinished
 * [TRANSFER_ABORT_MS] after it started.
 */
object WearApkInstaller {

    private const val TAG = "KJournalWear"
    private const val CHANNEL_ID = "wear_update"
    private const val NOTIFICATION_ID = 4901
    private const val RESULT_NOTIFICATION_ID = 4902
    private const val ACTION_INSTALL_COMMIT = "com.cybenex.kjournal.wear.INSTALL_COMMIT"
    const val ACTION_RETRY_INSTALL = "com.cybenex.kjournal.wear.RETRY_INSTALL"
    private const val APK_FILE = "wear_update.apk"
    private const val TIMEOUT_SECONDS = 60L

    /**
     * Safety net: abort a transfer (and drop the FGS + WakeLock) that hasn't completed
     * this long after it started. Normal transfers end on the COMPLETION marker.
     */
    private const val TRANSFER_ABORT_MS = 10 * 60 * 1000L

    private val lock = Any()

    private var transferId: Long = -1L
    private var totalChunks: Int = -1
    private var receivedCount: Int = 0
    /** Bitset of received chunk indices (index 0 until totalChunks). */
    private var received: BitSet? = null
    private var finalized: Boolean = false
    private var remoteVersionCode: Long = 0L
    private var remoteForce: Boolean = false
    private var wakeLock: PowerManager.WakeLock? = null
    /** Last reported transfer progress percentage for the foreground notification. */
    private var lastProgressPercent: Int = -1
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun installedVersionCode(context: Context): Long = try {
        val pm = context.packageManager
        val info = pm.getPackageInfo(context.packageName, 0)
        info.longVersionCode
    } catch (_: Throwable) {
        0L
    }

    private fun wearApkFile(context: Context): File = File(context.cacheDir, APK_FILE)

    private fun writeChunk(context: Context, index: Int, bytes: ByteArray) {
        // Chunks are 0-based and each one occupies a fixed 61440-byte slot in the temp file.
        val file = File(context.cacheDir, APK_FILE)
        RandomAccessFile(file, "rw").use { raf ->
            raf.seek(index.toLong() * WearApkProtocol.APK_CHUNK_BYTES)
            raf.write(bytes)
        }
    }

    /**
     * Acquires a partial WakeLock so the CPU stays awake for the whole transfer.
     */
    private fun acquireWakeLock(context: Context): PowerManager.WakeLock? = try {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        pm?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KJournal:wear_update")?.apply {
            setReferenceCounted(false)
            // Safety cap above the abort timeout so a buggy path can't hold it forever.
            acquire(TRANSFER_ABORT_MS + 60_000L)
        }
    } catch (e: Throwable) {
        null
    }

    /**
     * Handles one chunk / control DataItem delivered by the Wearable Data Layer.
     * Branches on the DataMap fields (see the class doc), updates state, then
     * **deletes the DataItem** so the queue stays clean.
     */
    fun onChunk(context: Context, dataItemUri: Uri, bytes: ByteArray) {
        val appContext = context.applicationContext ?: context
        if (!WearDevice.isWatch(appContext)) return

        // `bytes` is the serialized DataMap of the item.
        val map = try {
            DataMap.fromByteArray(bytes)
        } catch (e: Throwable) {
            null
        }
        if (map == null) {
            deleteItem(appContext, dataItemUri)
            return
        }

        val itemTransferId = map.getLong("transferId", -1L)
        val index = map.getInt("index", -1)
        val chunkTotal = map.getInt("total", -1)
        val versionCode = map.getLong("versionCode", 0L)
        val force = map.getBoolean("force", false)

        if (itemTransferId < 0L || index < 0 || chunkTotal <= 0) {
            Log.w(TAG, "invalid apk chunk item (id=$itemTransferId index=$index total=$chunkTotal), deleting")
            deleteItem(appContext, dataItemUri)
            return
        }

        var complete = false
        try {
            synchronized(lock) {
                val currentId = transferId
                // A different id starts a new transfer, replacing any earlier one so an
                // aborted previous run can't wedge the watch.
                if (currentId != itemTransferId) {
                    startTransfer(appContext, itemTransferId, chunkTotal, versionCode, force)
                }
                if (finalized) {
                    deleteItem(appContext, dataItemUri)
                    return
                }

                when {
                    // Completion marker: all chunks sent.
                    index == chunkTotal -> {
                        deleteItem(appContext, dataItemUri)
                        if (receivedCount == totalChunks) {
                            complete = true
                        } else {
                            Log.w(TAG, "completion marker but received $receivedCount/$totalChunks")
                        }
                    }
                    // Chunk data: 0 until total.
                    index <= chunkTotal -> {
                        val already = received?.get(index) ?: false
                        if (!already) {
                            val data = map.getByteArray("data") ?: ByteArray(0)
                            writeChunk(appContext, index, data)
                            received?.set(index)
                            receivedCount++
                            Log.i(TAG, "apk chunk $index/$chunkTotal received ($receivedCount/$chunkTotal)")
                        }
                        deleteItem(appContext, dataItemUri)
                        if (receivedCount == totalChunks) {
                            complete = true
                        }
                    }
                    // Out-of-range index — delete, ignore.
                    else -> deleteItem(appContext, dataItemUri)
                }

                if (complete) {
                    finalized = true
                }
            }
        } catch (e: Throwable) {
            // Don't let one bad chunk crash the caller. Drop everything and leave the
            // transfer aborted.
            Log.w(TAG, "apk chunk processing failed (index=$index), aborting transfer", e)
            synchronized(lock) { finalized = true }
            releaseWakeLock()
            WearTransferForeground.release(null)
            notifyInstallProblem(appContext, "청크 처리 실패: ${e.message ?: e.javaClass.simpleName}")
            return
        }

        if (complete) {
            Log.i(TAG, "all $totalChunks chunks received (v=$versionCode), verifying")
            // Force the bar to 100% before finalize hands off to the install prompt.
            WearTransferForeground.updateProgress(100)
            scope.launch {
                try {
                    finalize(appContext, versionCode, force)
                } catch (e: Throwable) {
                    Log.w(TAG, "wear apk finalize failed", e)
                }
            }
        } else {
            updateTransferProgressIfNeeded()
        }
    }

    /**
     * Begins a fresh transfer for [id]: resets bookkeeping, removes the partial file,
     * acquires the WakeLock and resets the foreground progress. Caller holds [lock].
     */
    private fun startTransfer(context: Context, id: Long, total: Int, versionCode: Long, force: Boolean) {
        transferId = id
        totalChunks = total
        receivedCount = 0
        received = BitSet(total)
        finalized = false
        remoteVersionCode = versionCode
        remoteForce = force
        lastProgressPercent = -1
        // Remove any stale partial file.
        try {
            val file = wearApkFile(context)
            if (file.exists()) file.delete()
        } catch (_: Throwable) {
            // ignore
        }
        releaseWakeLock()
        wakeLock = acquireWakeLock(context)
        Log.i(TAG, "watch apk chunk transfer start id=$id total=$total v=$versionCode force=$force")
        WearTransferForeground.updateProgress(0)
        // Arm the safety-net abort in case the completion marker never arrives.
        scheduleAbort(context, id)
    }

    /**
     * Pushes the transfer progress to the foreground notification. Only updates
     * when the percentage moved by at least 5 points or reached 100.
     */
    private fun updateTransferProgressIfNeeded() {
        val percent = synchronized(lock) {
            val total = totalChunks
            if (total <= 0) -1 else (receivedCount * 100 / total).coerceIn(0, 100)
        }
        if (percent < 0) return
        if (percent == lastProgressPercent) return
        if (percent != 100 && percent - lastProgressPercent < 5) return
        lastProgressPercent = percent
        WearTransferForeground.updateProgress(percent)
    }

    private fun notifyInstallProblem(context: Context, detail: String) {
        val intent = Intent(context, KJournalWearMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        postNotification(
            context,
            intent,
            context.getString(R.string.wear_install_failed_title),
            context.getString(R.string.wear_install_failed_text, detail),
            RESULT_NOTIFICATION_ID,
        )
    }

    /**
     * Schedules a watchdog that aborts transfer [id] (marks it finalized and drops
     * the FGS + WakeLock) if it hasn't completed after [TRANSFER_ABORT_MS]. This is a
     * SAFETY NET only — normal transfers end on the COMPLETION marker item.
     */
    private fun scheduleAbort(context: Context, id: Long) {
        scope.launch {
            delay(TRANSFER_ABORT_MS)
            val shouldAbort = synchronized(lock) {
                if (transferId != id || finalized) {
                    false
                } else {
                    finalized = true
                    true
                }
            }
            if (shouldAbort) {
                Log.w(TAG, "watch apk transfer id=$id timed out, releasing foreground")
                releaseWakeLock()
                WearTransferForeground.release(null)
            }
        }
    }

    private fun releaseWakeLock() {
        try {
            wakeLock?.release()
        } catch (_: Throwable) {
            // ignore
        }
        wakeLock = null
    }

    private fun deleteItem(context: Context, uri: Uri) {
        try {
            Wearable.getDataClient(context).deleteDataItems(uri)
        } catch (e: Throwable) {
            Log.d(TAG, "failed to delete apk chunk item $uri", e)
        }
    }

    private suspend fun finalize(context: Context, remoteVersion: Long, force: Boolean) {
        try {
            val file = wearApkFile(context)
            val installed = installedVersionCode(context)
            Log.i(TAG, "watch receive complete: ${file.length()} bytes remote=$remoteVersion installed=$installed force=$force")

            if (!WearApkProtocol.shouldInstall(remoteVersion, installed, force)) {
                Log.i(TAG, "wear apk v$remoteVersion skipped (installed=$installed, force=$force)")
                return
            }

            val info = archiveInfo(context, file)
            if (info == null) {
                Log.w(TAG, "received file is not a valid apk")
                notifyInstallProblem(context, "받은 파일이 올바른 APK가 아닙니다")
                return
            }
            if (info.longVersionCode != remoteVersion) {
                Log.w(TAG, "received apk version ${info.longVersionCode} != advertised $remoteVersion")
                notifyInstallProblem(context, "APK 버전 불일치(${info.longVersionCode} != $remoteVersion)")
                return
            }

            // Signature check: the APK must be signed with the same key as the
            // installed app, otherwise the update can't be installed and prompting
            // would waste the user's time. Skip the prompt and surface a clear
            // notification instead.
            if (!signatureMatches(context, info)) {
                Log.w(TAG, "received apk signature differs from installed app; skipping prompt (폰 APK와 워치 APK의 서명이 다릅니다 — 같은 키로 서명된 APK를 보내세요)")
                notifyInstallProblem(context, "서명 불일치 — 같은 키로 서명된 APK를 보내세요")
                return
            }

            Log.i(TAG, "wear apk v$remoteVersion ready, prompting install")
            promptInstall(context, file)
        } finally {
            releaseWakeLock()
            WearTransferForeground.release(null)
        }
    }

    private fun archiveInfo(context: Context, file: File): PackageInfo? = try {
        context.packageManager.getPackageArchiveInfo(file.absolutePath, signatureFlags())
    } catch (_: Throwable) {
        null
    }

    private fun signatureFlags(): Int = PackageManager.GET_SIGNING_CERTIFICATES

    private fun fingerprints(info: PackageInfo): Set<String> {
        val signers = info.signingInfo?.apkContentsSigners
        return signers?.map { fingerprint(it) }?.toSet() ?: emptySet()
    }

    private fun fingerprint(signature: Signature): String =
        MessageDigest.getInstance("SHA-256")
            .digest(signature.toByteArray())
            .joinToString(separator = "") { "%02x".format(it) }

    private fun signatureMatches(context: Context, archiveInfo: PackageInfo): Boolean = try {
        val installed = context.packageManager.getPackageInfo(
            context.packageName,
            signatureFlags(),
        )
        val installedFingerprints = fingerprints(installed)
        val archiveFingerprints = fingerprints(archiveInfo)
        installedFingerprints.isNotEmpty() && installedFingerprints == archiveFingerprints
    } catch (_: Throwable) {
        false
    }

    private fun promptInstall(context: Context, file: File) {
        val canPostFirst = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!canPostFirst) {
            try {
                context.startActivity(Intent(context, KJournalWearMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Throwable) {
                Log.d(TAG, "open watch app for notification permission blocked", e)
            }
        }
        val pm = context.packageManager
        // Without the "Install unknown apps" permission, don't start a PackageInstaller
        // session: guide the user to the settings screen and post a retry notification.
        if (!pm.canRequestPackageInstalls()) {
            Log.i(TAG, "unknown-sources install not allowed, guiding to settings")
            val settings = unknownSourcesIntent(context)
            try {
                context.startActivity(settings)
            } catch (e: Throwable) {
                Log.d(TAG, "unknown-sources settings launch blocked, relying on notification", e)
            }
            // Tapping the notification opens the settings screen; its action retries the install.
            val settingsIntent = Intent(context, WearInstallResultReceiver::class.java)
                .setAction(ACTION_RETRY_INSTALL)
            postNotification(
                context,
                settings,
                context.getString(R.string.wear_update_title),
                context.getString(R.string.wear_install_unknown_sources_text),
                NOTIFICATION_ID,
                context.getString(R.string.wear_install_action),
                settingsIntent,
                isBroadcast = true,
            )
            return
        }

        // Prefer a PackageInstaller session; fall back to an ACTION_VIEW prompt if it fails.
        val token = try {
            startInstallSession(context, file)
        } catch (e: Throwable) {
            Log.w(TAG, "PackageInstaller session failed, falling back to ACTION_VIEW", e)
            false
        }
        if (token) return

        promptInstallViaView(context, file)
    }

    /**
     * Fallback install path when a [PackageInstaller] session cannot be started:
     * launches an ACTION_VIEW install prompt for the APK and posts a notification
     * for when that launch is blocked.
     */
    private fun promptInstallViaView(context: Context, file: File) {
        val uri = try {
            FileProvider.getUriForFile(context, "${context.packageName}.wear.provider", file)
        } catch (_: Throwable) {
            null
        }
        if (uri == null) {
            Log.w(TAG, "FileProvider unavailable, cannot offer install")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
            Log.d(TAG, "direct install launch blocked, relying on notification", e)
        }

        postNotification(
            context,
            intent,
            context.getString(R.string.wear_update_title),
            context.getString(R.string.wear_update_text),
            NOTIFICATION_ID,
            context.getString(R.string.wear_install_action),
            Intent(context, WearInstallResultReceiver::class.java).setAction(ACTION_RETRY_INSTALL),
            isBroadcast = true,
        )
    }

    private fun startInstallSession(context: Context, file: File): Boolean {
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setSize(file.length())
        val sessionId = packageInstaller.createSession(params)
        try {
            val session = packageInstaller.openSession(sessionId)
            try {
                session.openWrite("base.apk", 0L, file.length()).use { out ->
                    file.inputStream().use { input -> input.copyTo(out) }
                    session.fsync(out)
                }
                val action = Intent(context, WearInstallResultReceiver::class.java)
                    .setAction(ACTION_INSTALL_COMMIT)
                val callback = PendingIntent.getBroadcast(
                    context,
                    sessionId,
                    action,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )
                session.commit(callback.intentSender)
            } finally {
                runCatching { session.close() }
            }
            Log.i(TAG, "PackageInstaller session $sessionId committed (${file.length()} bytes)")
            return true
        } catch (e: Throwable) {
            runCatching { packageInstaller.abandonSession(sessionId) }
            throw e
        }
    }

    internal fun onInstallResult(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE).orEmpty()
        Log.i(TAG, "wear install result status=$status message=$message")

        when (status) {
            PackageInstaller.STATUS_SUCCESS -> {
                Log.i(TAG, "wear install succeeded")
                val openApp = Intent(context, KJournalWearMainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                postNotification(
                    context,
                    openApp,
                    context.getString(R.string.wear_install_done_title),
                    context.getString(R.string.wear_install_done_text),
                    RESULT_NOTIFICATION_ID,
                )
            }

            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirmIntent = extractConfirmIntent(intent)
                if (confirmIntent == null) {
                    Log.w(TAG, "pending user action but no EXTRA_INTENT, retrying install session")
                    onRetryInstall(context)
                    return
                }
                confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(confirmIntent)
                } catch (e: Throwable) {
                    Log.d(TAG, "install confirm launch blocked, relying on notification", e)
                }
                postNotification(
                    context,
                    confirmIntent,
                    context.getString(R.string.wear_update_title),
                    context.getString(R.string.wear_update_text),
                    NOTIFICATION_ID,
                    context.getString(R.string.wear_install_action),
                    confirmIntent,
                )
            }

            else -> {
                Log.w(TAG, "wear install failed status=$status message=$message")
                val openApp = Intent(context, KJournalWearMainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                postNotification(
                    context,
                    openApp,
                    context.getString(R.string.wear_install_failed_title),
                    context.getString(
                        R.string.wear_install_failed_text,
                        message.ifBlank { "status=$status" },
                    ),
                    RESULT_NOTIFICATION_ID,
                    context.getString(R.string.wear_install_retry_action),
                    Intent(context, WearInstallResultReceiver::class.java).setAction(ACTION_RETRY_INSTALL),
                    isBroadcast = true,
                )
            }
        }
    }

    private fun extractConfirmIntent(intent: Intent): Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_INTENT)
        }

    internal fun onRetryInstall(context: Context) {
        val appContext = context.applicationContext ?: context
        scope.launch {
            try {
                promptInstall(appContext, wearApkFile(appContext))
            } catch (e: Throwable) {
                Log.w(TAG, "retry wear install failed", e)
            }
        }
    }

    private fun unknownSourcesIntent(context: Context): Intent {
        val packageUri = Uri.fromParts("package", context.packageName, null)
        val candidates = listOf(
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri),
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri),
        )
        for (intent in candidates) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                Log.i(TAG, "unknown-sources settings resolved: ${intent.action}")
                return intent
            }
        }
        Log.w(TAG, "no unknown-sources settings activity resolved, using package-specific intent")
        return candidates.first()
    }

    private fun postNotification(
        context: Context,
        intent: Intent,
        title: String,
        text: String,
        notificationId: Int,
        actionTitle: String? = null,
        actionIntent: Intent? = null,
        isBroadcast: Boolean = false,
        channelId: String = CHANNEL_ID,
        channelName: String? = null,
    ) {
        try {
            val nm = NotificationManagerCompat.from(context)
            if (!nm.areNotificationsEnabled()) {
                Log.w(TAG, "watch notifications are DISABLED (POST_NOTIFICATIONS) — '$title' 알림이 표시되지 않습니다. 워치에서 KJournal을 열어 알림을 허용하세요.")
            }

            val systemNm = context.getSystemService(NotificationManager::class.java) ?: return
            systemNm.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName ?: context.getString(R.string.wear_update_channel),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
            )

            val pending = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_complication)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .apply {
                    if (!actionTitle.isNullOrBlank() && actionIntent != null) {
                        val action = if (isBroadcast) {
                            PendingIntent.getBroadcast(
                                context,
                                notificationId + 1,
                                actionIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            )
                        } else {
                            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PendingIntent.getActivity(
                                context,
                                notificationId + 1,
                                actionIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            )
                        }
                        addAction(0, actionTitle, action)
                    }
                }
                .build()
            nm.notify(notificationId, notification)
            Log.i(TAG, "posted wear notification id=$notificationId action=${actionTitle ?: "none"}")
        } catch (e: Throwable) {
            Log.w(TAG, "failed to post wear notification", e)
        }
    }

    /**
     * Posts a high-importance "apply the watch face" notification on the
     * `wear_watchface` channel. Tapping it opens the main activity.
     * Returns false without posting when notifications are disabled.
     */
    internal fun postWatchFaceActivationReminder(context: Context): Boolean {
        // Pre-flight: if notifications are disabled for the app the user won't
        // see the alert. Surface it in the log so it's obvious in adb logcat,
        // and skip posting.
        val nm = androidx.core.app.NotificationManagerCompat.from(context)
        if (!nm.areNotificationsEnabled()) {
            android.util.Log.w(
                TAG,
                "watch face activation reminder NOT posted: notifications disabled " +
                    "(POST_NOTIFICATIONS). 워치 앱을 열어 알림 권한을 허용해야 합니다.",
            )
            return false
        }
        // Tap-target: open the main activity so the user doesn't have to hunt
        // for the KJournal icon in the app drawer.
        val intent = Intent(context, KJournalWearMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        postNotification(
            context = context,
            intent = intent,
            title = context.getString(R.string.wear_watchface_activate_title),
            text = context.getString(R.string.wear_watchface_activate_text),
            notificationId = WATCHFACE_ACTIVATION_NOTIFICATION_ID,
            channelId = WATCHFACE_CHANNEL_ID,
            channelName = context.getString(R.string.wear_watchface_channel),
        )
        return true
    }

    private const val WATCHFACE_CHANNEL_ID = "wear_watchface"
    private const val WATCHFACE_ACTIVATION_NOTIFICATION_ID = 4904
}
