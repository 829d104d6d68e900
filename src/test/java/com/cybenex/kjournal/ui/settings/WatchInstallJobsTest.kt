package com.cybenex.kjournal.ui.settings

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.acceptConsent
import com.cybenex.kjournal.feature.ota.LocalUpdateSite
import com.cybenex.kjournal.wear.WearDevice
import com.cybenex.kjournal.wear.watch.WearInstallResultReceiver
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** The settings tab's watch group: send the app over the Data Layer, push the watch face, share the APK, ADB port check. */
@RunWith(RobolectricTestRunner::class)
class WatchInstallJobsTest {
    val compose = createAndroidComposeRule<MainActivity>()
    val site = LocalUpdateSite()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(site).around(compose)

    private val app get() = compose.activity.application
    private val apk = File("target/resources.ap_").absoluteFile

    @After
    fun clear() { System.clearProperty("kjournal.watchface.base") }

    /** Waits while the main looper's clock moves on: the installers' delays run on the main dispatcher. */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); condition() }

    private fun await(text: String, substring: Boolean = false) =
        waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun signedBy(cert: String) = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(cert.toByteArray()))) }

    /** Opens the watch group with the watch role present (it has advertised its capability) and clicks [button]. */
    private fun click(button: String) {
        compose.activity.applicationInfo.sourceDir = apk.path
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        WearDevice.advertiseWatchCapability(app)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, false)
        compose.acceptConsent()
        compose.onNodeWithText("설정").performClick()
        await(button)
        compose.onNodeWithText(button).performScrollTo().performClick()
    }

    /** Once the phone has put [items] items under [path], the device turns into the watch and takes them. */
    private fun watchTakes(path: String, items: Int) {
        val client = Wearable.getDataClient(app)
        waitFor { client.getDataItems(Uri.parse("wear://phone$path"), DataClient.FILTER_PREFIX).result.count == items }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        client.getDataItems()
    }

    private fun notificationTitled(title: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    /**
     * The phone sends its APK in chunks; the watch receives the same app signed by [signer] ("phone" when it is the same key).
     * [stages] are the install dialog's texts seen, in order, before the watch takes the chunks.
     */
    private fun sendAppToWatch(signer: String, vararg stages: String) {
        val pm = shadowOf(app.packageManager)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signedBy("phone")
        // What the package manager reads from the received file (Robolectric can't parse a signed APK).
        pm.setPackageArchiveInfo(File(app.cacheDir, "wear_update.apk").absolutePath, PackageInfo().apply {
            packageName = app.packageName
            longVersionCode = 90
            signingInfo = signedBy(signer)
        })
        pm.setCanRequestPackageInstalls(true)
        click("워치로 전송해 설치")
        compose.onNodeWithText("설치").performClick()
        stages.forEach { await(it) }
        watchTakes("/kjournal/apk_chunk/", (apk.length().toInt() + 61_439) / 61_440 + 1)
        await("워치로 전송했습니다.", substring = true)
    }

    @Test
    fun appSentOverTheDataLayerIsInstalledOnTheWatch() {
        sendAppToWatch("phone")
        val installer = app.packageManager.packageInstaller
        waitFor { installer.allSessions.isNotEmpty() }
        assertArrayEquals(apk.readBytes(), File(app.cacheDir, "wear_update.apk").readBytes())
        // The system reports the committed session's result to the watch's receiver.
        val id = installer.allSessions.single().sessionId
        val commit = Intent(app, WearInstallResultReceiver::class.java).setAction("com.cybenex.kjournal.wear.INSTALL_COMMIT")
        PendingIntent.getBroadcast(app, id, commit, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS))
        waitFor { notificationTitled("설치 완료") != null }
    }

    @Test
    fun installShowsTheSendsStagesWithPercentages() = sendAppToWatch("phone", "워치 연결 중…", "워치로 전송 중… 0%")

    @Test
    fun appSignedByAnotherKeyIsRefused() {
        sendAppToWatch("other")
        waitFor { notificationTitled("설치 실패") != null }
        assertTrue(notificationTitled("설치 실패")!!.extras.getString(Notification.EXTRA_TEXT)!!.contains("서명 불일치"))
        assertTrue(app.packageManager.packageInstaller.allSessions.isEmpty())
    }

    @Test
    fun watchFacePushShowsTheWatchResult() {
        val folder = site.serve(91).parentFile!!
        File(folder, "stable.apk").writeBytes(apk.readBytes())
        File(folder, "stable.token.txt").writeText("token-1")
        System.setProperty("kjournal.watchface.base", System.getProperty("kjournal.ota.base")!!.trimEnd('/'))
        click("워치페이스 설치")
        watchTakes("/kjournal/watchface/install", 1)
        // At SDK 35 the watch answers with Watch Face Push's API 36 requirement.
        await("워치페이스를 설치하지 못했습니다. (워치가 Wear OS 6(API 36) 이상이어야 합니다)")
    }

    @Test
    fun watchApkIsShared() {
        click("워치용 APK 내보내기")
        await("워치용 APK를 공유합니다.", substring = true)
        val chooser = shadowOf(app).nextStartedActivity ?: shadowOf(compose.activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.cybenex.kjournal.ota.provider", uri.authority)
        assertArrayEquals(apk.readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun adbDialogRefusesAPortOutsideTheRange() {
        click("워치에 ADB로 설치")
        await("워치 IP")
        compose.onNodeWithText("워치 IP").performTextInput("127.0.0.1")
        compose.onNodeWithText("연결 포트 (Wi-Fi 디버깅 화면의 별도 4~5자리 포트)").performTextReplacement("70000")
        compose.onNodeWithText("설치").performScrollTo().performClick()
        await("워치 IP 주소와 연결 포트를 확인하세요.")
    }
}
