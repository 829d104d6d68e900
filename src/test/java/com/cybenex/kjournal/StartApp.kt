package com.cybenex.kjournal

import android.app.Activity
import android.app.Notification
import android.app.DatePickerDialog
import android.app.Service
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.abs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ServiceController

/**
 * The README's start command, not a test: opens MainActivity with the real KJournalApplication as
 * a user would, plays the steps given in -Dstart.steps, prints the texts on screen and writes a PNG
 * of the window. It asserts nothing.
 *
 * -Dstart.extras=open_experience_id=3  int extras of the launch intent (comma-separated)
 * -Dstart.steps=click:계속;desc:저장;switch:추정;input:검색=MDMA;input:=100;time:21:30;allow;back  steps, in order
 * -Dstart.file=target/journal.json  the file a document picker hands to the app (none: the picker is cancelled)
 * -Dstart.png=target/start.png  where the screenshot goes
 * -Dstart.watch=true  once the phone role has pushed its snapshot, the device becomes a watch
 *   (FEATURE_WATCH) and the app starts again as one; opens the watch main activity in a watch-wide window tall enough for its whole page
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app's activities on the device's back stack, the one in front last. */
    private val stack = ArrayList<ActivityScenario<ComponentActivity>>()
    private val services = HashMap<String, ServiceController<Service>>()
    private var startId = 0
    private var toastsShown = 0
    private var dialogShown: Any? = null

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
        // resume it on the thread that finished the call. Infinite animations (a popup polling its
        // place, a text cursor blinking) wait, as under the rule: Robolectric's vsync comes at once,
        // so they would never let the run settle.
        val stillAnimations = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(stillAnimations) }) { run(intent) }
    }

    private fun run(intent: Intent) {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        // Whenever the main thread has nothing left to do, the windows are drawn.
        Looper.getMainLooper().queue.addIdleHandler { draw(); true }
        stack += ActivityScenario.launch(intent)
        try {
            settle()
            for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                println("step: $step")
                when {
                    step.startsWith("click:") -> inFront(showing(step.removePrefix("click:")), unmerged = true).inView().performClick()
                    step.startsWith("desc:") -> inFront(hasContentDescription(step.removePrefix("desc:")), unmerged = true).inView().performClick()
                    // The switch or check box nearest the text, in its row.
                    step.startsWith("switch:") -> {
                        val label = inFront(showing(step.removePrefix("switch:")), unmerged = true).inView().fetchSemanticsNode()
                        val toggle = compose.onAllNodes(isToggleable(), useUnmergedTree = true).fetchSemanticsNodes()
                            .filter { it.root == label.root }
                            .minBy {
                                val at = it.boundsInRoot.center
                                abs(at.y - label.boundsInRoot.center.y) * 4 + abs(at.x - label.boundsInRoot.center.x)
                            }
                        compose.onNode(same(toggle), useUnmergedTree = true).performClick()
                    }
                    // The system's date and time pickers: the user sets them and presses OK.
                    step.startsWith("date:") -> (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                        val date = LocalDate.parse(step.removePrefix("date:"))
                        updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
                        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    }
                    step.startsWith("time:") -> (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
                        val time = LocalTime.parse(step.removePrefix("time:"))
                        updateTime(time.hour, time.minute)
                        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    }
                    step.startsWith("input:") -> {
                        val (field, value) = step.removePrefix("input:").split('=', limit = 2)
                        // An empty field name: the first field that shows no text yet.
                        val node = if (field.isEmpty()) {
                            inFront(hasSetTextAction() and SemanticsMatcher("empty") {
                                it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
                            }, first = true)
                        } else {
                            inFront(showing(field))
                        }
                        node.inView().performTextReplacement(value)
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

    /**
     * Robolectric draws no window, so a Compose view that waits for its draw to lay out (a dialog's)
     * would wait for ever; each window's Compose views lay out as their draw would.
     */
    private fun draw() {
        fun layOut(view: View) {
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::layOut)
    }

    /**
     * The node that [matcher] finds in the front window (a dialog over the screen), as a user can
     * touch only that one; [first]: the first of several.
     */
    private fun inFront(matcher: SemanticsMatcher, unmerged: Boolean = false, first: Boolean = false): SemanticsNodeInteraction {
        val windows = WindowManagerGlobal.getInstance().windowViews
        val nodes = compose.onAllNodes(matcher, useUnmergedTree = unmerged).fetchSemanticsNodes()
        val window = { node: SemanticsNode -> windows.indexOf((node.root as? ViewRootForTest)?.view?.rootView) }
        val front = nodes.maxOfOrNull(window)
        val inFront = nodes.filter { window(it) == front }
        val node = if (first) inFront.firstOrNull() else inFront.singleOrNull()
            ?: error("expected one node that ${matcher.description} in the front window, found ${inFront.size}")
        return compose.onNode(node?.let(::same) ?: matcher, useUnmergedTree = unmerged)
    }

    /** Shows [text]; a `*` at its end stands for any rest (a time that changes with each run). */
    private fun showing(text: String) = if (!text.endsWith("*")) hasText(text) else SemanticsMatcher("shows $text") { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text.dropLast(1)) }
    }

    private fun same(node: SemanticsNode) = SemanticsMatcher("is node ${node.id}") { it.id == node.id && it.root == node.root }

    /** Scrolls the node into the window, as a user does before touching it, when it lies in a scrolling list. */
    private fun SemanticsNodeInteraction.inView() = apply { runCatching { performScrollTo() } }

    /** Lets database and settings reads on other threads finish and the UI redraw. */
    private fun settle() {
        repeat(10) {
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
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog !== dialogShown && dialog?.isShowing == true && (dialog is DatePickerDialog || dialog is TimePickerDialog)) {
            dialogShown = dialog
            println(if (dialog is DatePickerDialog) "date picker (the step date:YYYY-MM-DD answers it)" else "time picker (the step time:HH:MM answers it)")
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
