/*
 * Installs or updates a watch face APK received from the phone as serialized DataMap bytes, then
 * reports the outcome back over the Wearable data layer. handle decodes the payload on a
 * background coroutine and passes the APK, token and package name to install. install writes the
 * bytes to a cache file, adds a new slot or updates the slot already holding that package, and
 * then tries to activate it. The success or failure text is posted as the result DataItem, and the
 * transfer foreground state is released only after that.
 */
package com.cybenex.kjournal.wear.watch

import android.app.Service
import android.content.Context
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.wear.watchfacepush.WatchFacePushManagerFactory
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 받은 워치페이스 APK 를 Watch Face Push API 로 설치(또는 갱신)하고,
 * 결과를 "/kjournal/watchface/result" 로 돌려보낸다.
 */
object WearWatchFaceInstaller {

    private const val TAG = "KJournalWear"
    // 결과 DataItem 전송을 기다리는 최대 시간(초).
    private const val INSTALL_TIMEOUT_SECONDS = 60L
    private const val WATCH_FACE_PUSH_MIN_SDK = 36

    /**
     * SupervisorJob keeps one failed install from cancelling the shared scope for later ones, and
     * IO suits the file writes and the blocking Tasks.await in postResult.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; all parsing, installing and reporting run in the launched coroutine.
     */
    fun handle(service: Service, bytes: ByteArray) {
        val context = service.applicationContext ?: service
        scope.launch {
            val result = runCatching {
                val map = DataMap.fromByteArray(bytes)
                // A missing token becomes an empty string and is rejected below, while a missing
                // package name becomes an empty string that is still compared against installed
                // package names when looking for a slot to update.
                val token = map.getString("token").orEmpty()
                val packageName = map.getString("watchFacePackage").orEmpty()
                val apk = map.getByteArray("apk")
                    ?: throw IllegalStateException("APK 가 비어 있습니다")
                if (token.isBlank()) throw IllegalStateException("검증 토큰이 비어 있습니다")
                install(service, apk, token, packageName)
            }
            // A failure without a message falls back to the exception's simple class name, e.g. a
            // bare NullPointerException reports "NullPointerException".
            val (ok, message) = result.fold(
                onSuccess = { true to it },
                onFailure = { false to (it.message ?: it.javaClass.simpleName) },
            )
            if (!ok) Log.w(TAG, "watch face push failed: $message", result.exceptionOrNull())
            postResult(context, ok, message)
            // Runs after the result is posted on both the success and failure paths, because every
            // failure above has already been caught.
            WearTransferForeground.release(service)
        }
    }

    /**
     * The returned string becomes the result message sent to the phone, and every thrown
     * IllegalStateException becomes the failure message.
     */
    private suspend fun install(service: Service, bytes: ByteArray, token: String, packageName: String): String {
        // Watch Face Push API 전제 조건 확인
        if (Build.VERSION.SDK_INT < WATCH_FACE_PUSH_MIN_SDK) {
            throw IllegalStateException("워치가 Wear OS 6(API 36) 이상이어야 합니다")
        }
        if (!WatchFacePushManagerFactory.isSupported()) {
            throw IllegalStateException("이 워치에서는 Watch Face Push 를 지원하지 않습니다")
        }

        // APK 바이트를 임시 파일로 쓰고 FD 로 Watch Face Push API 에 넘김
        val tmpApk = File.createTempFile("kjournal_watchface", ".apk", service.cacheDir).apply { writeBytes(bytes) }
        try {
            // Both a throwing factory and a null manager are turned into user-readable failures.
            val manager = runCatching { WatchFacePushManagerFactory.createWatchFacePushManager(service) }
                .getOrElse {
                    throw IllegalStateException("WatchFacePushManager 생성 실패: ${it.message ?: it.javaClass.simpleName}")
                }
                ?: throw IllegalStateException("이 워치에서 Watch Face Push 를 사용할 수 없습니다")
            Log.i(
                TAG,
                "watch face manager=${manager.javaClass.name}, sdk=${Build.VERSION.SDK_INT}, " +
                    "supported=${runCatching { WatchFacePushManagerFactory.isSupported() }.getOrNull()}",
            )
            // 같은 패키지가 이미 설치돼 있으면 그 슬롯을 갱신한다. 조회 실패는 새로 추가하는 것으로 처리.
            val existingSlot = runCatching {
                manager.listWatchFaces().installedWatchFaceDetails
                    .firstOrNull { it.packageName == packageName }?.slotId
            }.onFailure { Log.w(TAG, "listWatchFaces failed (ignored)", it) }.getOrNull()
            Log.i(TAG, "watch face existingSlot=$existingSlot pkg=$packageName")
            // use closes the descriptor once add or update returns, and the finally block below
            // removes the file itself.
            val details = ParcelFileDescriptor.open(tmpApk, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                runCatching {
                    if (existingSlot != null) {
                        manager.updateWatchFace(existingSlot, pfd, token)
                    } else {
                        manager.addWatchFace(pfd, token)
                    }
                }.getOrElse {
                    throw IllegalStateException("Watch Face Push 설치 실패: ${it.message ?: it.javaClass.simpleName}")
                }
            }
            val slotId = details.slotId
            // 아직 활성화된 적이 없고 권한이 있으면 활성화를 시도한다.
            val activated = activateIfPermitted(service, slotId)
            Log.i(TAG, "watch face installed slot=$slotId activated=$activated")
            return if (activated) {
                "워치페이스를 설치하고 선택 목록에 추가했습니다"
            } else {
                // 활성화하지 못했으면 사용자가 직접 워치에서 켜도록 워치 알림을 띄운다.
                WearApkInstaller.postWatchFaceActivationReminder(service)
                "워치페이스를 설치했습니다. 워치 알림을 눌러 활성화하세요"
            }
        } finally {
            // A failed delete is ignored so it cannot replace the install result.
            runCatching { tmpApk.delete() }
        }
    }

    /**
     * 이미 활성화된 적이 있으면 true, 권한이 없으면 false 를 돌려준다.
     * 그 밖에는 워치페이스를 활성화하고 기록한다. 활성화가 실패하면 로그만 남기고 false.
     */
    private suspend fun activateIfPermitted(service: Service, slotId: String): Boolean {
        // Checked before the permission, so a face that was activated once reports success without
        // needing the permission again.
        if (WearWatchFaceActivation.wasActivated(service)) return true
        if (!WearWatchFaceActivation.isPermissionGranted(service)) return false

        return runCatching {
            WatchFacePushManagerFactory.createWatchFacePushManager(service).setWatchFaceAsActive(slotId)
            // Recorded only after setWatchFaceAsActive returns without throwing, so a failed
            // activation leaves the flag unset and a later install tries again.
            WearWatchFaceActivation.markActivated(service)
            true
        }.onFailure {
            Log.w(TAG, "watch face activation failed", it)
        }.getOrDefault(false)
    }

    /**
     * 설치 결과를 "/kjournal/watchface/result" 로 전송한다.
     */
    private fun postResult(context: Context, ok: Boolean, message: String) {
        runCatching {
            val map = DataMap().apply {
                putBoolean("ok", ok)
                putString("message", message)
                // The timestamp makes each payload differ from the last, so repeated identical
                // outcomes still change the DataItem.
                putLong("updatedAt", System.currentTimeMillis())
            }
            val req = PutDataRequest.create("/kjournal/watchface/result")
                .setData(map.toByteArray())
                .setUrgent()
            // Blocks the IO thread for up to 60 seconds; a timeout or send failure is only logged.
            Tasks.await(Wearable.getDataClient(context).putDataItem(req), INSTALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.onFailure { Log.w(TAG, "failed to post watch face result", it) }
    }
}
