/*
 * Stand-in for androidx.wear.watchfacepush (not served by Maven Central): the Wear OS system's
 * Watch Face Push service, which this stand-in keeps in the process: installed watch faces by slot
 * (the package name read from the APK), the active slot. Supported only from API 36, as on a
 * device. Only the members the app calls.
 */
package androidx.wear.watchfacepush

import android.content.Context
import android.os.Build
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileInputStream
import java.util.UUID

class WatchFaceDetails(val slotId: String, val packageName: String)

class ListWatchFacesResponse(val installedWatchFaceDetails: List<WatchFaceDetails>, val remainingSlotCount: Int)

interface WatchFacePushManager {
    suspend fun listWatchFaces(): ListWatchFacesResponse
    suspend fun addWatchFace(apkFd: ParcelFileDescriptor, validationToken: String): WatchFaceDetails
    suspend fun updateWatchFace(slotId: String, apkFd: ParcelFileDescriptor, validationToken: String): WatchFaceDetails
    suspend fun setWatchFaceAsActive(slotId: String)
}

object WatchFacePushManagerFactory {
    private const val SLOTS = 1
    private val installed = linkedMapOf<String, WatchFaceDetails>()

    /** The slot set active last, or null. */
    @Volatile var activeSlot: String? = null
        private set

    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= 36

    fun createWatchFacePushManager(context: Context): WatchFacePushManager {
        check(isSupported()) { "Watch Face Push requires API 36" }
        return object : WatchFacePushManager {
            override suspend fun listWatchFaces() = synchronized(installed) {
                ListWatchFacesResponse(installed.values.toList(), SLOTS - installed.size)
            }

            override suspend fun addWatchFace(apkFd: ParcelFileDescriptor, validationToken: String): WatchFaceDetails {
                check(installed.size < SLOTS) { "no free watch face slot" }
                return put(UUID.randomUUID().toString(), apkFd, validationToken)
            }

            override suspend fun updateWatchFace(slotId: String, apkFd: ParcelFileDescriptor, validationToken: String): WatchFaceDetails {
                require(slotId in installed) { "unknown slot $slotId" }
                return put(slotId, apkFd, validationToken)
            }

            override suspend fun setWatchFaceAsActive(slotId: String) {
                require(slotId in installed) { "unknown slot $slotId" }
                activeSlot = slotId
            }

            private fun put(slotId: String, apkFd: ParcelFileDescriptor, token: String): WatchFaceDetails {
                require(token.isNotBlank()) { "validation token missing" }
                val apk = File.createTempFile("watchface", ".apk", context.cacheDir)
                FileInputStream(apkFd.fileDescriptor).use { input -> apk.outputStream().use { input.copyTo(it) } }
                val pkg = context.packageManager.getPackageArchiveInfo(apk.path, 0)?.packageName
                apk.delete()
                requireNotNull(pkg) { "not a watch face APK" }
                return WatchFaceDetails(slotId, pkg).also { synchronized(installed) { installed[slotId] = it } }
            }
        }
    }
}
