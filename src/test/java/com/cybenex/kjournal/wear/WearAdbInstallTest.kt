package com.cybenex.kjournal.wear

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.ui.settings.ManualAdbInstall
import java.io.File
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.WatchAdbStub

/** ADB install and connection test against the watch stand-in (stubs/WatchAdbStub.java) on free ports. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WearAdbInstallTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The name given here is what testConnection reports back inside Connected.
     */
    private val watch = WatchAdbStub(0, 0, null, "Watch stand-in")

    @After
    fun stop() = watch.close()

    /**
     * The installer sends whatever file sourceDir names, which is why the bytes the stub stores
     * are compared against this file.
     */
    private fun installFrom(apk: File) { context.applicationInfo.sourceDir = apk.path }

    /** Runs [body] off the main thread while the main looper delivers the installer's progress messages. */
    private fun runBlocking(body: suspend CoroutineScope.() -> Unit) {
        // async rather than launch, so that getCompleted can rethrow an exception from body.
        val job = CoroutineScope(Dispatchers.IO).async(block = body)
        // Each turn advances the main looper by 20 ms and sleeps 20 ms of real time, until the IO
        // job finishes.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(20) }
        // getCompleted rethrows any failure from body, so a failed assertion on the IO thread
        // fails the test.
        job.getCompleted()
    }

    @Test
    fun pairTestAndInstall() = runBlocking {
        installFrom(File("target/resources.ap_"))
        // The wrong code is "000000" unless the stub's own code is exactly that, in which case it
        // is "111111", so it never matches watch.code.
        assertFalse(ManualAdbInstall.pair(context, "127.0.0.1", watch.pairPort(), "000000".takeIf { it != watch.code } ?: "111111").success)
        assertTrue(ManualAdbInstall.pair(context, "127.0.0.1", watch.pairPort(), watch.code).success)
        assertEquals(WearAdbInstaller.ProbeStatus.Connected("Watch stand-in"), WearAdbInstaller.testConnection(context, "127.0.0.1", watch.connectPort()))
        assertEquals("워치에 설치했습니다.", ManualAdbInstall.install(context, "127.0.0.1", watch.connectPort()))
        val apk = File("target/resources.ap_").readBytes()
        // The -S argument must equal the byte length of the file sent, and the stub logs the exec
        // line it was opened with.
        assertTrue(watch.received.contains("open: exec:cmd package install -S ${apk.size} -r -d -g"))
        assertTrue(apk.contentEquals(watch.installed.single()))
    }

    @Test
    fun installFailsOnFailureOutputAndUnpairedKey() = runBlocking {
        // A plain-text file is not an APK, so once the key is paired the watch's install answers
        // with a parse failure.
        installFrom(File.createTempFile("not-an", ".apk").apply { writeText("plain text") })
        val unpaired = ManualAdbInstall.install(context, "127.0.0.1", watch.connectPort())
        // The actual message is passed as the assertion message, so a mismatch shows the text that
        // came back.
        assertTrue(unpaired, unpaired.startsWith("워치에 설치하지 못했습니다."))
        assertTrue(watch.received.contains("auth: key not paired, refused"))
        // Pairing in the same install call, then the watch answers "Failure [...]".
        val status = WearAdbInstaller.install(context, "127.0.0.1", watch.pairPort(), watch.code, watch.connectPort())
        // Failed carries only the bracketed part of the watch's "Failure [...]" output.
        assertEquals(WearAdbInstaller.Status.Failed("[INSTALL_PARSE_FAILED_NOT_APK: Failed to parse: no AndroidManifest.xml]"), status)
        // A failed install leaves nothing in installed.
        assertTrue(watch.installed.isEmpty())
    }

    @Test
    fun hostAndPortsAreChecked() = runBlocking {
        installFrom(File("target/resources.ap_"))
        // The ports 0, 65536 and −1 are all outside 1..65535, and both entry points must reject
        // each of them.
        for (port in listOf(0, 65536, -1)) {
            assertEquals("워치 IP 주소와 연결 포트를 확인하세요.", ManualAdbInstall.install(context, "127.0.0.1", port))
            assertEquals(WearAdbInstaller.ProbeStatus.InvalidAddress, WearAdbInstaller.testConnection(context, "127.0.0.1", port))
        }
        // A host made only of spaces counts as invalid before any port is used.
        assertEquals(WearAdbInstaller.Status.InvalidAddress, WearAdbInstaller.install(context, "  ", null, null, watch.connectPort()))
        // An out-of-range pairing port skips pairing: the key stays unpaired and the watch refuses it.
        assertTrue(WearAdbInstaller.install(context, "127.0.0.1", 70000, watch.code, watch.connectPort()) is WearAdbInstaller.Status.Failed)
        assertFalse(watch.received.any { it.startsWith("pair:") })
        // No pair line but some traffic shows that the connection was still attempted after
        // pairing was skipped.
        assertTrue(watch.received.isNotEmpty())
    }
}
