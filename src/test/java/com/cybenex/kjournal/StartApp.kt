package com.cybenex.kjournal

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: opens MainActivity with the real KJournalApplication as
 * a user would, plays the steps given in -Dstart.steps, prints the texts on screen and writes a PNG
 * of the window. It asserts nothing.
 *
 * -Dstart.extras=open_experience_id=3  int extras of the launch intent (comma-separated)
 * -Dstart.steps=click:계속;input:검색=MDMA;back  steps, in order
 * -Dstart.png=target/start.png  where the screenshot goes
 * -Dstart.watch=true  once the phone role has pushed its snapshot, the device becomes a watch
 *   (FEATURE_WATCH) and the app starts again as one; opens the watch main activity in a watch-wide window tall enough for its whole page
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val watch = System.getProperty("start.watch") == "true"
        if (watch) {
            // The phone role's start-up push goes out first; then the device is a watch.
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end && Wearable.getDataClient(app)
                    .getDataItems(Uri.parse("wear://phone/kjournal/snapshot"), DataClient.FILTER_LITERAL).result.count == 0) Thread.sleep(50)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
            RuntimeEnvironment.setQualifiers("w240dp-h1600dp")
            app.onCreate()
        }
        val intent = Intent(app, if (watch) KJournalWearMainActivity::class.java else MainActivity::class.java)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key.trim(), value.trim().toInt())
        }
        ActivityScenario.launch<ComponentActivity>(intent).use { scenario ->
            settle()
            for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                println("step: $step")
                when {
                    step.startsWith("click:") -> compose.onNodeWithText(step.removePrefix("click:"), useUnmergedTree = true).performClick()
                    step.startsWith("input:") -> {
                        val (field, value) = step.removePrefix("input:").split('=', limit = 2)
                        compose.onNodeWithText(field).performTextInput(value)
                    }
                    step == "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                }
                settle()
            }
            val texts = compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true)
                .fetchSemanticsNodes()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            println("texts on screen:")
            texts.forEach { println("  $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val out = File(System.getProperty("start.png")?.takeIf { it.isNotBlank() } ?: "target/start.png")
                out.absoluteFile.parentFile?.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: ${out.absolutePath}")
            }
        }
    }

    /** Lets database and settings reads on other threads finish and the UI redraw. */
    private fun settle() {
        repeat(10) {
            compose.waitForIdle()
            Thread.sleep(100)
        }
        compose.waitForIdle()
    }
}
