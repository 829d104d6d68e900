/*
 * Pushes a snapshot from an attached source to the watch as one urgent Wearable data item, and
 * keeps the watch-related state it needs in one SharedPreferences file. requestPush and pushNow
 * both go through a mutex into push, which skips the write when the content signature and stored
 * updatedAt show nothing changed. It then adds the sync interval and an optional rendered timeline
 * sized by the last known watch metrics. Only after putDataItem completes within the timeout does
 * it store the new signature. The file also keeps the watch's reported app version and the phone's
 * dismissed update offer in memory and in preferences.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 手机端向手表推送 wear 快照的中枢.
 *
 * 数据源是一个 [SnapshotSource]；推送前做内容签名，签名未变且非强制时跳过.
 */
object WearSync {
    /**
     * Tag shared by every log call in this object, so one logcat filter shows all wear sync
     * output.
     */
    const val TAG = "KJournalWear"

    /**
     * SupervisorJob keeps one failed push coroutine from cancelling the scope, so later
     * requestPush calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read at the start of each push; while null, every push returns without writing anything.
     */
    @Volatile private var source: SnapshotSource? = null

    /** 串行化所有推送，避免多个 putDataItem 同时在路上. */
    private val pushMutex = Mutex()

    /**
     * Optional hook that renders the watch timeline for the given width, height and density.
     * The returned base64 PNG is attached to the payload.
     */
    @Volatile private var timelineProvider: (suspend (Int, Int, Float) -> String?)? = null

    /**
     * Watch screen metrics, set via [setRequestedMetrics] and restored from
     * SharedPreferences when not yet known in memory.
     */
    @Volatile private var requestedWidth: Int = 0
    @Volatile private var requestedHeight: Int = 0
    @Volatile private var requestedDensity: Float = 0f

    /**
     * Single preferences file holding the signature, updatedAt, watch metrics, watch version and
     * dismissed offer.
     */
    private const val PREFS = "kjournal_wear"
    private const val KEY_SIGNATURE = "last_signature"
    // Watch metrics are persisted so the phone can use the last seen watch
    // dimensions immediately after process restart.
    private const val KEY_SCREEN_WIDTH = "watch_screen_width"
    private const val KEY_SCREEN_HEIGHT = "watch_screen_height"
    private const val KEY_SCREEN_DENSITY = "watch_screen_density"
    // 手表回报的 App 版本（versionCode + versionName + 上报时间）.
    private const val KEY_WATCH_VERSION_CODE = "watch_version_code"
    private const val KEY_WATCH_VERSION_NAME = "watch_version_name"
    private const val KEY_WATCH_VERSION_AT = "watch_version_at"
    // 手机端已确认跳过的手表更新 offer.
    private const val KEY_WATCH_UPDATE_DISMISSED_OFFER = "watch_update_dismissed_offer"
    // Data item URI: keep the phone to a single wear snapshot item.
    private const val SNAPSHOT_PATH = "/kjournal/snapshot"
    // DataItem payload 中下发给手表的轮询周期（毫秒）的 key.
    public const val K_SYNC_INTERVAL_MS = "syncIntervalMs"
    /** 默认轮询周期：1 min. */
    private const val DEFAULT_SYNC_INTERVAL_MS: Long = 60 * 1000L
    /** 当前轮询周期：可被 [setSyncInterval] 修改，下次 push 时生效. */
    @Volatile private var syncIntervalMs: Long = DEFAULT_SYNC_INTERVAL_MS
    /**
     * Backing flow written by loadWatchVersion and recordWatchVersion; it starts as null until one
     * of them finds a positive version code.
     */
    private val _watchVersion = MutableStateFlow<WatchVersionInfo?>(null)
    /** 手表 App 版本信息；null = 未上报. */
    val watchVersion: StateFlow<WatchVersionInfo?> = _watchVersion.asStateFlow()
    /**
     * Passing null detaches the source, so later pushes end early.
     */
    fun attachSource(s: SnapshotSource?) { source = s }
    /**
     * Passing null drops the timeline field from later payloads.
     */
    fun attachTimelineProvider(p: (suspend (Int, Int, Float) -> String?)?) { timelineProvider = p }
    /** 更新轮询周期 → 下次 push 时通过 syncIntervalMs 下发手表. */
    fun setSyncInterval(ms: Long) { syncIntervalMs = ms }

    /** Deletes the given watch request data item. */
    fun deleteRequest(context: Context, uri: Uri) {
        // The returned Task is not awaited, so only exceptions thrown while issuing the delete
        // reach the failure log.
        runCatching {
            Wearable.getDataClient(context.applicationContext)
                .deleteDataItems(uri)
        }.onFailure { Log.d(TAG, "failed to clear watch request item", it) }
    }

    /** 手机端确认跳过某个手表更新 offer. */
    fun dismissWatchUpdate(context: Context, offer: Long) {
        // Zero doubles as the "not dismissed" value in dismissedWatchUpdateOffer, so zero and
        // negative offers are never stored.
        if (offer <= 0L) return
        runCatching {
            val app = context.applicationContext ?: context
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_WATCH_UPDATE_DISMISSED_OFFER, offer).apply()
        }.onFailure { Log.d(TAG, "failed to persist watch update dismissal", it) }
    }

    /** Returns the exact offer value dismissed by the phone, or 0 when not dismissed. */
    fun dismissedWatchUpdateOffer(context: Context): Long {
        val app = context.applicationContext ?: context
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getLong(KEY_WATCH_UPDATE_DISMISSED_OFFER, 0L)
    }

    /**
     * 从 SharedPreferences 加载上次记录的手表版本（内存中已有则直接返回）.
     */
    fun loadWatchVersion(context: Context): WatchVersionInfo? {
        // An in-memory value wins over preferences, so after the first load or record this never
        // touches disk.
        _watchVersion.value?.let { return it }
        val app = context.applicationContext ?: context
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val code = prefs.getLong(KEY_WATCH_VERSION_CODE, 0L)
        // A missing or non-positive code means no version was ever recorded, and the flow stays
        // null.
        if (code <= 0L) return null
        val info = WatchVersionInfo(
            versionCode = code,
            versionName = prefs.getString(KEY_WATCH_VERSION_NAME, "") ?: "",
            reportedAt = prefs.getLong(KEY_WATCH_VERSION_AT, 0L),
        )
        _watchVersion.value = info
        return info
    }

    /**
     * 记录手表 App 版本：更新状态流并持久化到 SharedPreferences.
     */
    fun recordWatchVersion(context: Context, versionCode: Long, versionName: String) {
        if (versionCode <= 0L) return // 无效版本号：跳过
        val app = context.applicationContext ?: context
        // The report time is taken on the phone when the report is recorded.
        val info = WatchVersionInfo(versionCode, versionName, System.currentTimeMillis())
        // The flow is updated before the write, so observers see the new version even if
        // persisting fails.
        _watchVersion.value = info
        runCatching {
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_WATCH_VERSION_CODE, versionCode)
                .putString(KEY_WATCH_VERSION_NAME, versionName)
                .putLong(KEY_WATCH_VERSION_AT, info.reportedAt)
                .apply()
        }.onFailure { Log.d(TAG, "failed to persist watch version", it) }
        Log.i(TAG, "watch app version recorded: v$versionCode '$versionName'")
    }

    /** 在后台 scope 中异步推送，失败只记日志. */
    fun requestPush(context: Context, reason: String, force: Boolean) {
        // Only the application context is captured, so the launched coroutine never holds the
        // caller's context.
        val app = context.applicationContext
        scope.launch {
            runCatching { pushNow(app!!, reason, force = force) }
                .onFailure { Log.w(TAG, "wear push failed ($reason)", it) }
        }
    }

    /** Persist the watch's screen metrics so subsequent pushes know the target aspect. */
    fun setRequestedMetrics(context: Context, widthPx: Int, heightPx: Int, density: Float) {
        // Memory is updated first, so the next push uses these metrics even if the preferences
        // write fails.
        requestedWidth = widthPx; requestedHeight = heightPx; requestedDensity = density
        runCatching {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_SCREEN_WIDTH, widthPx)
                .putInt(KEY_SCREEN_HEIGHT, heightPx)
                .putFloat(KEY_SCREEN_DENSITY, density)
                .apply()
        }.onFailure { Log.d(TAG, "failed to persist watch metrics", it) }
    }

    /**
     * Holds pushMutex for the whole push, so concurrent callers wait and each compares against the
     * signature the previous push stored.
     */
    suspend fun pushNow(context: Context, reason: String, force: Boolean) {
        pushMutex.withLock { push(context, reason, force) }
    }

    private suspend fun push(context: Context, reason: String, force: Boolean) {
        // With no source or a null snapshot, nothing is pushed and the stored signature is left as
        // it was.
        val src = source ?: return
        val snap = src.snapshot() ?: return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val sig = signature(snap)
        // A stored updatedAt of 0 means no push has been saved yet, so the first push always goes
        // through even if the signatures match; a forced push skips this check.
        if (!force && prefs.getLong("updatedAt", 0) != 0L && sig == prefs.getString(KEY_SIGNATURE, "")) {
            Log.d(TAG, "wear snapshot unchanged, skipping ($reason)")
            return
        }
        val req = PutDataMapRequest.create(SNAPSHOT_PATH).apply {
            dataMap.putAll(snap.toDataMap())
            // 下发轮询周期.
            dataMap.putLong(K_SYNC_INTERVAL_MS, syncIntervalMs)
            // The metrics may be zeros if the watch never reported them; they are passed to the
            // timeline provider as they are.
            val (width, height, density) = requestedMetrics(context)
            // 时间线渲染失败时仍推送其余数据.
            runCatching { timelineProvider?.invoke(width, height, density) }.getOrNull()?.let {
                // Exceptions from the provider are swallowed above, so a failed render only drops
                // this key.
                dataMap.putString("timelinePngBase64", it)
            }
            // Marks the data item urgent so the Wearable layer delivers it without batching delay.
            setUrgent()
        }
        // 在 IO 线程等待 putDataItem 完成，最多 PUSH_TIMEOUT_SECONDS 秒.
        withContext(Dispatchers.IO) {
            // Tasks.await blocks, hence the IO context; after 15 seconds it throws, the exception
            // leaves push, and no signature is saved.
            Tasks.await(
                Wearable.getDataClient(context).putDataItem(req.asPutDataRequest()),
                PUSH_TIMEOUT_SECONDS,
                TimeUnit.SECONDS,
            )
        }
        // Written only after a successful put, so a failed or timed-out push is retried on the
        // next request instead of being skipped as unchanged.
        prefs.edit()
            .putString(KEY_SIGNATURE, sig)
            .putLong("updatedAt", snap.updatedAt)
            .apply()
        Log.i(TAG, "wear snapshot pushed ($reason, today=${snap.todayCount}, " +
            "streak=${snap.streakDays}, peak=${snap.peakPercent}, " +
            "active=${snap.active.size}, hasLast=${snap.lastTime > 0})")
    }

    /**
     * Returns the watch screen metrics, falling back to the persisted values
     * (and caching them in memory when all of them are valid).
     */
    private fun requestedMetrics(context: Context): Triple<Int, Int, Float> {
        // Memory values are used only when all three are positive; otherwise preferences are read
        // on every call.
        if (requestedWidth > 0 && requestedHeight > 0 && requestedDensity > 0f) {
            return Triple(requestedWidth, requestedHeight, requestedDensity)
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val width = prefs.getInt(KEY_SCREEN_WIDTH, 0)
        val height = prefs.getInt(KEY_SCREEN_HEIGHT, 0)
        val density = prefs.getFloat(KEY_SCREEN_DENSITY, 0f)
        if (width > 0 && height > 0 && density > 0f) {
            requestedWidth = width
            requestedHeight = height
            requestedDensity = density
        }
        // Persisted values are returned even when invalid, e.g. (0, 0, 0.0) if setRequestedMetrics
        // was never called.
        return Triple(width, height, density)
    }

    /** 内容签名：覆盖手表显示的字段，任一变化都会触发推送. */
    private fun signature(snap: WearSnapshot): String = buildString {
        // Joins the watch-visible fields with '|'. For collections, only the size and the first
        // element's percent are included, or -1 when the list is empty.
        append(snap.lastTime).append('|').append(snap.todayCount).append('|')
        append(snap.streakDays).append('|').append(snap.totalIngestions).append('|')
        append(snap.totalExperiences).append('|')
        append(snap.lastSubstance).append('|').append(snap.lastDose)
        append(snap.lastUnit).append('|').append(snap.lastRoute).append('|')
        append(snap.peakPercent).append('|').append(snap.peakSubstance).append('|')
        append(snap.active.size).append('|').append(snap.active.firstOrNull()?.percent ?: -1)
        append('|').append(snap.recent.size).append('|').append(snap.weekTotal())
        append('|').append(snap.monthTotal).append('|').append(snap.tolerance.size)
        append('|').append(snap.tolerance.firstOrNull()?.percent ?: -1)
        // Including the interval means a setSyncInterval change alone, such as from 60000 to
        // 120000 ms, makes the next push differ and be sent.
        append('|').append(syncIntervalMs)
    }

    /** 推送超时阈值（秒）. */
    private const val PUSH_TIMEOUT_SECONDS = 15L
}

/**
 * 手表版本低于可用版本，且可用版本比上次提示过的版本新时，才提示更新。
 * 任一版本号非正时不提示。
 */
fun shouldOfferWatchUpdate(watchVersion: Long, availableVersion: Long, lastOfferedVersion: Long): Boolean =
    watchVersion > 0L &&
        availableVersion > 0L &&
        watchVersion < availableVersion &&
        availableVersion > lastOfferedVersion
