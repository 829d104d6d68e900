package com.cybenex.kjournal.wear

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 워치페이스 APK 와 토큰을 호스팅 사이트에서 내려받아 Data Layer DataItem 으로 워치에 보내고,
 * 워치가 게시하는 설치 결과(`/kjournal/watchface/result`)를 기다린다.
 */
object WearWatchFacePusher {

    private const val TAG = "KJournalWear"

    /** 워치페이스 에셋(`<slug>.apk`, `<slug>.token.txt`)의 베이스 URL. The system property `kjournal.watchface.base` points it elsewhere. */
    private val WATCH_FACE_BASE_URL get() = System.getProperty("kjournal.watchface.base")?.takeIf { it.isNotBlank() } ?: "https://downloads.example/watchface"
    private const val WATCH_FACE_NAME = "kjournal"

    /** [push] 의 최종 결과. */
    sealed interface PushStatus {
        /** APK 또는 토큰을 내려받지 못함. */
        data object ApkUnavailable : PushStatus
        /** 전송은 했지만 제한 시간 안에 워치의 설치 결과를 받지 못함. */
        data object Sent : PushStatus
        /** 연결된 워치가 없음. */
        data object NoWatchConnected : PushStatus
        /** 전송 또는 설치 실패. */
        data class Failed(val reason: String?) : PushStatus
        /** 워치가 설치 성공을 알림. */
        data class Installed(val message: String) : PushStatus
    }

    /** [push] 진행 단계. */
    sealed interface Progress {
        /** 호스팅 사이트에서 APK 를 받는 중. [percent] = 0..100. */
        data class Downloading(val percent: Int) : Progress
        /** 전송 후 워치의 설치 결과를 기다리는 중. [elapsedSeconds] = 대기 경과 초. */
        data class Installing(val elapsedSeconds: Int) : Progress
        /** 워치로 전송 중. */
        data object Sending : Progress
    }

    /** 설치 결과를 기다리는 최대 시간. */
    private const val RESULT_TIMEOUT_MS = 120_000L
    private const val RESULT_POLL_MS = 500L

    /** 연결 노드가 잠시 비어 있을 수 있어 일정 시간 다시 조회한다. */
    private const val NODE_WAIT_MS = 20_000L
    private const val NODE_WAIT_POLL_MS = 2_000L

    /** Data Layer Task 대기 타임아웃(초). */
    private const val NODE_TIMEOUT_SECONDS = 10L

    /**
     * [context] 패키지명에 맞는 워치페이스를 내려받아 연결된 워치에 보내고 설치 결과를 기다린다.
     */
    suspend fun push(
        context: Context,
        onProgress: (Progress) -> Unit = {},
    ): PushStatus {
        val ctx = context.applicationContext ?: context
        // Example: "a.b.beta" gives "beta", and any unmatched suffix gives "stable".
        val slug = assetSlug(ctx.packageName)
        val apk = fetchRemote("$slug.apk") { percent ->
            onProgress(Progress.Downloading(percent))
        } ?: return PushStatus.ApkUnavailable.also {
            Log.w(TAG, "watch face apk download failed: $slug.apk")
        }
        // A missing or blank token is treated like a missing APK. The return inside ifEmpty exits
        // push itself.
        val token = fetchRemote("$slug.token.txt")
            ?.let { String(it).trim() }
            .orEmpty()
            .ifEmpty {
                Log.w(TAG, "watch face token download failed: $slug.token.txt")
                return PushStatus.ApkUnavailable
            }
        // Example: "a.b.debug" gives "a.b.debug.watchfacepush.kjournal".
        val watchFacePackage = "${ctx.packageName}.watchfacepush.$WATCH_FACE_NAME"

        val nodes = awaitWatchNodes(ctx)
        if (nodes.isEmpty()) return PushStatus.NoWatchConnected
        onProgress(Progress.Sending)
        // Clear any result left by an earlier push first, so a stale result is never read as the
        // outcome of this send.
        deleteResult(ctx)
        var sentAny = false
        var sendError: String? = null
        for (node in nodes) {
            try {
                sendToNode(ctx, node.id, watchFacePackage, ctx.packageName, token, apk)
                sentAny = true
                Log.i(TAG, "watch face '$watchFacePackage' sent to ${node.displayName} (${apk.size}B)")
            } catch (t: Throwable) {
                // Falls back to the exception class name when there is no message.
                sendError = t.message ?: t.javaClass.simpleName
                Log.w(TAG, "watch face send to ${node.displayName} failed", t)
            }
        }
        // Failed only when every node threw. One successful send is enough to wait for a result,
        // and sendError keeps only the last failure.
        if (!sentAny) return PushStatus.Failed(sendError)
        val result = awaitResult(ctx) { elapsed ->
            onProgress(Progress.Installing(elapsed))
        }
        Log.i(
            TAG,
            "watch face result: " +
                (result?.let { "ok=${it.first} msg=${it.second}" }
                    ?: "none(시간 초과 — 워치 설치 결과 미수신)"),
        )
        return when (result) {
            // No result within the timeout means the APK was sent but the install is unconfirmed.
            null -> PushStatus.Sent
            else -> (if (result.first) PushStatus.Installed(result.second) else PushStatus.Failed(result.second))
        }
    }

    /** 노드가 나올 때까지 일정 시간 동안 다시 조회한다. */
    private suspend fun awaitWatchNodes(context: Context): List<Node> {
        var nodes = watchNodes(context)
        // The deadline starts after the first query, so there are at most about ten retries. Each
        // query can block for up to 10 s per call, so the real wait can exceed 20 s.
        val deadline = SystemClock.elapsedRealtime() + NODE_WAIT_MS
        while (nodes.isEmpty() && SystemClock.elapsedRealtime() < deadline) {
            delay(NODE_WAIT_POLL_MS)
            nodes = watchNodes(context)
        }
        return nodes
    }

    /** 호스팅 사이트에서 [name] 을 받는다. 실패 시 null. */
    private suspend fun fetchRemote(
        name: String,
        onProgress: ((percent: Int) -> Unit)? = null,
    ): ByteArray? = withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL("$WATCH_FACE_BASE_URL/$name").openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.instanceFollowRedirects = true
            try {
                val responseCode = connection.responseCode
                // A non-2xx code throws here. runCatching turns that into null, and push returns
                // ApkUnavailable.
                check(responseCode in 200..299) { "HTTP ${connection.responseCode} for $name" }
                // This is -1 when the server sends no length, and then no progress is reported.
                val total = connection.contentLengthLong
                val out = ByteArrayOutputStream()
                connection.inputStream.use { input ->
                    val buffer = ByteArray(16 * 1024)
                    var received = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        received += read
                        // 전체 길이를 알 때만 진행률을 알린다.
                        if (total > 0 && onProgress != null) {
                            // Example: 8,192 of 65,536 bytes gives 12. coerceIn caps progress if
                            // more bytes arrive than the declared length.
                            onProgress((100 * received / total).toInt().coerceIn(0, 100))
                        }
                    }
                }
                out.toByteArray()
            } finally {
                connection.disconnect()
            }
        }.getOrNull()
    }

    /**
     * apk 와 토큰을 `/kjournal/watchface/install` DataItem 으로 게시한다.
     * 게시 실패는 예외로 던진다.
     */
    private suspend fun sendToNode(
        context: Context,
        nodeId: String,
        watchFacePackage: String,
        clientPackage: String,
        token: String,
        apk: ByteArray,
    ) = withContext(Dispatchers.IO) {
        val map = DataMap().apply {
            putByteArray("apk", apk)
            putString("token", token)
            putString("watchFacePackage", watchFacePackage)
            putString("clientPackage", clientPackage)
            // The timestamp changes on every push, so the item's data differs even when the APK
            // and token are unchanged.
            putLong("updatedAt", System.currentTimeMillis())
        }
        val request = PutDataRequest.create("/kjournal/watchface/install").apply {
            setData(map.toByteArray())
            setUrgent()
        }
        // The task is awaited, so a failure throws to push; a successful send means the item was
        // stored locally, not delivered.
        Tasks.await(Wearable.getDataClient(context).putDataItem(request), NODE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        Unit
    }

    /**
     * 워치가 게시하는 설치 결과 (ok, message) 를 기다린다.
     * 받으면 결과 DataItem 을 지우고 반환하며, 시간 초과 시 null.
     */
    private suspend fun awaitResult(
        context: Context,
        onProgress: ((elapsedSeconds: Int) -> Unit)? = null,
    ): Pair<Boolean, String>? {
        val runStart = SystemClock.elapsedRealtime()
        val deadline = runStart + RESULT_TIMEOUT_MS
        // Polls about every 500 ms for up to 120 s. Each read may block for up to 10 s, so there
        // are fewer polls when the Data Layer is slow.
        while (SystemClock.elapsedRealtime() < deadline) {
            val result = readResult(context)
            if (result != null) {
                // Remove the result once read, so the next push waits for a new one.
                deleteResult(context)
                return result
            }
            // Elapsed whole seconds since the wait began, e.g. 1,700 ms gives 1. It is reported
            // only while no result has arrived.
            onProgress?.invoke(((SystemClock.elapsedRealtime() - runStart) / 1000).toInt())
            delay(RESULT_POLL_MS)
        }
        return null
    }

    /**
     * 설치 결과 DataItem(`/kjournal/watchface/result`)이 있으면 (ok, message), 없거나 조회 실패 시 null.
     * ok 가 없으면 false 로 본다.
     */
    private suspend fun readResult(context: Context): Pair<Boolean, String>? = runCatching {
        withContext(Dispatchers.IO) {
            val buffer = Tasks.await(
                Wearable.getDataClient(context).dataItems,
                NODE_TIMEOUT_SECONDS,
                TimeUnit.SECONDS,
            )
            try {
                (0 until buffer.count)
                    .firstNotNullOfOrNull { i ->
                        buffer[i].takeIf { it.uri?.path == "/kjournal/watchface/result" }?.data
                    }
                    ?.let { data ->
                        val map = DataMap.fromByteArray(data)
                        val ok = map.getBoolean("ok")
                        val message = map.getString("message").orEmpty()
                        ok to message
                    }
            } finally {
                // Release in finally so the buffer is freed even if parsing throws. runCatching
                // keeps a release error from replacing the result.
                runCatching { buffer.release() }
            }
        }
    }.getOrNull()

    /** 남아 있는 설치 결과 DataItem 을 모두 지운다. 실패는 무시한다. */
    private suspend fun deleteResult(context: Context) {
        runCatching {
            withContext(Dispatchers.IO) {
                val dc = Wearable.getDataClient(context)
                val buffer = Tasks.await(
                    dc.dataItems,
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                )
                try {
                    for (i in 0 until buffer.count) {
                        val item = buffer[i]
                        if (item.uri?.path == "/kjournal/watchface/result") {
                            // Each delete is issued without waiting, and a failure for one item
                            // does not stop the others.
                            runCatching { dc.deleteDataItems(item.uri) }
                        }
                    }
                } finally {
                    runCatching { buffer.release() }
                }
            }
        }
            .onFailure { Log.d(TAG, "watch face result cleanup failed (ignored)", it) }
    }

    /** 패키지명 접미사로 받을 에셋 이름을 고른다. */
    private fun assetSlug(packageName: String): String = when {
        packageName.endsWith(".debug") -> "debug"
        packageName.endsWith(".beta") -> "beta"
        packageName.endsWith(".alpha") -> "alpha"
        else -> "stable"
    }

    /** capability 를 가진 근처 노드를 우선하고, 없으면 연결된 노드 전체를 돌려준다. */
    private suspend fun watchNodes(context: Context): List<Node> {
        val capability = runCatching {
            withContext(Dispatchers.IO) {
                Tasks.await(
                    Wearable.getCapabilityClient(context).getCapability(WearApkProtocol.CAPABILITY_WATCH, CapabilityClient.FILTER_REACHABLE),
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                ) as CapabilityInfo?
            }
        }.getOrNull()
        // Only nearby nodes with the capability are used. If there are none, the fallback returns
        // every connected node, nearby or not.
        val nodes = capability?.nodes.orEmpty().filter { it.isNearby }
        if (nodes.isNotEmpty()) return nodes
        val connected = runCatching {
            withContext(Dispatchers.IO) {
                Tasks.await(
                    Wearable.getNodeClient(context).connectedNodes,
                    NODE_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                )
            }
        }.getOrNull()
        // A failed or timed-out query yields an empty list, which awaitWatchNodes treats as
        // "retry".
        return connected.orEmpty().toList()
    }
}
