/*
 * Delivers the phone's own installed APK to paired watches over the Wearable Data Layer, or copies
 * it to cache and offers it through the system share sheet. The explicit install path and the
 * background send path both resolve target nodes (watches advertising the kjournal_watch
 * capability first, any connected node otherwise) and call sendToNode. sendToNode clears leftover
 * chunk items, pings the watch awake, PUTs the file as numbered DataItems under one transfer id,
 * writes an empty terminator item, then polls how many chunk items remain to judge how far the
 * watch has consumed them. Progress is reported through an InstallProgress callback that always
 * runs on the main dispatcher. The last successfully offered version code is kept in private
 * preferences so background sends skip repeats unless forced.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.core.content.FileProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 폰 → 워치 전용 앱(APK) 전달을 담당한다.
 *
 * 폰은 자기 자신의 APK 파일을 Wearable Data Layer 의 청크 DataItem 으로 워치에 보낸다.
 */
object WearApkInstaller {

    /**
     * Preference file and key holding the version code last delivered; send compares it with >= so
     * the same or an older build is not offered again unless forced.
     */
    private const val PREFS = "kjournal_wear_apk"
    private const val KEY_SENT_VERSION = "sent_version"
    /** Data Layer 작업 하나를 기다리는 상한(초). */
    private const val NODE_TIMEOUT_SECONDS = 10L

    // 청크 전송: /kjournal/apk_chunk/{transferId}/{index} 로 청크를 PUT 하고, index == total 인 빈
    // 청크가 마지막 신호다. 진행률은 아직 남아 있는 청크 DataItem 개수로 계산한다.
    private const val APK_MIME = "application/vnd.android.package-archive"
    /**
     * Grace period after a failed attempt without capability, during which installToWatches
     * re-queries the capability every NODE_WAIT_POLL_MS.
     */
    private const val CAPABILITY_RECHECK_MS = 10_000L
    private const val CHUNK_WINDOW = 8
    /**
     * Default wait for the watch to consume every chunk when the caller passes no positive
     * timeout; 300,000 ms is five minutes.
     */
    private const val CONFIRM_CONSUMED_TIMEOUT_MS = 300_000L
    /**
     * Shorter consumption wait used when no watch advertised the capability; if nothing at all is
     * consumed in this window, sendToNode throws ReceiverMissingFailure.
     */
    private const val FALLBACK_CONFIRM_TIMEOUT_MS = 20_000L
    /**
     * awaitInstallTargets keeps polling for up to NODE_WAIT_MS, sleeping NODE_WAIT_POLL_MS between
     * rounds, so about ten re-queries follow the first.
     */
    private const val NODE_WAIT_MS = 20_000L
    private const val NODE_WAIT_POLL_MS = 2_000L
    /**
     * Bound on the wake step in sendToNode; running past it is tolerated and the transfer
     * continues.
     */
    private const val OPEN_TIMEOUT_MS = 30_000L
    /**
     * Bound on the whole target search in installToWatches; it exceeds NODE_WAIT_MS because each
     * node query may itself block for up to NODE_TIMEOUT_SECONDS.
     */
    private const val CONNECT_TIMEOUT_MS = 60_000L
    /**
     * Sleep between remaining-chunk queries in awaitAllChunksConsumed.
     */
    private const val PROGRESS_POLL_INTERVAL_MS = 700L
    private const val TAG = "KJournalWear"
    /**
     * Covers only the loop that PUTs data chunks, not the terminator PUT or the consumption wait.
     */
    private const val TRANSFER_TIMEOUT_MS = 600_000L
    /**
     * Pause after the wake pings so the watch receiver can start before chunks arrive.
     */
    private const val WAKE_SETTLE_MS = 2_500L

    /**
     * SupervisorJob keeps one failed background send from cancelling others launched later through
     * requestSend; work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Lets only one sendToNode run at a time, so one transfer's chunk items are never cleared by another. */
    private val sendMutex = Mutex()

    sealed interface ExportStatus {
        /** 공유 시트를 띄웠다. */
        data object Shared : ExportStatus
        /** 폰 자신의 APK 파일을 찾을 수 없다. */
        data object ApkUnavailable : ExportStatus
        // reason is a user-facing message or a raw exception message, which can be null.
        data class Failed(val reason: String?) : ExportStatus
    }

    /**
     * Result of installToWatches; Sent carries how many watches were counted as reached, which
     * after the capability grace path is the number of capable nodes found.
     */
    sealed interface InstallStatus {
        /**
         * watches counts nodes where sendToNode returned normally, or capable nodes seen during
         * the grace period.
         */
        data class Sent(val watches: Int) : InstallStatus
        data object NoWatchConnected : InstallStatus
        /**
         * Reported when no node advertised the capability or any watch consumed none of the
         * chunks.
         */
        data object WatchAppMissing : InstallStatus
        data object ApkUnavailable : InstallStatus
        data class Failed(val reason: String?) : InstallStatus
    }

    /**
     * Emitted in the order CONNECTING, OPENING_CHANNEL, TRANSFERRING, FINALIZING; TRANSFERRING is
     * also reused while waiting for the watch to consume chunks.
     */
    enum class InstallStage {
        CONNECTING,
        OPENING_CHANNEL,
        TRANSFERRING,
        FINALIZING,
    }

    /**
     * percent stays within 0..100 for every value produced here.
     */
    data class InstallProgress(val stage: InstallStage, val percent: Int)

    /**
     * reason is a user-facing message; installToWatches prefers it over the raw exception message
     * when recording the last failure.
     */
    open class SendFailure(val reason: String) : Exception(reason)

    /** 워치가 청크를 하나도 소비하지 않아 수신 앱이 없는 것으로 보이는 경우. */
    class ReceiverMissingFailure(reason: String) : SendFailure(reason)

    /**
     * 워치용 APK(폰 자신의 APK)를 공유 시트로 내보낸다.
     */
    suspend fun shareWatchApk(context: Context): ExportStatus {
        /**
         * File copying and the provider lookup use the application context, while the caller's
         * original context launches the chooser.
         */
        val appCtx = context.applicationContext ?: context
        val apk = ownApkFile(appCtx)
        if (apk == null || !apk.isFile) {
            Log.w(TAG, "cannot resolve own apk for watch export")
            return ExportStatus.ApkUnavailable
        }
        /**
         * Copies the APK into cache/wear_apk under a versioned name, overwriting an earlier
         * export; any I/O error becomes null and maps to Failed.
         */
        val out = withContext(Dispatchers.IO) {
            runCatching {
                val dir = File(appCtx.cacheDir, "wear_apk").apply { mkdirs() }
                apk.copyTo(File(dir, exportFileName(appCtx)), overwrite = true)
            }.getOrNull()
        } ?: return ExportStatus.Failed("APK 파일을 내보낼 수 없습니다")
        val uri = try {
            // Needs a FileProvider registered under this authority whose paths cover the wear_apk
            // cache directory; otherwise getUriForFile throws and the export fails.
            FileProvider.getUriForFile(appCtx, "${appCtx.packageName}.ota.provider", out)
        } catch (t: Throwable) {
            Log.w(TAG, "failed to build share uri for wear apk", t)
            return ExportStatus.Failed("공유 URI를 만들 수 없습니다")
        }
        val share = Intent(Intent.ACTION_SEND).apply {
            type = APK_MIME
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "KJournal 워치용 APK")
            // The read grant lets whichever app the user picks open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(share, "워치로 전달할 APK 보내기").apply {
            // NEW_TASK allows starting the chooser from a context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(chooser)
            Log.i(TAG, "wear apk exported and share chooser launched: ${out.name}")
            ExportStatus.Shared
        } catch (t: Throwable) {
            Log.w(TAG, "failed to launch share chooser for wear apk", t)
            ExportStatus.Failed(t.message)
        }
    }

    /**
     * 연결된 워치들에 자기 APK(전용 앱)를 강제로 전달한다.
     *
     * capability 워치가 있으면 노드당 최대 3회 시도하고, 없으면 연결된 노드에 한 번씩만 짧게 시도한
     * 뒤 capability 가 뒤늦게 나타나는지 잠시 기다린다.
     */
    suspend fun installToWatches(
        context: Context,
        onProgress: (InstallProgress) -> Unit = {},
    ): InstallStatus {
        val appCtx = context.applicationContext ?: context
        val version = ownVersionCode(appCtx)
        val apk = ownApkFile(appCtx)
        // A version code of 0 or less means the package lookup failed.
        if (version <= 0 || apk == null || !apk.isFile) {
            Log.w(TAG, "cannot resolve own apk for explicit wear install")
            return InstallStatus.ApkUnavailable
        }
        Log.i(TAG, "explicit wear install start: pkg=${appCtx.packageName} v=$version apk=${apk.length()}B")
        notifyProgress(onProgress, InstallProgress(InstallStage.CONNECTING, 0))
        // Waits up to CONNECT_TIMEOUT_MS for targets; on timeout withStageTimeout throws
        // SendFailure to the caller instead of returning an InstallStatus.
        val (capableNodes, connectedNodes, candidates) =
            withStageTimeout("워치 연결 확인", CONNECT_TIMEOUT_MS) { awaitInstallTargets(appCtx) }
        if (candidates.isEmpty()) {
            Log.i(TAG, "explicit wear install: no connected node (capable=${capableNodes.size} connected=${connectedNodes.size})")
            return InstallStatus.NoWatchConnected
        }
        Log.i(TAG, "explicit wear install targets: ${describeNodes(candidates)}")
        // Whether any watch advertised the capability decides both the attempt count per node and
        // how long the watch gets to consume chunks.
        val capabilityKnown = capableNodes.isNotEmpty()
        if (!capabilityKnown) {
            Log.i(TAG, "explicit wear install: capability missing, bounded attempt on ${candidates.size} node(s)")
        }
        // capability 가 없으면 청크 소비를 짧게만 기다린다(0 이면 기본 상한).
        val completionTimeoutMs = if (capabilityKnown) 0L else FALLBACK_CONFIRM_TIMEOUT_MS
        // With the capability each node gets up to 3 attempts and the five-minute consumption
        // wait; without it each connected node gets a single attempt with a 20 s wait.
        val sendTargets = candidates
        var sent = 0
        var lastFailure: String? = null
        var receiverMissingDetected = false
        for (node in sendTargets) {
            var attempt = 0
            var sentThisNode = false
            val maxAttempts = if (capabilityKnown) 3 else 1
            while (attempt < maxAttempts && !sentThisNode) {
                attempt += 1
                try {
                    sendToNode(
                        appCtx,
                        node.id,
                        version,
                        force = true,
                        onProgress = onProgress,
                        completionTimeoutMs = completionTimeoutMs,
                    )
                    sentThisNode = true
                    sent++
                    Log.i(TAG, "wear apk v$version sent to ${node.displayName} (explicit, attempt=$attempt)")
                } catch (t: Throwable) {
                    // Any node reporting that it consumed nothing makes the final result
                    // WatchAppMissing rather than Failed.
                    if (t is ReceiverMissingFailure) receiverMissingDetected = true
                    // Only the most recent failure reason is kept, so with several nodes the
                    // reported reason is from the last failing attempt.
                    lastFailure = (t as? SendFailure)?.reason ?: t.message
                    Log.w(TAG, "explicit wear apk send to ${node.displayName} failed (attempt=$attempt): $lastFailure", t)
                }
            }
        }
        // One successful node is enough to record the version and report Sent.
        if (sent > 0) {
            appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putLong(KEY_SENT_VERSION, version).apply()
            return InstallStatus.Sent(sent)
        }
        // capability 가 없던 경우엔 전송 시도로 깨어난 워치의 capability 가 나타나는지 잠시 기다린다.
        val attemptGrace = if (!capabilityKnown) CAPABILITY_RECHECK_MS else 0L
        // Only the capability-less path waits; the send attempt may have woken the watch app so it
        // now advertises the capability.
        if (attemptGrace > 0) {
            val retryDeadline = SystemClock.elapsedRealtime() + attemptGrace
            // requireNearby = false queries with FILTER_ALL and skips the isNearby filter, so a
            // capable node that is not currently reachable still counts.
            var retryNodes = capableWatchNodes(appCtx, requireNearby = false)
            while (retryNodes.isEmpty() && SystemClock.elapsedRealtime() < retryDeadline) {
                delay(NODE_WAIT_POLL_MS)
                retryNodes = capableWatchNodes(appCtx, requireNearby = false)
            }
            if (retryNodes.isNotEmpty()) {
                // The capability appearing is taken as success even though no chunk consumption
                // was confirmed.
                Log.i(TAG, "explicit wear install: capability appeared after wake (${describeNodes(retryNodes)}) → treated as sent")
                appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit().putLong(KEY_SENT_VERSION, version).apply()
                return InstallStatus.Sent(retryNodes.size)
            }
        }
        // Without capability, or when a watch consumed nothing, the watch app is assumed absent;
        // otherwise the last send error is reported.
        if (!capabilityKnown || receiverMissingDetected) {
            return InstallStatus.WatchAppMissing
        }
        return InstallStatus.Failed(lastFailure)
    }

    /** 백그라운드에서 APK 제안 전송을 시작한다. */
    fun requestSend(context: Context, reason: String, force: Boolean = false) {
        val appCtx = context.applicationContext ?: context
        // Returns at once; the send runs in the shared scope and its outcome is only logged.
        scope.launch { com.cybenex.kjournal.wear.requestSend(appCtx, reason, force) }
    }

    /**
     * Same as requestSend but suspends until the send has finished.
     */
    suspend fun sendNow(context: Context, reason: String, force: Boolean) {
        send(context.applicationContext ?: context, reason, force)
    }

    /** 아직 이 버전을 보낸 적이 없으면(또는 [force]) 워치 노드들에 APK 를 보낸다. */
    internal suspend fun send(context: Context, reason: String, force: Boolean) {
        val version = ownVersionCode(context)
        if (version <= 0L) {
            Log.d(TAG, "cannot resolve own versionCode, skipping wear apk offer")
            return
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Example: stored 12 and current 12 skips; current 13 proceeds; force always proceeds.
        if (!force && prefs.getLong(KEY_SENT_VERSION, 0L) >= version) {
            Log.d(TAG, "wear apk v$version already offered, skipping ($reason)")
            return
        }
        // Unlike installToWatches this queries once, with no waiting for nodes to appear.
        val nodes = watchNodes(context)
        if (nodes.isEmpty()) {
            Log.d(TAG, "no connected wear node, skipping wear apk offer")
            return
        }
        var anySent = false
        for (node in nodes) {
            // Each node's failure is logged and the loop moves on; no progress callback is passed
            // and the default five-minute consumption wait applies.
            runCatching { sendToNode(context, node.id, version, force) }
                .onSuccess {
                    anySent = true
                    Log.i(TAG, "wear apk v$version sent to ${node.displayName}")
                }
                .onFailure { Log.w(TAG, "wear apk send to ${node.displayName} failed", it) }
        }
        if (anySent) {
            prefs.edit().putLong(KEY_SENT_VERSION, version).apply()
            Log.i(TAG, "wear apk v$version offered ($reason, nodes=${nodes.size})")
        }
    }

    /**
     * 한 노드에 APK 를 청크로 보내고, 워치가 청크를 소비할 때까지 기다린다.
     *
     * @param completionTimeoutMs 청크 소비를 기다리는 ms. 0 이하면 [CONFIRM_CONSUMED_TIMEOUT_MS].
     *  양수인데 하나도 소비되지 않으면 [ReceiverMissingFailure] 를 던진다.
     */
    private suspend fun sendToNode(
        context: Context,
        nodeId: String,
        versionCode: Long,
        force: Boolean,
        onProgress: (InstallProgress) -> Unit = {},
        completionTimeoutMs: Long = 0L,
    ) = sendMutex.withLock {
        val apk = ownApkFile(context)
        if (apk == null || !apk.isFile) {
            Log.w(TAG, "own apk file unavailable, cannot send")
            throw SendFailure("설치 파일을 읽을 수 없습니다")
        }
        // An empty file would produce zero chunks, so it is rejected before anything is sent.
        val length = apk.length()
        if (length <= 0L) {
            throw SendFailure("설치 파일이 비어 있습니다")
        }
        val client = Wearable.getDataClient(context)
        // Chunk size in bytes; totalChunks rounds up. Example: 150,000 bytes gives (150,000 +
        // 61,439) / 61,440 = 3 chunks of 61,440, 61,440 and 27,120 bytes.
        val chunkSize = WearApkProtocol.APK_CHUNK_BYTES.toLong()
        val totalChunks = ((length + chunkSize - 1L) / chunkSize).toInt()
        // Every item of this send lives under this id, which is how remainingDataChunks counts
        // only this transfer's chunks.
        val transferId = WearApkProtocol.transferId(versionCode, System.currentTimeMillis())
        Log.i(
            TAG,
            "sendToNode(chunk) pkg=${context.packageName} node=$nodeId v=$versionCode force=$force bytes=$length" +
                " chunks=$totalChunks transfer=$transferId",
        )
        // The prefix delete removes chunk items from all earlier transfers before new ones are
        // written.
        cleanupStaleChunks(client)
        notifyProgress(onProgress, InstallProgress(InstallStage.OPENING_CHANNEL, 0))
        // The wake result is ignored; a timeout yields null and the transfer still starts.
        withStageTimeoutOrNull("워치 연결", OPEN_TIMEOUT_MS) { wakeWatchReceiver(context, nodeId) }
        notifyProgress(onProgress, InstallProgress(InstallStage.TRANSFERRING, 0))
        val sentBytes = Ref.LongRef()
        // If the chunk loop exceeds TRANSFER_TIMEOUT_MS, the timeout exception leaves sendToNode
        // as a failure for this attempt.
        withTimeout(TRANSFER_TIMEOUT_MS) {
            sendToNodeOnIo(apk, totalChunks, sentBytes, nodeId, Ref.LongRef(), client, transferId, Ref.IntRef(), onProgress, versionCode, force)
        }
        Log.i(TAG, "chunk data complete to $nodeId: ${sentBytes.element}/$length bytes")
        // index == total 인 빈 청크가 전송 완료 신호다.
        putChunk(client, transferId, totalChunks, totalChunks, versionCode, force, ByteArray(0))
        // A non-positive completionTimeoutMs falls back to the five-minute default.
        val consumeTimeoutMs = if (completionTimeoutMs > 0L) completionTimeoutMs else CONFIRM_CONSUMED_TIMEOUT_MS
        val consumed = awaitAllChunksConsumed(client, transferId, totalChunks, consumeTimeoutMs, onProgress)
        if (consumed < totalChunks) {
            Log.w(
                TAG,
                "chunks to $nodeId consumed ${if (consumed < 0) "?" else consumed}/$totalChunks within ${consumeTimeoutMs}ms",
            )
            // Only a caller-supplied timeout with zero chunks consumed throws; partial
            // consumption, or -1 from never getting a count, returns normally after the warning.
            if (completionTimeoutMs > 0L && consumed == 0) {
                throw ReceiverMissingFailure(
                    "워치가 전송을 받지 않았습니다(워치에 KJournal이 없거나 실행된 적이 없음). 워치에서 KJournal을 한 번 실행한 뒤 다시 시도하거나, `워치에 ADB로 설치`로 최초 설치하세요.",
                )
            }
        }
        // Both TRANSFERRING and FINALIZING at 100 are emitted, leaving the last callback at
        // FINALIZING 100.
        notifyProgress(onProgress, InstallProgress(InstallStage.TRANSFERRING, 100))
        notifyProgress(onProgress, InstallProgress(InstallStage.FINALIZING, 100))
    }

    /**
     * 남은 청크 수를 폴링해 소비된 청크 수를 반환한다. 모두 소비되면 [total], 시간이 다 되면 마지막으로
     * 확인한 소비 수(확인 못 했으면 -1).
     */
    private suspend fun awaitAllChunksConsumed(
        client: DataClient,
        transferId: Long,
        total: Int,
        timeoutMs: Long,
        onProgress: (InstallProgress) -> Unit,
    ): Int {
        // Returns total once nothing remains, otherwise the last observed count at the deadline,
        // or -1 if every query failed.
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        var consumed = -1
        var lastPercent = -1
        while (true) {
            // A deleted chunk item is counted as consumed, so progress is total minus the items
            // still present.
            val remaining = remainingDataChunks(client, transferId, total)
            if (remaining >= 0) {
                // Example: total 3 with 1 remaining gives consumed 2 and 2 × 100 / 3 = 66 percent.
                consumed = (total - remaining).coerceIn(0, total)
                val percent = if (total <= 0) 100 else consumed * 100 / total
                if (percent != lastPercent) {
                    lastPercent = percent
                    notifyProgress(onProgress, InstallProgress(InstallStage.TRANSFERRING, percent))
                }
                if (consumed >= total) return total
            }
            // The deadline is checked only after a query, so at least one query always runs.
            if (SystemClock.elapsedRealtime() >= deadline) return consumed
            delay(PROGRESS_POLL_INTERVAL_MS)
        }
    }

    /** capability 노드, (capability 가 없을 때) 연결 노드, 실제 대상 노드를 최대 [NODE_WAIT_MS] 동안 기다린다. */
    private suspend fun awaitInstallTargets(context: Context): Triple<List<Node>, List<Node>, List<Node>> {
        // Connected nodes are queried only when no capable node exists, so targets are capable
        // nodes whenever any are found.
        var capable = capableWatchNodes(context)
        var connected = if (capable.isEmpty()) connectedWatchNodes(context) else emptyList()
        var targets = capable.ifEmpty { connected }
        val deadline = SystemClock.elapsedRealtime() + NODE_WAIT_MS
        while (targets.isEmpty() && SystemClock.elapsedRealtime() < deadline) {
            delay(NODE_WAIT_POLL_MS)
            capable = capableWatchNodes(context)
            connected = if (capable.isEmpty()) connectedWatchNodes(context) else emptyList()
            targets = capable.ifEmpty { connected }
        }
        return Triple(capable, connected, targets)
    }

    /**
     * Capable reachable nodes first, else every connected node, in a single pass.
     */
    private suspend fun watchNodes(context: Context): List<Node> {
        val capable = capableWatchNodes(context)
        if (capable.isNotEmpty()) return capable
        return connectedWatchNodes(context)
    }

    /**
     * With requireNearby the query uses FILTER_REACHABLE and then keeps only nodes with isNearby
     * set.
     */
    private suspend fun capableWatchNodes(context: Context, requireNearby: Boolean = true): List<Node> {
        val result = runCatchingCancellable {
            withContext(Dispatchers.IO) {
                Tasks.await(
                    Wearable.getCapabilityClient(context).getCapability(
                        "kjournal_watch",
                        if (requireNearby) CapabilityClient.FILTER_REACHABLE else CapabilityClient.FILTER_ALL,
                    ),
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                )
            }
        }
        result.exceptionOrNull()?.let { Log.w(TAG, "capability 'kjournal_watch' query failed", it) }
        // A failed or timed-out query is logged and yields an empty list, which callers treat as
        // no watch.
        val all: List<Node> = result.getOrNull()?.nodes?.toList() ?: emptyList()
        val nearby = all.filter { it.isNearby }
        Log.i(
            TAG,
            "capability 'kjournal_watch' pkg=${context.packageName} requireNearby=$requireNearby: all=" +
                describeNodes(all) + " nearby=" + describeNodes(nearby),
        )
        return if (requireNearby) nearby else all
    }

    private suspend fun connectedWatchNodes(context: Context): List<Node> {
        val result = runCatchingCancellable {
            withContext(Dispatchers.IO) {
                // Tasks.await blocks the thread, hence the IO dispatcher and the
                // NODE_TIMEOUT_SECONDS bound.
                Tasks.await(Wearable.getNodeClient(context).connectedNodes, NODE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            }
        }
        result.exceptionOrNull()?.let { Log.w(TAG, "connectedNodes query failed", it) }
        val nodes: List<Node> = (result.getOrNull() ?: emptyList()).toList()
        Log.i(TAG, "connectedNodes pkg=${context.packageName}: ${describeNodes(nodes)}")
        return nodes
    }

    /** 이전 전송이 남긴 청크 DataItem 을 지운다. 실패는 무시한다. */
    private suspend fun cleanupStaleChunks(client: DataClient) {
        // Failures here are logged at debug level and never stop the transfer.
        runCatchingCancellable {
            withContext(Dispatchers.IO) {
                Tasks.await(
                    client.deleteDataItems(Uri.parse("wear://*/kjournal/apk_chunk/"), DataClient.FILTER_PREFIX),
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                )
            }
            // Returning Unit keeps the Result type independent of the delete count.
            Unit
        }.exceptionOrNull()?.let { Log.d(TAG, "stale chunk cleanup failed (ignored)", it) }
    }

    /** 아직 남은 데이터 청크(index < total) 개수. 조회 실패는 -1. */
    internal suspend fun remainingDataChunks(client: DataClient, transferId: Long, total: Int): Int {
        // The trailing slash keeps prefix matching from catching transfer ids that merely start
        // with the same digits.
        val prefix = "/kjournal/apk_chunk/$transferId/"
        return runCatchingCancellable {
            withContext(Dispatchers.IO) {
                val buffer = Tasks.await(
                    client.getDataItems(Uri.parse("wear://*$prefix"), DataClient.FILTER_PREFIX),
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                )
                // The DataItemBuffer is released in finally so it is freed even if counting
                // throws.
                try {
                    (0 until buffer.count).count { i ->
                        val index = buffer[i].uri.lastPathSegment?.toIntOrNull()
                        index != null && index < total
                    }
                } finally {
                    buffer.release()
                }
            }
        }.getOrDefault(-1)
    }

    /**
     * A PUT failure or timeout propagates from awaitTask and fails the current node attempt.
     */
    private suspend fun putChunk(
        client: DataClient,
        transferId: Long,
        index: Int,
        total: Int,
        versionCode: Long,
        force: Boolean,
        data: ByteArray,
    ) {
        awaitTask("청크 전송", NODE_TIMEOUT_SECONDS) {
            client.putDataItem(chunkRequest(transferId, index, total, versionCode, force, data))
        }
    }

    internal fun chunkRequest(
        transferId: Long,
        index: Int,
        total: Int,
        versionCode: Long,
        force: Boolean,
        data: ByteArray,
    ): PutDataRequest {
        // These key names form the record the watch side reads from each chunk item.
        val map = DataMap().apply {
            putLong("transferId", transferId)
            putInt("index", index)
            putInt("total", total)
            putLong("versionCode", versionCode)
            putBoolean("force", force)
            putByteArray("data", data)
        }
        // The item path is built by WearApkProtocol.chunkPath from the transfer id and index.
        return PutDataRequest.create(WearApkProtocol.chunkPath(transferId, index)).setData(map.toByteArray())
    }

    /** 버퍼가 찰 때까지 또는 스트림 끝까지 읽고, 읽은 바이트 수를 반환한다. */
    internal fun readChunk(input: InputStream, buffer: ByteArray): Int {
        var filled = 0
        while (filled < buffer.size) {
            // InputStream.read can return fewer bytes than requested, so the loop keeps reading
            // until the buffer is full or -1 signals end of stream.
            val read = input.read(buffer, filled, buffer.size - filled)
            if (read < 0) break
            filled += read
        }
        return filled
    }

    /** 워치 수신 앱을 데이터/메시지 두 경로로 깨운 뒤 잠시 기다린다. 실패는 무시한다. */
    private suspend fun wakeWatchReceiver(context: Context, nodeId: String) {
        runCatchingCancellable {
            // Urgent delivery asks the Data Layer to sync this item without the usual batching
            // delay.
            val request = PutDataRequest.create("/kjournal/wake").setData(byteArrayOf(1)).setUrgent()
            awaitTask("수신 앱 깨우기", NODE_TIMEOUT_SECONDS) {
                Wearable.getDataClient(context).putDataItem(request)
            }
            Log.i(TAG, "wake ping (data) sent to $nodeId")
        }.exceptionOrNull()?.let { Log.w(TAG, "wake ping (data) to $nodeId failed (ignored)", it) }
        // The message path is tried independently, so a failed data ping does not prevent the
        // message ping.
        runCatchingCancellable {
            awaitTask("수신 앱 깨우기(메시지)", NODE_TIMEOUT_SECONDS) {
                Wearable.getMessageClient(context).sendMessage(nodeId, "/kjournal/wake", byteArrayOf(1))
            }
            Log.i(TAG, "wake ping (message) sent to $nodeId")
        }.exceptionOrNull()?.let { Log.w(TAG, "wake ping (message) to $nodeId failed (ignored)", it) }
        delay(WAKE_SETTLE_MS)
    }

    /**
     * Tasks.await blocks, so the wait runs on the IO dispatcher; timeouts or task failures surface
     * as a SendFailure that names [label].
     */
    internal suspend fun <T> awaitTask(label: String, timeoutSeconds: Long, task: () -> Task<T>): T =
        withContext(Dispatchers.IO) {
            com.cybenex.kjournal.wear.awaitTask(task, timeoutSeconds, label)
        }

    /**
     * Converts a coroutine timeout into SendFailure carrying the stage name, so callers see a
     * readable reason.
     */
    private suspend fun <T> withStageTimeout(stage: String, timeoutMs: Long, block: suspend () -> T): T =
        try {
            withTimeout(timeoutMs) { block() }
        } catch (e: TimeoutCancellationException) {
            throw SendFailure("$stage 시간 초과(워치 응답 없음)")
        }

    private suspend fun <T> withStageTimeoutOrNull(stage: String, timeoutMs: Long, block: suspend () -> T): T? =
        try {
            // withTimeoutOrNull already returns null when its own deadline passes.
            withTimeoutOrNull(timeoutMs) { block() }
        } catch (e: TimeoutCancellationException) {
            Log.w(TAG, "$stage 시간 초과(무시하고 계속)")
            null
        }

    /** 취소는 그대로 전파하고 나머지 예외만 실패로 감싼다. */
    private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }

    internal suspend fun notifyProgress(
        onProgress: (InstallProgress) -> Unit,
        progress: InstallProgress,
    ) {
        // The callback runs on the main dispatcher, and any exception it throws is swallowed so UI
        // errors cannot abort a transfer.
        runCatchingCancellable {
            withContext(Dispatchers.Main.immediate) {
                onProgress(progress)
            }
        }
    }

    /**
     * Maps a Data Layer error to a short user-facing message, with a special message when the
     * Wearable API is not connected.
     */
    internal fun describe(t: Throwable): String = when (t) {
        is ApiException ->
            if (t.statusCode == CommonStatusCodes.API_NOT_CONNECTED) {
                "워치 연결을 사용할 수 없습니다"
            } else {
                t.message ?: "API 오류 ${t.statusCode}"
            }
        is TimeoutException -> "시간 초과"
        else -> t.message ?: t.javaClass.simpleName
    }

    /**
     * Formats nodes as id('name',nearby=flag) for the log lines.
     */
    private fun describeNodes(nodes: Collection<Node>): String {
        if (nodes.isEmpty()) return "[]"
        return nodes.joinToString(prefix = "[", postfix = "]") {
            "${it.id}('${it.displayName}',nearby=${it.isNearby})"
        }
    }

    private fun ownApkFile(context: Context): File? {
        // sourceDir is the path of the installed base APK; null application info yields null.
        val sourceDir = context.applicationInfo?.sourceDir ?: return null
        return File(sourceDir)
    }

    /**
     * 폰 자신의 versionCode. 조회에 실패하면 0.
     */
    private fun ownVersionCode(context: Context): Long =
        runCatching {
            // longVersionCode needs no API-level branch here; any lookup exception yields 0, which
            // callers treat as unavailable.
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        }.getOrDefault(0L)

    /**
     * A missing or blank version name falls back to "watch".
     */
    private fun ownVersionName(context: Context): String =
        runCatching {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty().ifBlank { "watch" }

    /**
     * 폰 앱 버전을 명시한 파일명. 버전 문자열에서 파일명에 안전하지 않은 글자는 `_` 로 치환한다.
     */
    private fun exportFileName(context: Context): String {
        // Example: "1.2.3 (beta)" becomes "1.2.3__beta_", giving KJournal-watch-1.2.3__beta_.apk.
        val version = ownVersionName(context).replace(Regex("[^A-Za-z0-9._-]"), "_")
        return "KJournal-watch-$version.apk"
    }

    /**
     * Negative sentBytes counts as 0 and the result is clamped to 0..100; a non-positive total
     * returns 0.
     */
    internal fun transferPercent(sentBytes: Long, totalBytes: Long): Int {
        if (totalBytes <= 0L) return 0
        return (sentBytes.coerceAtLeast(0L) * 100L / totalBytes).toInt().coerceIn(0, 100)
    }
}
