package com.cybenex.kjournal.wear

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.ui.settings.ManualAdbInstall
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.WatchAdbStub

/** ADB install and connection test against the watch stand-in (stubs/WatchAdbStub.java) on free ports. */
@RunWith(RobolectricTestRunner::class)
class WearAdbInstallTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val watch = WatchAdbStub(0, 0, null, "Watch stand-in")

    @After
    fun stop() = watch.close()

    private fun installFrom(apk: File) { context.applicationInfo.sourceDir = apk.path }

    @Test
    fun pairTestAndInstall() = runBlocking {
        installFrom(File("target/resources.ap_"))
        assertTrue(ManualAdbInstall.pair(context, "127.0.0.1", watch.pairPort(), watch.code).success)
        assertEquals(WearAdbInstaller.ProbeStatus.Connected("Watch stand-in"), WearAdbInstaller.testConnection(context, "127.0.0.1", watch.connectPort()))
        assertEquals("워치에 설치했습니다.", ManualAdbInstall.install(context, "127.0.0.1", watch.connectPort()))
        val apk = File("target/resources.ap_").readBytes()
        assertTrue(watch.received.contains("open: exec:cmd package install -S ${apk.size} -r -d -g"))
        assertTrue(apk.contentEquals(watch.installed.single()))
    }
}
