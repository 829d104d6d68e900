package com.cybenex.kjournal.wear

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import androidx.wear.tiles.TileService
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.cybenex.kjournal.wear.watch.ActiveCountComplicationService
import com.cybenex.kjournal.wear.watch.ActiveSubstanceComplicationService
import com.cybenex.kjournal.wear.watch.ExperienceCountComplicationService
import com.cybenex.kjournal.wear.watch.KJournalGraphTileService
import com.cybenex.kjournal.wear.watch.KJournalStatsTileService
import com.cybenex.kjournal.wear.watch.KJournalTileService
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.cybenex.kjournal.wear.watch.LastDoseComplicationService
import com.cybenex.kjournal.wear.watch.LastRouteComplicationService
import com.cybenex.kjournal.wear.watch.LastSubstanceComplicationService
import com.cybenex.kjournal.wear.watch.MonthlyTotalComplicationService
import com.cybenex.kjournal.wear.watch.PeakProgressComplicationService
import com.cybenex.kjournal.wear.watch.StreakComplicationService
import com.cybenex.kjournal.wear.watch.SyncAgeComplicationService
import com.cybenex.kjournal.wear.watch.TimelineGraphComplicationService
import com.cybenex.kjournal.wear.watch.TodayCountComplicationService
import com.cybenex.kjournal.wear.watch.ToleranceComplicationService
import com.cybenex.kjournal.wear.watch.TotalIngestionsComplicationService
import com.cybenex.kjournal.wear.watch.TrendGraphComplicationService
import com.cybenex.kjournal.wear.watch.WeeklyAverageComplicationService
import com.cybenex.kjournal.wear.watch.WeeklyTotalComplicationService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Caches the phone's active snapshot (received over the Wear Data Layer) and fans out
 * data refresh (complications/tiles).
 *
 * Also runs the watch-only launcher setup: enables the watch launcher
 * ([ensureLauncherEnabled]) and disables the phone launcher on the watch.
 * [WearSnapshotStore] is a singleton `object`, so its scope lives for the whole process.
 */
object WearSnapshotStore {
    private const val TAG = "KJournalWear"
    private const val PREFS = "kjournal_wear_snapshot"
    // Phone's launcher Activity class name.
    private const val PHONE_LAUNCHER_ACTIVITY = "com.cybenex.kjournal.MainActivity"

    // Prefs key holding the full snapshot DataMap as Base64.
    private const val KEY_BYTES = "snapshot_bytes"

    // Prefs key for the phone-published sync interval; K_SYNC_INTERVAL_MS is its key in the snapshot DataMap.
    private const val KEY_SYNC_INTERVAL_MS = "sync_interval_ms"
    private const val K_SYNC_INTERVAL_MS = "syncIntervalMs"

    /**
     * File holding the PNG the phone pre-rendered (base64) and embeds in every snapshot. Older
     * timeline-cache files are deleted on every read and write.
     */
    private const val TIMELINE_FILE = "kjournal_timeline_v3.png.b64"
    private val LEGACY_TIMELINE_FILES = listOf(
        "kjournal_timeline_v2.png.b64",
        "kjournal_timeline.png.b64",
    )

    /**
     * Invoked after a stored snapshot changed content, once the Tiles/complications have been
     * asked to update (via [requestSurfaceUpdates]).
     */
    @Volatile var onSnapshotChanged: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later requests. The
     * scope is never cancelled, matching the object's process lifetime.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Disables the phone launcher component on the watch, if it isn't disabled already. */
    private fun disablePhoneLauncher(ctx: Context) {
        try {
            val target = ComponentName(ctx.packageName, PHONE_LAUNCHER_ACTIVITY)
            val pm = ctx.packageManager
            // The state is checked first so the component setting is only written when it actually
            // changes.
            if (pm.getComponentEnabledSetting(target) !=
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            ) {
                pm.setComponentEnabledSetting(
                    target,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP,
                )
                Log.i(TAG, "phone launcher disabled on watch")
            }
        } catch (t: Throwable) {
            Log.w(TAG, "failed to disable phone launcher on watch", t)
        }
    }

    /** Current build's `longVersionCode`. Returns `0` if the package can't be queried. */
    private fun ownVersionCode(ctx: Context): Long = try {
        // Failures yield 0, which is sent to the phone as the version code.
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).longVersionCode
    } catch (t: Throwable) {
        0L
    }

    /** Human-readable `versionName`. Empty if the package can't be queried. */
    private fun ownVersionName(ctx: Context): String = try {
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName.orEmpty()
    } catch (t: Throwable) {
        ""
    }

    /**
     * Holds the time of the last request attempt, whether or not the send succeeded.
     */
    private const val KEY_LAST_REQUEST_AT = "last_request_at"
    /**
     * 900000 ms is 15 minutes, the default gap between unforced refresh requests.
     */
    private const val REQUEST_THROTTLE_MS = 900_000L

    /** Interval value meaning manual sync: no automatic refresh requests. */
    private const val SYNC_INTERVAL_MANUAL_MS = 0L
    private const val TIMEOUT_SECONDS = 10L
    /**
     * 20000 ms, how long load serves the in-memory snapshot before re-reading prefs.
     */
    private const val CACHE_TTL_MS = 20_000L

    @Volatile private var cached: WearSnapshot? = null
    @Volatile private var cachedAt: Long = 0L

    /**
     * Services listed here and in complicationServices are the only surfaces that
     * requestSurfaceUpdates refreshes.
     */
    private val tileServices = listOf(
        KJournalTileService::class.java,
        KJournalGraphTileService::class.java,
        KJournalStatsTileService::class.java,
    )

    private val complicationServices = listOf(
        LastDoseComplicationService::class.java,
        LastSubstanceComplicationService::class.java,
        LastRouteComplicationService::class.java,
        TodayCountComplicationService::class.java,
        StreakComplicationService::class.java,
        TotalIngestionsComplicationService::class.java,
        ExperienceCountComplicationService::class.java,
        PeakProgressComplicationService::class.java,
        SyncAgeComplicationService::class.java,
        ActiveCountComplicationService::class.java,
        ActiveSubstanceComplicationService::class.java,
        WeeklyTotalComplicationService::class.java,
        WeeklyAverageComplicationService::class.java,
        MonthlyTotalComplicationService::class.java,
        ToleranceComplicationService::class.java,
        TimelineGraphComplicationService::class.java,
        TrendGraphComplicationService::class.java,
    )

    /**
     * Persists a snapshot received from the phone, enables the watch launcher, and notifies
     * surfaces only when relevant content changed.
     */
    fun store(context: Context, map: DataMap?) {
        if (map == null) return
        val schema = map.getInt("schema", 0)
        // A schema mismatch is only logged; parsing continues and fromDataMap decides whether the
        // map is usable.
        if (schema != 4) {
            Log.w(TAG, "snapshot schema=$schema, expected 4")
        }
        val snapshot = WearSnapshot.fromDataMap(map)
        // An unparseable map changes nothing: no prefs, PNG, cache or launcher state are touched.
        if (snapshot == null) {
            return
        }

        val appContext = context.applicationContext
        // Captured before writePrefs overwrites storage, so the change check compares against the
        // snapshot held before this call. On first run both are null and contentChanged is true.
        val previous = cached ?: readPrefs(appContext)
        writePrefs(appContext, snapshot, map)
        writeTimelinePng(appContext, map.getString("timelinePngBase64"))
        cached = snapshot
        cachedAt = System.currentTimeMillis()
        Log.i(
            TAG,
            "snapshot stored (today=${snapshot.todayCount}, streak=${snapshot.streakDays}, " +
                "peak=${snapshot.peakPercent}, active=${snapshot.active.size}, " +
                "recent=${snapshot.recent.size})"
        )
        ensureLauncherEnabled(appContext)
        // updatedAt is left out of the signature, so a resend that differs only in its timestamp
        // is persisted but does not wake tiles, complications or onSnapshotChanged.
        val contentChanged = previous == null || signature(previous) != signature(snapshot)
        if (contentChanged) {
            requestSurfaceUpdates(appContext)
            onSnapshotChanged?.invoke()
        }
    }

    /** Returns the cached snapshot, reloading from disk if the TTL expired, or null if nothing has been stored yet. */
    fun load(context: Context): WearSnapshot? {
        val now = System.currentTimeMillis()
        val current = cached
        // Cache hits are served for up to CACHE_TTL_MS (20000 ms) after cachedAt. A null cache
        // always falls through to a prefs read.
        if (current != null && now - cachedAt < CACHE_TTL_MS) return current
        val refreshed = readPrefs(context)
        // A null result from prefs is cached too, with the current time, so the next call re-reads
        // prefs again since current is null.
        cached = refreshed
        cachedAt = now
        return refreshed
    }

    /**
     * Requests a fresh snapshot from the phone - unless [force] is set, only when the sync
     * interval has elapsed. Uses the phone-published interval if available, otherwise
     * [REQUEST_THROTTLE_MS].
     */
    fun maybeRequestRefresh(context: Context, force: Boolean = false) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (!force) {
            val interval = prefs.getLong(KEY_SYNC_INTERVAL_MS, REQUEST_THROTTLE_MS)
            // A non-positive interval means manual sync: only forced requests go out.
            if (interval <= 0L || now - prefs.getLong(KEY_LAST_REQUEST_AT, 0L) < interval) return
        }
        // The timestamp is written before the send is attempted, so a failed or timed-out request
        // still uses up the interval. With the default 900000 ms, a request at T blocks unforced
        // calls until T + 900000.
        prefs.edit().putLong(KEY_LAST_REQUEST_AT, now).apply()
        val appContext = context.applicationContext
        scope.launch {
            try {
                val request = PutDataMapRequest.create("/kjournal/request").apply {
                    dataMap.putLong("requestedAt", now)
                    // Send the watch's screen size and density along with the request.
                    val dm = appContext.resources.displayMetrics
                    dataMap.putInt("screenWidth", dm.widthPixels)
                    dataMap.putInt("screenHeight", dm.heightPixels)
                    dataMap.putFloat("screenDensity", dm.density)
                    // Identify this build to the phone.
                    dataMap.putLong("appVersionCode", ownVersionCode(appContext))
                    dataMap.putString("appVersionName", ownVersionName(appContext))
                }
                val putRequest = request.asPutDataRequest()
                // Marked urgent so the Data Layer delivers the request promptly instead of
                // batching it.
                putRequest.setUrgent()
                withContext(Dispatchers.IO) {
                    Tasks.await(
                        Wearable.getDataClient(appContext).putDataItem(putRequest),
                        TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                    )
                }
                Log.i(TAG, "requested a refresh from the phone")
            } catch (t: Throwable) {
                Log.w(TAG, "refresh request failed", t)
            }
        }
    }

    /**
     * Reads the snapshot item from the Wear Data Layer directly and stores it.
     */
    fun refreshFromDataLayer(context: Context) {
        val appContext = context.applicationContext
        ensureLauncherEnabled(appContext)
        scope.launch {
            try {
                val buffer = withContext(Dispatchers.IO) {
                    Tasks.await(
                        Wearable.getDataClient(appContext).dataItems,
                        TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                    )
                }
                try {
                    for (item in buffer) {
                        // Only the snapshot path is read; other data items, such as refresh
                        // requests this app puts, are skipped.
                        if (item.uri?.path != "/kjournal/snapshot") continue
                        // Items without a payload are skipped.
                        val bytes = item.data ?: continue
                        // Every matching item is stored in turn, each one running the full store
                        // path including the change check.
                        store(appContext, DataMap.fromByteArray(bytes))
                    }
                } finally {
                    // The buffer must be released even when store throws; a failure to release is
                    // ignored.
                    try { buffer.release() } catch (_: Throwable) {}
                }
            } catch (t: Throwable) {
                Log.w(TAG, "data layer refresh failed", t)
            }
        }
    }

    private fun readPrefs(context: Context): WearSnapshot? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val encoded = prefs.getString(KEY_BYTES, null)
        if (!encoded.isNullOrEmpty()) {
            val fromBytes = runCatching {
                WearSnapshot.fromDataMap(DataMap.fromByteArray(Base64.decode(encoded, Base64.NO_WRAP)))
            }.getOrNull()
            if (fromBytes != null) return fromBytes
        }
        // Fall back to the per-field keys when the raw bytes are missing or unreadable.
        if (!prefs.contains("updatedAt")) return null
        return WearSnapshot(
            prefs.getLong("updatedAt", 0L),
            prefs.getString("lastSubstance", "").orEmpty(),
            prefs.getString("lastDose", "").orEmpty(),
            prefs.getString("lastUnit", "").orEmpty(),
            prefs.getString("lastRoute", "").orEmpty(),
            prefs.getLong("lastTime", 0L),
            prefs.getInt("todayCount", 0),
            prefs.getInt("streakDays", 0),
            prefs.getInt("totalIngestions", 0),
            prefs.getInt("totalExperiences", 0),
            prefs.getString("appVersion", "").orEmpty(),
            prefs.getInt("peakPercent", 0),
            prefs.getString("peakSubstance", "").orEmpty(),
        )
    }

    /** Asks every tile and complication data source to refresh. Failures are only logged. */
    private fun requestSurfaceUpdates(context: Context) {
        for (service in tileServices) {
            try {
                // A failure for one tile service is logged and does not stop the remaining tiles
                // or complications.
                TileService.getUpdater(context).requestUpdate(service)
            } catch (t: Throwable) {
                Log.d(TAG, "tile update request skipped", t)
            }
        }
        for (service in complicationServices) {
            try {
                // Each broadcast names one provider component, so every complication service gets
                // its own update-all request.
                val provider = ComponentName(context, service)
                val intent = Intent("android.support.wearable.complications.ACTION_REQUEST_UPDATE_ALL")
                // The broadcast is limited to this package; failures to send are only logged at
                // debug level.
                intent.setPackage("com.google.android.wearable.app")
                intent.putExtra("android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT", provider)
                intent.putExtra(
                    "android.support.wearable.complications.EXTRA_PENDING_INTENT",
                    PendingIntent.getActivity(context, 0, Intent(""), PendingIntent.FLAG_IMMUTABLE),
                )
                context.sendBroadcast(intent)
            } catch (t: Throwable) {
                Log.d(TAG, "complication update request skipped", t)
            }
        }
    }

    private fun writePrefs(context: Context, snapshot: WearSnapshot, map: DataMap) {
        // Per-field keys, read back by readPrefs when the raw bytes can't be decoded.
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong("updatedAt", snapshot.updatedAt)
            .putString("lastSubstance", snapshot.lastSubstance)
            .putString("lastDose", snapshot.lastDose)
            .putString("lastUnit", snapshot.lastUnit)
            .putString("lastRoute", snapshot.lastRoute)
            .putLong("lastTime", snapshot.lastTime)
            .putInt("todayCount", snapshot.todayCount)
            .putInt("streakDays", snapshot.streakDays)
            .putInt("totalIngestions", snapshot.totalIngestions)
            .putInt("totalExperiences", snapshot.totalExperiences)
            .putString("appVersion", snapshot.appVersion)
            .putInt("peakPercent", snapshot.peakPercent)
            .putString("peakSubstance", snapshot.peakSubstance)
            .putLong(KEY_SYNC_INTERVAL_MS, map.getLong(K_SYNC_INTERVAL_MS, REQUEST_THROTTLE_MS))

        // Persist the full raw DataMap bytes, which readPrefs prefers.
        try {
            // If serialising fails, KEY_BYTES keeps its earlier value and readPrefs may still
            // decode that older map ahead of the per-field keys just written.
            val bytes = map.toByteArray()
            editor.putString(KEY_BYTES, Base64.encodeToString(bytes, Base64.NO_WRAP))
        } catch (_: Throwable) {}
        // apply() commits asynchronously, so a readPrefs right after store may see the old values.
        // store sets cached directly to cover that window.
        editor.apply()
    }

    /**
     * Caches the phone-rendered PNG (base64) to [TIMELINE_FILE], or deletes that file when the
     * snapshot carries none. Older timeline-cache files are removed first, and the in-memory
     * copy is dropped so the next [loadTimelinePng] reads the file again.
     */
    private fun writeTimelinePng(context: Context, encoded: String?) {
        // Deletion failures are ignored so they never block writing the current file.
        LEGACY_TIMELINE_FILES.forEach { legacy -> runCatching { File(context.filesDir, legacy).delete() } }
        try {
            val file = File(context.filesDir, TIMELINE_FILE)
            if (encoded.isNullOrEmpty()) {
                // No PNG in the snapshot removes the cached file, so loadTimelinePng then returns
                // null rather than an outdated image.
                if (file.exists()) file.delete()
            } else {
                file.writeText(encoded, Charsets.UTF_8)
            }
        } catch (t: Throwable) {
            Log.w(TAG, "failed to cache timeline bitmap", t)
        }
        // Reset after the file write so the next loadTimelinePng reads the new file.
        timelinePngCache = null
        timelinePngLoaded = false
    }

    /** Decoded PNG returned by [loadTimelinePng]; reset by [writeTimelinePng]. */
    @Volatile private var timelinePngCache: ByteArray? = null
    @Volatile private var timelinePngLoaded: Boolean = false

    /**
     * The last phone-rendered timeline PNG, or null if none was cached or the file read failed.
     * First call reads off disk; subsequent calls return the cached ByteArray until
     * [writeTimelinePng] resets it on the next snapshot.
     */
    fun loadTimelinePng(context: Context): ByteArray? {
        // A cached null also counts as loaded, so a missing file is not rechecked until
        // writeTimelinePng resets the flag.
        if (timelinePngLoaded) return timelinePngCache
        LEGACY_TIMELINE_FILES.forEach { name -> runCatching { File(context.filesDir, name).delete() } }
        val bytes = try {
            val file = File(context.filesDir, TIMELINE_FILE)
            if (!file.isFile) null else {
                val decoded = Base64.decode(file.readText(), Base64.NO_WRAP)
                // An empty decode is treated as no image.
                if (decoded.isEmpty()) null else decoded
            }
        } catch (_: Throwable) {
            null
        }
        timelinePngCache = bytes
        timelinePngLoaded = true
        return bytes
    }

    /**
     * Enables the watch's own launcher icon and disables the phone's. Idempotent, and a
     * no-op when not running on a watch. Called from [store] and [refreshFromDataLayer].
     */
    fun ensureLauncherEnabled(context: Context) {
        // Both enabling the watch launcher and disabling the phone launcher are skipped on
        // non-watch devices.
        if (!WearDevice.isWatch(context)) return
        try {
            val target = ComponentName(context, KJournalWearMainActivity::class.java)
            val pm = context.packageManager
            if (pm.getComponentEnabledSetting(target) !=
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            ) {
                pm.setComponentEnabledSetting(
                    target,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                Log.i(TAG, "watch launcher enabled")
            }
        } catch (t: Throwable) {
            Log.w(TAG, "failed to enable watch launcher", t)
        }
        // Runs even when enabling the watch launcher failed, since that failure is caught above.
        disablePhoneLauncher(context)
    }

    private fun signature(snapshot: WearSnapshot): String =
        buildString {
            append(snapshot.lastTime).append('|')
            append(snapshot.todayCount).append('|')
            append(snapshot.streakDays).append('|')
            append(snapshot.totalIngestions).append('|')
            append(snapshot.totalExperiences).append('|')
            append(snapshot.lastSubstance).append('|')
            append(snapshot.lastDose).append('|')
            append(snapshot.lastUnit).append('|')
            append(snapshot.lastRoute).append('|')
            append(snapshot.peakPercent).append('|')
            append(snapshot.peakSubstance).append('|')
            append(snapshot.active.size).append('|')
            // Only the size and the first entry's percent of active and tolerance feed the
            // signature, so changes further down those lists do not count as a content change.
            append(snapshot.active.firstOrNull()?.percent ?: -1).append('|')
            append(snapshot.recent.size).append('|')
            append(snapshot.weekTotal()).append('|')
            append(snapshot.monthTotal).append('|')
            append(snapshot.tolerance.size).append('|')
            append(snapshot.tolerance.firstOrNull()?.percent ?: -1)
        }
}
