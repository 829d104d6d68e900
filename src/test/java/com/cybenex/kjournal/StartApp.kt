package com.cybenex.kjournal

import android.app.Activity
import android.app.Notification
import android.app.DatePickerDialog
import android.app.Service
import android.app.TimePickerDialog
import android.content.pm.PackageInstaller
import android.content.pm.ServiceInfo
import android.graphics.Paint
import android.graphics.Rect
import android.provider.Settings
import android.view.SurfaceView
import android.webkit.WebView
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.Applier
import androidx.glance.BitmapImageProvider
import androidx.glance.EmittableImage
import androidx.glance.LocalSize
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.createFakeAppWidgetId
import androidx.glance.appwidget.runGlance
import androidx.glance.text.EmittableText
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileService
import androidx.wear.watchface.Renderer
import androidx.wear.watchface.WatchFaceService
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.GoalProgressComplicationData
import androidx.wear.watchface.complications.data.RangedValueComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.style.CurrentUserStyleRepository
import com.cybenex.kjournal.widget.TimelineWidget
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.wear.watch.KJournalWearMainActivity
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ServiceController

/**
 * The README's start command, not a test: opens MainActivity with the real KJournalApplication as
 * a user would, plays the steps given in -Dstart.steps, prints the texts on screen and writes a PNG
 * of the window. It asserts nothing.
 *
 * -Dstart.extras=open_experience_id=3  int extras of the launch intent (comma-separated)
 * -Dstart.steps=click:계속;desc:저장;switch:추정;input:검색=MDMA;input:=100;time:21:30;wait:페어링 완료*;allow;back  steps, in order;
 *   watch;tile:KJournalStatsTileService;complication:TodayCountComplicationService;watchface;widget  the hosts' parts
 * -Dstart.file=target/journal.json  the file a document picker hands to the app (none: the picker is cancelled)
 * -Dstart.png=target/start.png  where the screenshot goes
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [StartApp.InstallerSession::class])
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

    /** The system's "install unknown apps" screen, when the app sent the user there. */
    private var unknownAppsAsked = false

    /** What a host step drew (the watch face, the widget's picture): the PNG shows it. */
    private var picture: Bitmap? = null

    /** The page each WebView of the app last loaded. */
    private val pages = HashMap<WebView, String>()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val intent = Intent(app, MainActivity::class.java)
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
                picture = null
                when {
                    step.startsWith("click:") -> inFront(showing(step.removePrefix("click:")), unmerged = true, pressable = true).inView().performClick()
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
                    // The user waits for an answer that comes from another thread (a status line), a minute at most.
                    step.startsWith("wait:") -> {
                        val text = step.removePrefix("wait:")
                        val until = System.currentTimeMillis() + 60_000
                        while (runCatching { inFront(showing(text), unmerged = true, first = true).assertExists() }.isFailure) {
                            check(System.currentTimeMillis() < until) { "\"$text\" did not show within a minute" }
                            settle()
                        }
                    }
                    step == "back" -> stack.last().onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    // The user allows what the system's permission dialog asks.
                    step == "allow" && permissionDialog != null -> permissionDialog?.let { request ->
                        permissionDialog = null
                        val names = request.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                        shadowOf(app).grantPermissions(*names)
                        val granted = Intent().putExtra(PERMISSION_NAMES, names)
                            .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                        stack.last().onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, granted) }
                    }
                    // On "install unknown apps" the user allows this app and comes back to it. Since
                    // Android 11 the system stops an app whose grant changed, so its activity comes back anew.
                    step == "allow" && unknownAppsAsked -> {
                        unknownAppsAsked = false
                        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
                        stack.last().recreate()
                    }
                    step == "watch" -> becomeWatch()
                    step.startsWith("tile:") -> {
                        val tile = (host(step.removePrefix("tile:")).second as TileService).onTileRequest(RequestBuilders.TileRequest()).get()
                        tile.tileTimeline?.timelineEntries.orEmpty().forEach { println("tile: ${texts(it.layout?.root).joinToString(" | ")}") }
                    }
                    // The data for each type the manifest lists (LARGE_IMAGE and ICON are the older names of two).
                    step.startsWith("complication:") -> {
                        val (info, service) = host(step.removePrefix("complication:"))
                        info.metaData?.getString("android.support.wearable.complications.SUPPORTED_TYPES").orEmpty().split(',').forEach { name ->
                            val type = mapOf("LARGE_IMAGE" to "PHOTO_IMAGE", "ICON" to "MONOCHROMATIC_IMAGE")[name] ?: name
                            println("complication: $type ${describe((service as ComplicationDataSourceService).request(ComplicationType.valueOf(type)))}")
                        }
                    }
                    step == "watchface" -> drawWatchFace()
                    step == "widget" -> drawWidget()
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
                val bitmap = picture ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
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
     * touch only that one; [first]: the first of several; [pressable]: of several, the one inside
     * something a user can press (a button that shows its card's title).
     */
    private fun inFront(matcher: SemanticsMatcher, unmerged: Boolean = false, first: Boolean = false, pressable: Boolean = false): SemanticsNodeInteraction {
        val windows = WindowManagerGlobal.getInstance().windowViews
        val nodes = compose.onAllNodes(matcher, useUnmergedTree = unmerged).fetchSemanticsNodes()
        val window = { node: SemanticsNode -> windows.indexOf((node.root as? ViewRootForTest)?.view?.rootView) }
        val front = nodes.maxOfOrNull(window)
        val inFront = nodes.filter { window(it) == front }.let { found ->
            if (!pressable || found.size < 2) found
            else found.filter { node -> generateSequence(node) { it.parent }.any { SemanticsActions.OnClick in it.config } }
        }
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
            } else if (request.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) {
                println("intent: ${request.action} ${request.data} (the step allow allows it)")
                unknownAppsAsked = true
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
        WindowManagerGlobal.getInstance().windowViews.flatMap(::webViews).forEach(::browse)
        // An activity that finished leaves; the one behind it comes back.
        if (stack.size > 1 && (stack.last().state == Lifecycle.State.DESTROYED || finishing(stack.last()))) {
            stack.removeAt(stack.lastIndex).close()
            stack.last().moveToState(Lifecycle.State.RESUMED)
        }
    }

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { webViews((view as ViewGroup).getChildAt(it)) }

    /**
     * Plays the browser for a WebView of the app (Robolectric's loads nothing): fetches the page it
     * was given over HTTP and follows redirects, handing each URL the page goes to to the app's
     * WebViewClient first, as the WebView does; the app may take it there.
     */
    @Suppress("DEPRECATION")
    private fun browse(view: WebView) {
        var url: String? = shadowOf(view).lastLoadedUrl?.takeIf { it != pages[view] } ?: return
        pages[view] = url!!
        while (url != null) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val status = runCatching { connection.responseCode }.getOrElse { println("web page: $url fails: $it"); return }
            println("web page: $url $status")
            val next = connection.getHeaderField("Location")?.let { URL(URL(url), it).toString() }
            url = next?.takeUnless { view.webViewClient.shouldOverrideUrlLoading(view, it) }
        }
    }

    /**
     * The device becomes a watch once the phone role has pushed its snapshot of the records the steps
     * made, and the app starts again as one: the watch main activity, in a watch-wide window tall
     * enough for its whole page.
     */
    private fun becomeWatch() {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && Wearable.getDataClient(app)
                .getDataItems(Uri.parse("wear://phone/kjournal/snapshot"), DataClient.FILTER_LITERAL).result.count == 0) Thread.sleep(50)
        stack.asReversed().forEach { it.close() }
        stack.clear()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        RuntimeEnvironment.setQualifiers("w240dp-h1600dp")
        app.onCreate()
        stack += ActivityScenario.launch(Intent(app, KJournalWearMainActivity::class.java))
    }

    /** The app's service of that class name as the manifest declares it, created as its host binds it. */
    private fun host(name: String): Pair<ServiceInfo, Service> {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES or PackageManager.GET_META_DATA)
            .services.orEmpty().single { it.name.substringAfterLast('.') == name }
        @Suppress("UNCHECKED_CAST")
        return info to Robolectric.buildService(Class.forName(info.name) as Class<Service>).create().get()
    }

    private fun texts(element: LayoutElementBuilders.LayoutElement?): List<String> = when (element) {
        is LayoutElementBuilders.Text -> listOf(element.text)
        is LayoutElementBuilders.Image -> listOf("image ${element.resourceId}")
        is LayoutElementBuilders.Container -> element.contents.flatMap { texts(it) }
        else -> emptyList()
    }

    private fun describe(data: ComplicationData?): String {
        val shown = listOfNotNull(data?.title, data?.text).joinToString(" · ").ifEmpty { "${data?.contentDescription}" }
        return when (data) {
            null -> "none"
            is RangedValueComplicationData -> "$shown (${data.value} in ${data.min}..${data.max})"
            is GoalProgressComplicationData -> "$shown (${data.value} of ${data.targetValue})"
            else -> shown
        }
    }

    /** The watch face's host: the face is made and drawn once, now, into the PNG; its texts are printed. */
    private fun drawWatchFace() {
        val (_, service) = host("KJournalWatchFaceService")
        val face = service as WatchFaceService
        val styles = CurrentUserStyleRepository()
        val renderer = runBlocking { face.createWatchFace(SurfaceView(face).holder, WatchState(), face.createComplicationSlotsManager(styles), styles) }
            .renderer as Renderer.CanvasRenderer
        val bitmap = Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888)
        val drawn = mutableListOf<String>()
        val canvas = object : Canvas(bitmap) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
                super.drawText(text, x, y, paint)
            }
        }
        renderer.render(canvas, Rect(0, 0, 454, 454), ZonedDateTime.now())
        println("watch face: ${drawn.joinToString(" | ")}")
        picture = bitmap
    }

    /**
     * The home screen's part for the widget: its content composed as an update composes it, into
     * Glance's tree at 300 x 150 dp; prints its text, or its picture's size (the PNG shows it).
     */
    private fun drawWidget() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
        val content = TimelineWidget().runGlance(app, createFakeAppWidgetId()).filterNotNull().first()
        val root = RemoteViewsRoot(maxDepth = 50)
        val recomposer = Recomposer(coroutineContext)
        Composition(Applier(root), recomposer).setContent {
            CompositionLocalProvider(LocalSize provides DpSize(300.dp, 150.dp), androidx.glance.LocalContext provides app) { content() }
        }
        recomposer.cancel()
        when (val shown = root.children.single()) {
            is EmittableText -> println("widget: ${shown.text}")
            is EmittableImage -> ((shown.provider as BitmapImageProvider).bitmap).let {
                println("widget: picture ${it.width} x ${it.height}")
                picture = it
            }
            else -> println("widget: $shown")
        }
    }

    /**
     * The package installer keeps what the app writes into a session (Robolectric's drops it); a
     * commit prints the package and size written, as the installer would show them.
     */
    @Implements(PackageInstaller.Session::class)
    class InstallerSession : ShadowPackageInstaller.ShadowSession() {
        private val written = ByteArrayOutputStream()

        @Implementation
        override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream {
            val session = super.openWrite(name, offsetBytes, lengthBytes)
            return object : OutputStream() {
                override fun write(b: Int) = written.write(b)
                override fun write(b: ByteArray, off: Int, len: Int) = written.write(b, off, len)
                override fun close() = session.close()
            }
        }

        @Implementation
        override fun commit(statusReceiver: android.content.IntentSender) {
            val app = ApplicationProvider.getApplicationContext<KJournalApplication>()
            val apk = File.createTempFile("session", ".apk").apply { writeBytes(written.toByteArray()) }
            val archived = app.packageManager.getPackageArchiveInfo(apk.path, 0)
            println("package installer session: package=${archived?.packageName} versionCode=${archived?.longVersionCode} size=${apk.length()} committed")
            super.commit(statusReceiver)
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
