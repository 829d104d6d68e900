package com.cybenex.kjournal

import android.app.Activity
import android.app.Notification
import android.app.Service
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ServiceController

/**
 * The README's start command, not a test: opens MainActivity with the real KJournalApplication as
 * a user would, plays the steps given in -Dstart.steps, prints the texts on screen and writes a PNG
 * of the window. It asserts nothing.
 *
 * -Dstart.extras=open_experience_id=3  int extras of the launch intent (comma-separated)
 * -Dstart.steps=click:계속;desc:저장;switch:메모;input:검색=MDMA;input:=100;allow;back  steps, in order
 * -Dstart.file=target/journal.json  the file a document picker hands to the app (none: the picker is cancelled)
 * -Dstart.png=target/start.png  where the screenshot goes
 * -Dstart.watch=true  once the phone role has pushed its snapshot, the device becomes a watch
 *   (FEATURE_WATCH) and the app starts again as one; opens the watch main activity in a watch-wide window tall enough for its whole page
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@OptIn(InternalComposeUiApi::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app's activities on the device's back stack, the one in front last. */
    private val stack = ArrayList<ActivityScenario<ComponentActivity>>()
    private val services = HashMap<String, ServiceController<Service>>()
    private var startId = 0
    private var toastsShown = 0

    /** The system's permission dialog that the app opened and the user has not answered yet. */
    private var permissionDialog: Intent? = null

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
        // The app's windows recompose on the main looper, as on a device, so a screen's coroutine
        // comes back on the main thread after a database call; the rule's own recomposer would
        // resume it on the thread that finished the call.
        WindowRecomposerPolicy.withFactory(WindowRecomposerFactory.LifecycleAware) { run(intent) }
    }

    private fun run(intent: Intent) {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        stack += ActivityScenario.launch(intent)
        try {
            settle()
            for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                println("step: $step")
                when {
                    step.startsWith("click:") -> compose.onNodeWithText(step.removePrefix("click:"), useUnmergedTree = true).inView().performClick()
                    step.startsWith("desc:") -> compose.onNodeWithContentDescription(step.removePrefix("desc:"), useUnmergedTree = true).inView().performClick()
                    // The switch or check box that stands in one row with the text.
                    step.startsWith("switch:") -> step.removePrefix("switch:").let { label ->
                        compose.onAllNodes(isToggleable() and (hasAnyDescendant(hasText(label)) or hasParent(hasAnyChild(hasText(label)))), useUnmergedTree = true)
                            .onFirst().inView().performClick()
                    }
                    step.startsWith("input:") -> {
                        val (field, value) = step.removePrefix("input:").split('=', limit = 2)
                        // An empty field name: the first field that shows no text yet.
                        val node = if (field.isEmpty()) {
                            compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("empty") {
                                it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
                            }).onFirst()
                        } else {
                            compose.onNodeWithText(field)
                        }
                        node.inView().performTextInput(value)
                    }
                    step == "back" -> stack.last().onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    // The user allows what the system's permission dialog asks.
                    step == "allow" -> permissionDialog?.let { request ->
                        permissionDialog = null
                        val names = request.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                        shadowOf(app).grantPermissions(*names)
                        val granted = Intent().putExtra(PERMISSION_NAMES, names)
                            .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                        stack.last().onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, granted) }
                    }
                }
                settle()
            }
            val texts = compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true)
                .fetchSemanticsNodes()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            println("texts on screen:")
            texts.forEach { println("  $it") }
            val notifications = app.getSystemService(NotificationManager::class.java)
            shadowOf(notifications).allNotifications.forEach { println("notification: ${describe(it)}") }
            stack.last().onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val out = File(System.getProperty("start.png")?.takeIf { it.isNotBlank() } ?: "target/start.png")
                out.absoluteFile.parentFile?.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: ${out.absolutePath}")
            }
        } finally {
            services.values.forEach { it.destroy() }
            stack.asReversed().forEach { it.close() }
        }
    }

    /** Scrolls the node into the window, as a user does before touching it, when it lies in a scrolling list. */
    private fun SemanticsNodeInteraction.inView() = apply { runCatching { performScrollTo() } }

    /** Lets database and settings reads on other threads finish and the UI redraw. */
    private fun settle() {
        repeat(10) {
            compose.waitForIdle()
            Thread.sleep(100)
            // The main looper's clock moves on: frames are drawn, posted work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            playDevice()
        }
        compose.waitForIdle()
    }

    /**
     * Does what the device does with the intents the app started: answers a document picker with
     * -Dstart.file, opens the app's own activities and prints the rest, which other apps would take.
     */
    private fun playDevice() {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val front = stack.last()
        var started = shadowOf(app).nextStartedActivity
        while (started != null) {
            val request: Intent = started
            val target = app.packageManager.resolveActivity(request, 0)?.activityInfo
            if (request.action in PICKERS) {
                val file = System.getProperty("start.file")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile }
                println("document picker: ${request.action} -> ${file ?: "cancelled"}")
                val answer = file?.let { Intent().setData(document(it)) }
                front.onActivity { shadowOf(it).receiveResult(request, if (answer == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, answer) }
            } else if (request.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                println("permission dialog: ${request.getStringArrayExtra(PERMISSION_NAMES).orEmpty().joinToString()} (the step allow allows it)")
                permissionDialog = request
            } else if (target != null && target.packageName == app.packageName) {
                // One of the app's own: it opens in front, the one behind it stops.
                println("opens: ${target.name}")
                front.moveToState(Lifecycle.State.CREATED)
                stack += ActivityScenario.launch(Intent(request).setClassName(app, target.name))
            } else {
                println("intent: ${request.action} ${request.data ?: ""}")
            }
            started = shadowOf(app).nextStartedActivity
        }
        if (shadowOf(app).shownToasts.size > toastsShown) {
            toastsShown = shadowOf(app).shownToasts.size
            println("toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        var service = shadowOf(app).nextStartedService
        while (service != null) {
            // The app's own services run as the system runs them: created once, then a start
            // command for each start, destroyed once they stop themselves.
            val name = service.component?.className
            if (name != null && service.component?.packageName == app.packageName) {
                val controller = services.getOrPut(name) {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildService(Class.forName(name) as Class<Service>, service).create()
                }
                controller.get().onStartCommand(service, 0, ++startId)
                if (shadowOf(controller.get()).isStoppedBySelf) services.remove(name)?.destroy()
            } else {
                println("intent: ${service.action} ${service.data ?: ""}")
            }
            service = shadowOf(app).nextStartedService
        }
        if (front.state != Lifecycle.State.DESTROYED) front.onActivity { while (shadowOf(it).nextStartedActivityForResult != null) Unit }
        // An activity that finished leaves; the one behind it comes back.
        if (stack.size > 1 && (stack.last().state == Lifecycle.State.DESTROYED || finishing(stack.last()))) {
            stack.removeAt(stack.lastIndex).close()
            stack.last().moveToState(Lifecycle.State.RESUMED)
        }
    }

    private fun finishing(scenario: ActivityScenario<ComponentActivity>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** A content URI, as a document provider gives, whose reads and writes go to [file]. */
    private fun document(file: File): Uri {
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A${Uri.encode(file.name)}")
        val resolver = shadowOf(ApplicationProvider.getApplicationContext<KJournalApplication>().contentResolver)
        resolver.registerInputStreamSupplier(uri) { file.inputStream() }
        resolver.registerOutputStreamSupplier(uri) { file.absoluteFile.parentFile?.mkdirs(); file.outputStream() }
        return uri
    }

    private fun describe(notification: Notification): String {
        val extras = notification.extras
        val actions = notification.actions.orEmpty().joinToString(", ") { it.title.toString() }
        return "channel=${notification.channelId} title=${extras.getCharSequence(Notification.EXTRA_TITLE)} " +
            "text=${extras.getCharSequence(Notification.EXTRA_TEXT)} actions=[$actions]"
    }

    private companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        val PICKERS = setOf(Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT)
    }
}
