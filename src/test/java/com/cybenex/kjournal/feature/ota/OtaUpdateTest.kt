package com.cybenex.kjournal.feature.ota

import android.app.DownloadManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.ui.AppNavGraph
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The local update site of stubs/ on a folder of its own, with the app pointed at it. */
class LocalUpdateSite : ExternalResource() {
    private val servers = mutableListOf<Process>()

    /** Builds an APK of [versionCode] with aapt, starts stubs/OtaServer.java on it and returns the APK. */
    fun serve(versionCode: Int, releaseNotes: String? = null): File {
        val dir = Files.createTempDirectory("ota").toFile()
        File(dir, "AndroidManifest.xml").writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.cybenex.kjournal"
                android:versionCode="$versionCode" android:versionName="15.${versionCode - 83}"/>""",
        )
        val apk = File(dir, "site/kjournal-$versionCode.apk").apply { parentFile!!.mkdirs() }
        ProcessBuilder("aapt", "package", "-M", "$dir/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "$apk")
            .inheritIO().start().waitFor()
        File(dir, "site/changelog.txt").writeText("- 더 빨라졌어요\n- 자세히: https://updates.example/notes")
        releaseNotes?.let { File(dir, "site/release-notes").mkdirs(); File(dir, "site/release-notes/stable.json").writeText(it) }
        val server = ProcessBuilder("${System.getProperty("java.home")}/bin/java", "stubs/OtaServer.java", "$dir/site", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start().also { servers += it }
        val base = Regex("http://\\S+/site/").find(server.inputStream.bufferedReader().readLine())!!.value
        System.setProperty("kjournal.ota.base", base)
        return apk
    }

    override fun after() {
        servers.forEach { it.destroy() }
        System.clearProperty("kjournal.ota.base")
    }
}

/** Runs the update jobs against the local update site (the app itself is versionCode 90). */
@RunWith(RobolectricTestRunner::class)
class OtaUpdateTest {
    @get:Rule
    val site = LocalUpdateSite()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun onlyAHigherVersionUnderTheSiteIsOffered() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val apk = site.serve(91)
        val offered = OtaUpdater(context).checkNow() as OtaState.Available
        assertEquals(91, offered.update.versionCode)
        assertEquals(OTA_SITE_BASE + apk.name, offered.update.downloadUrl)

        // The same site reached under another host name: its download URL is outside the allowed prefix.
        System.setProperty("kjournal.ota.base", OTA_SITE_BASE.replace("127.0.0.1", "localhost"))
        assertEquals(OtaState.Idle, OtaUpdater(context).checkNow())

        site.serve(89)
        assertEquals(OtaState.Idle, OtaUpdater(context).checkNow())
        assertEquals("케이저널 최신 버전입니다", OtaUpdater(context).statusText())
        // A site that cannot answer is not taken for the latest version.
        System.setProperty("kjournal.ota.base", OTA_SITE_BASE + "missing/")
        assertEquals("업데이트 정보를 확인하지 못했어요", OtaUpdater(context).statusText())
    }

    @Test
    fun aDownloadWhoseChecksumDoesNotMatchIsRefused() = runBlocking {
        val apk = site.serve(91)
        apk.appendText("changed after the site published its checksum")
        val updater = OtaUpdater(ApplicationProvider.getApplicationContext())
        assertTrue(updater.checkNow() is OtaState.Available)
        assertEquals(OtaState.Error("sha256"), updater.download())
    }

    @Test
    fun releaseNotesOfTheTrackUpToTheInstalledVersion() {
        site.serve(
            89,
            """[{"versionCode":91,"versionName":"15.8","date":"2026-12-01","notes":["다음 버전"]},
               {"versionCode":90,"versionName":"15.7","date":"2026-11-02","notes":["KJournal 빌드 90","타임라인 개선"]},
               {"versionCode":89,"versionName":"15.6","notes":["첫 배포"]}]""",
        )
        lateinit var nav: NavHostController
        lateinit var ota: OtaController
        val activity = Robolectric.setupActivity(ComponentActivity::class.java)
        activity.setContent {
            nav = rememberNavController()
            val scope = rememberCoroutineScope()
            ota = remember { OtaController(activity, activity, scope) }
            AppNavGraph(nav, ota)
        }
        compose.runOnUiThread { nav.navigate("settings/releaseNotes") }
        ota.checkOnLaunch()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("타임라인 개선").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("버전 15.7 · Installed").assertExists()
        compose.onNodeWithText("첫 배포").assertExists()
        compose.onNodeWithText("KJournal 빌드 90").assertDoesNotExist()
        compose.onNodeWithText("다음 버전").assertDoesNotExist()
    }
}

/** The whole job from the app's start: offer, download, install session, install result. */
@RunWith(RobolectricTestRunner::class)
class OtaUpdateFromAppStartTest {
    val site = LocalUpdateSite()
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(site).around(compose)

    // A phone-sized screen: the dialog's sizes are in pixels and its buttons fall off Robolectric's small default one.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theDialogOffersTheUpdateAndTheAppInstallsIt() {
        site.serve(91)
        shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(true)
        compose.onNodeWithText("계속").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("NEW UPDATE", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("현재  v90   →   최신  v91  ·  15.8").assertExists()
        compose.onNodeWithText("업데이트").performClick()

        val installer = compose.activity.packageManager.packageInstaller
        val app = shadowOf(compose.activity.application)
        // install() continues on the main looper, which Robolectric runs only when the test idles it;
        // the APK is written into the session off the main thread before the commit.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            app.broadcastIntents.any { it.action == "com.cybenex.kjournal.ota.INSTALL_RESULT" }
        }
        ShadowLooper.idleMainLooper()
        assertTrue(installer.allSessions.isNotEmpty())
        // Robolectric's installer answers the commit at once and without a status, which the
        // receiver takes as a failed install: it opens the downloads for installing by hand.
        val result = app.broadcastIntents.single { it.action == "com.cybenex.kjournal.ota.INSTALL_RESULT" }
        assertEquals("kjournal-91.apk", result.getStringExtra("ota_apk_name"))
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, app.nextStartedActivity.action)
        compose.onNodeWithText("NEW UPDATE", substring = true).assertDoesNotExist()
    }
}
