/*
 * Runs the app's in-app update flow: checkNow fetches a JSON version descriptor, compares its
 * versionCode with the installed one, publishes the outcome through the state flow, and refreshes
 * the release notes. download reads the Available update from that shared state, so it must follow
 * a successful check; it makes up to three attempts, reports progress as Downloading, verifies an
 * optional SHA-256, and ends in Ready or Error. install copies the APK to public Downloads, checks
 * the install permission, then streams the file into a PackageInstaller session whose result is
 * sent to OtaInstallReceiver. startDownload chains download and install, and the companion holds
 * the parsing and hashing helpers.
 */
package com.cybenex.kjournal.feature.ota

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 인앱 OTA 업데이트: 업데이트 정보 확인, APK 다운로드, PackageInstaller 세션 설치를 맡는다.
 */
class OtaUpdater(context: Context) {

    /**
     * The application context is kept so the updater never holds on to the Activity or other
     * short-lived context passed in.
     */
    private val appContext = context.applicationContext
    /**
     * One client serves every request here; the read timeout applies between reads, so a slow but
     * steady APK stream is not cut off.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15_000, TimeUnit.MILLISECONDS)
        .readTimeout(60_000, TimeUnit.MILLISECONDS)
        .build()

    /**
     * download only proceeds when this holds OtaState.Available, so checkNow must have succeeded
     * first.
     */
    private val _state = MutableStateFlow<OtaState>(OtaState.Idle)
    val state: StateFlow<OtaState> = _state.asStateFlow()
    /**
     * Starts empty and is replaced by checkNow and refreshReleaseNotes; observers never see a null
     * list.
     */
    private val _releaseNotes = MutableStateFlow<List<OtaReleaseNote>>(emptyList())
    val releaseNotes: StateFlow<List<OtaReleaseNote>> = _releaseNotes.asStateFlow()

    /**
     * The installed versionCode is truncated to Int, and 0 is returned if the lookup fails, so any
     * remote versionCode of 1 or more then counts as newer.
     */
    fun currentVersionCode(): Int {
        val context = appContext
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        }.getOrDefault(0)
    }

    /**
     * Blocking call, so callers wrap it in Dispatchers.IO. A non-2xx status or a blank body throws
     * IOException, which callers treat as a failed check.
     */
    fun fetchText(url: String): String {
        val req = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .header("Cache-Control", "no-cache")
            .build()
        return client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("http")
            resp.body?.string()?.takeIf { it.isNotBlank() } ?: throw IOException("empty")
        }
    }

    /** 업데이트 서버를 확인하고 상태를 갱신한다. 새 버전이 있으면 [OtaState.Available]. */
    suspend fun checkNow(): OtaState = withContext(Dispatchers.IO) {
        // Checking is published before any network work so observers can show progress.
        _state.value = OtaState.Checking
        val currentVersionCode = currentVersionCode()
        try {
            val sourcePackageName = appContext.packageName
            // JSONObject throws on malformed text, and the catch below turns that into Error.
            val json = org.json.JSONObject(fetchText(versionUrl(sourcePackageName)))
            val v = json.optInt("versionCode", 0)
            val vName = json.optString("versionName", "새 버전")
            val url = json.optString("downloadUrl", "")
            val changelog = json.optString("changelog", "버그 수정 및 안정성 개선")
            val sha = json.optString("sha256", "").trim()
            // When the remote build is not newer, its changelog describes the installed build, so
            // it becomes a single note dated today.
            if (v <= currentVersionCode) {
                // 이미 최신이면 원격 changelog 를 현재 버전의 릴리스 노트로 쓴다.
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                val currentBuildNotes = parseChangelogNotes(changelog)
                _releaseNotes.value = listOf(
                    OtaReleaseNote(currentVersionCode, vName, today, currentBuildNotes)
                )
            }
            // Runs in both cases; a non-empty list from the release-notes endpoint replaces the
            // single note set above.
            refreshReleaseNotes(currentVersionCode)
            // Example with current 40: remote 41 with an allowed URL gives Available, remote 40
            // gives Idle, and a missing versionCode (read as 0) gives Idle.
            val next =
                if (v <= 0 || v <= currentVersionCode) {
                    OtaState.Idle
                } else if (!url.startsWith(OTA_SITE_BASE)) {
                    // 지정된 사이트 주소가 아닌 URL 은 무시.
                    OtaState.Idle
                } else {
                    OtaState.Available(OtaUpdate(v, vName, url, changelog, sha))
                }
            _state.value = next
            next
        } catch (t: Throwable) {
            Log.w("KJournalOta", "check failed", t)
            // Any failure becomes Error carrying its message, or "check" when the throwable has
            // none.
            val error = OtaState.Error(t.message ?: "check")
            _state.value = error
            error
        }
    }

    /** 발견한 업데이트 APK 를 앱 외부 저장소에 다운로드하고 상태를 [OtaState.Ready] 로 갱신한다. */
    suspend fun download(): OtaState = withContext(Dispatchers.IO) {
        // Called in any state other than Available (Idle, Ready, Error), this returns Error("no
        // update") without touching the network.
        val avail = (_state.value as? OtaState.Available)?.update
            ?: run {
                val error = OtaState.Error("no update")
                _state.value = error
                return@withContext error
            }
        val expectedSha = avail.sha256
        // App-specific external directory; it is null when shared storage is unavailable.
        val dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: run {
                val error = OtaState.Error("storage")
                _state.value = error
                return@withContext error
            }
        if (!dir.exists() && !dir.mkdirs()) {
            val error = OtaState.Error("mkdir")
            _state.value = error
            return@withContext error
        }
        var lastError: Throwable? = null
        // Each attempt restarts progress at 0 and rewrites the same file name, so a retry never
        // appends to a partial file.
        repeat(3) { attempt ->
            var file: File? = null
            try {
                _state.value = OtaState.Downloading(0)
                // URL 의 마지막 path 세그먼트를 파일명으로 쓴다.
                val filename = Uri.parse(avail.downloadUrl).lastPathSegment
                    ?.takeIf { it.isNotEmpty() }
                    ?: "KJournal-update.apk"
                file = File(dir, filename)
                downloadTo(file, avail.downloadUrl) { pct ->
                    _state.value = OtaState.Downloading(pct)
                }
                // An empty hash skips verification; the comparison ignores case, so uppercase hex
                // from the server still matches.
                if (expectedSha.isNotEmpty()) {
                    val actual = sha256(file)
                    if (!actual.equals(expectedSha, ignoreCase = true)) {
                        throw IOException("sha256")
                    }
                }
                val ready = OtaState.Ready(file)
                _state.value = ready
                return@withContext ready
            } catch (t: Throwable) {
                lastError = t
                Log.w("KJournalOta", "download attempt ${attempt + 1} failed: $t url=${avail.downloadUrl}", t)
                // A partial or mismatched file is removed before the next attempt.
                file?.delete()
            }
        }
        // Only the last attempt's error is reported.
        val error = OtaState.Error(lastError?.message ?: "download")
        _state.value = error
        error
    }

    /**
     * Streams the response into dest in 8 KiB chunks and calls onProgress after every chunk, on
     * the caller's thread.
     */
    private fun downloadTo(dest: File, url: String, onProgress: (Int) -> Unit) {
        val req = Request.Builder()
            .url(url)
            .header("Connection", "close")
            .build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("download")
            val body = resp.body ?: throw IOException("download")
            val total = body.contentLength()
            BufferedInputStream(body.byteStream()).use { input ->
                FileOutputStream(dest).use { output ->
                    val buf = ByteArray(8 * 1024)
                    var read: Int
                    var copied = 0L
                    while (input.read(buf).also { read = it } != -1) {
                        output.write(buf, 0, read)
                        copied += read
                        // Example: total 2,000,000 and copied 500,000 gives 25. An unknown length
                        // (-1) reports -1 for every chunk.
                        val pct = if (total > 0) (copied * 100 / total).toInt().coerceIn(0, 100) else -1
                        onProgress(pct)
                    }
                }
            }
        }
    }

    /**
     * APK 를 PackageInstaller 세션으로 설치 요청한다.
     * "출처를 알 수 없는 앱 설치" 권한이 없으면 설정 화면으로 유도한다.
     */
    suspend fun install(activity: Activity, file: File): Unit = withContext(Dispatchers.Main) {
        // 1) Downloads 공개 폴더에 사본을 남겨 사용자가 APK 를 직접 찾을 수 있게 한다.
        val publicUri = withContext(Dispatchers.IO) {
            // A failed copy is swallowed as null; installation still proceeds and the receiver
            // gets a null URI extra.
            runCatching { copyToPublicDownloads(activity, file) }.getOrNull()
        }
        // 2) 설치 허용 권한이 없다면 설정 화면으로 바로 이동.
        val canInstall = activity.packageManager.canRequestPackageInstalls()
        // Without permission the settings page for this package opens and the method returns, so
        // the caller must invoke install again after the user grants it.
        if (!canInstall) {
            activity.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.fromParts("package", activity.packageName, null)
                )
            )
            return@withContext
        }
        // 3) PackageInstaller 세션 기반 설치.
        runCatching {
            val installer = activity.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
            )
            // The session id doubles as the PendingIntent request code, so each session gets its
            // own PendingIntent.
            val sessionId = installer.createSession(params)
            val session = installer.openSession(sessionId)
            session.use {
                // The declared size is the file length, so the copy must write exactly that many
                // bytes.
                val out = session.openWrite("kjournal-update.apk", 0, file.length())
                out.use { os ->
                    withContext(Dispatchers.IO) {
                        // The copy runs on IO while the outer block stays on Main; fsync flushes
                        // the data before the stream closes.
                        file.inputStream().use { input -> input.copyTo(os) }
                        session.fsync(os)
                    }
                }
                // The receiver gets the APK name and the public copy's URI.
                val intent = Intent(activity, OtaInstallReceiver::class.java).apply {
                    action = "com.cybenex.kjournal.ota.INSTALL_RESULT"
                    putExtra("ota_apk_name", file.name)
                    putExtra("ota_public_uri", publicUri?.toString())
                }
                // FLAG_UPDATE_CURRENT replaces the extras if the same request code is reused.
                val pending = PendingIntent.getBroadcast(
                    activity,
                    sessionId,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Commit hands the session to the system, and the result arrives asynchronously at
                // the receiver; use closes the local session handle afterwards.
                session.commit(pending.intentSender)
            }
        }.onFailure { t ->
            Log.w("KJournalOta", "session install failed", t)
            // 세션 설치가 불가능하면 Downloads 폴더를 열어주어 수동 설치를 유도한다.
            openDownloadsFolder(activity, file.name)
        }
    }

    /** APK 를 MediaStore 를 통해 기기의 Downloads/KJournalUpdates 폴더에 복사 저장한다. */
    private fun copyToPublicDownloads(context: Context, source: File): Uri {
        // The row is inserted with IS_PENDING 1 so it stays hidden while written, then set to 0 to
        // publish it.
        val resolver = context.contentResolver
        val displayName = source.name
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/KJournalUpdates")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // insert returns null when the row cannot be created, and that is turned into IOException.
        val target = resolver.insert(collection, values) ?: throw IOException("downloads")
        resolver.openOutputStream(target)?.use { out ->
            source.inputStream().use { input -> input.copyTo(out) }
        } ?: throw IOException("downloads-output")
        val published = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
        resolver.update(target, published, null, null)
        return target
    }

    /** 업데이트 APK 를 다운로드하고, 받으면 설치까지 이어서 진행한다. */
    suspend fun startDownload(activity: Activity) {
        // download only returns Ready or Error, so every result is handled here.
        val result = download()
        if (result is OtaState.Ready) {
            install(activity, result.file)
        } else if (result is OtaState.Error) {
            // The toast is posted to the main looper so it shows no matter which dispatcher called
            // startDownload.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                android.widget.Toast.makeText(
                    activity,
                    "새 버전을 받지 못했어요 잠시 후 다시 시도해주세요",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /** 업데이트 상태를 한 줄 요약 문구로 돌려준다. */
    suspend fun statusText(): String = withContext(Dispatchers.IO) {
        // Does its own fetch and leaves state and releaseNotes untouched; any failure yields the
        // fallback text.
        runCatching {
            val sourcePackageName = appContext.packageName
            val json = org.json.JSONObject(fetchText(versionUrl(sourcePackageName)))
            val remote = json.optInt("versionCode", 0)
            if (remote > currentVersionCode()) "눌러서 업데이트" else "케이저널 최신 버전입니다"
        }.getOrElse { "업데이트 정보를 확인하지 못했어요" }
    }

    /**
     * Failures are ignored, and an empty parse keeps the existing notes.
     */
    private fun refreshReleaseNotes(currentVersionCode: Int) {
        runCatching {
            val packageName = appContext.packageName
            // 패키지 접미사(.alpha/.beta)로 릴리스 노트 트랙을 고른다.
            val url = when {
                packageName.endsWith(".alpha") -> ALPHA_RELEASE_NOTES_URL
                packageName.endsWith(".beta") -> BETA_RELEASE_NOTES_URL
                else -> STABLE_RELEASE_NOTES_URL
            }
            val parsed = parseReleaseNotesList(currentVersionCode, fetchText(url))
            if (parsed.isNotEmpty()) {
                _releaseNotes.value = parsed
            }
        }
    }

    companion object {
        /**
         * Returns 64 lowercase hex characters, matching the case-insensitive compare in download.
         */
        private fun sha256(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            BufferedInputStream(FileInputStream(file)).use { input ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    digest.update(buffer, 0, read)
                }
            }
            // "%02x" pads each byte to two digits, so 0x0a becomes "0a" instead of "a".
            return digest.digest().joinToString(separator = "") { byte ->
                "%02x".format(Locale.US, byte)
            }
        }

        /**
         * Keeps only entries at or below fallbackCode, meaning the installed build and older ones,
         * and skips non-object items. With fallbackCode 40, entries 39 and 40 stay and 41 is
         * dropped.
         */
        fun parseReleaseNotesList(fallbackCode: Int, raw: String): List<OtaReleaseNote> {
            val array = org.json.JSONArray(raw)
            val list = mutableListOf<OtaReleaseNote>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val code = item.optInt("versionCode", 0)
                if (code <= fallbackCode) {
                    val notes = buildList {
                        val jsonNotes = item.optJSONArray("notes") ?: org.json.JSONArray()
                        for (j in 0 until jsonNotes.length()) {
                            val line = jsonNotes.optString(j).trim()
                            // Notes are trimmed, and blank lines or lines starting with "KJournal"
                            // are dropped.
                            if (line.isNotEmpty() && !line.startsWith("KJournal")) add(line)
                        }
                    }
                    val versionName = item.optString("versionName")
                    // A missing or empty date falls back to today in yyyy-MM-dd.
                    val date = item.optString("date").ifEmpty {
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                    }
                    list.add(OtaReleaseNote(code, versionName, date, notes))
                }
            }
            return list
        }

        /**
         * Example: "- Fix crash\n\nKJournal 2.0\n변경" becomes ["Fix crash"]: the bullet prefix is
         * stripped, the blank line is dropped, and the KJournal line and the literal 변경 are
         * filtered out.
         */
        fun parseChangelogNotes(changelog: String): List<String> =
            changelog.split("\n").mapNotNull { raw ->
                val trimmed = raw.trim()
                when {
                    trimmed.startsWith("- ") -> trimmed.substring(2)
                    trimmed.isEmpty() -> null
                    else -> trimmed
                }
            }.filter { it.isNotEmpty() && !it.startsWith("KJournal") && it != "변경" }
    }
}
