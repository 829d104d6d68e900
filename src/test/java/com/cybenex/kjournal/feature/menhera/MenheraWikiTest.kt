/*
 * Drives the wiki settings screen of MainActivity under Robolectric against a local HTTP server
 * started by MenheraWikiStub. The test reads the authorize URL the WebView loaded and fetches it
 * without following redirects. It then hands the Location header to the app's WebView client. The
 * server address is published through a system property that is set before each test and cleared
 * after. The tests cover sign-in, sync into the catalog, logout, a refused state, token refresh,
 * and mapping cargo rows to a SubstanceDto.
 */
package com.cybenex.kjournal.feature.menhera

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.substances.MenheraSubstanceMerge
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.AppNavGraph
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.MenheraWikiStub

/** The wiki screen against the stand-in (stubs/MenheraWikiStub.java); the test plays the browser. */
@RunWith(RobolectricTestRunner::class)
class MenheraWikiTest {
    /**
     * This rule is not registered on its own; it runs inside the RuleChain. As the outer rule,
     * FreshSettings wraps the activity launch on both sides.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    private lateinit var server: HttpServer
    private val app get() = compose.activity.application as KJournalApplication
    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests read the stored tokens and the expiry straight
     * from this file.
     */
    private val prefs get() = app.getSharedPreferences("kjournal_menhera_local", 0)

    @Before
    fun startStandIn() {
        // Port 0 lets the OS pick a free port, and the real port is read back from server.address.
        server = MenheraWikiStub.start(0, Path.of("stubs/menhera-wiki.tsv"))
        // The wiki base URL is pointed at the local server through this property.
        System.setProperty("kjournal.menhera.base", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopStandIn() {
        server.stop(0)
        System.clearProperty("kjournal.menhera.base")
    }

    private fun openWiki() {
        lateinit var nav: NavHostController
        // Replaces the activity's content with the nav graph so the test can navigate straight to
        // the settings/menhera route. The waitForIdle before navigate makes sure the lateinit nav
        // is assigned first.
        compose.activity.setContent {
            nav = rememberNavController()
            AppNavGraph(nav, OtaController(compose.activity, compose.activity, MainScope()))
        }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate("settings/menhera") }
        compose.waitForIdle()
    }

    /**
     * Depth-first search that returns the first WebView in the view tree, or null if there is
     * none.
     */
    private fun findWebView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::findWebView)

    /** Clicks 로그인, opens the authorize URL the WebView got and returns where the stand-in redirects. */
    private fun authorize(): String {
        compose.onNodeWithText("로그인").performScrollTo().performClick()
        compose.waitForIdle()
        val url = shadowOf(findWebView(compose.activity.window.decorView)).lastLoadedUrl
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects stay off so the Location header can be returned instead of being followed.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location")
    }

    /** Hands the redirect to the app's WebView client, as the WebView does. */
    @Suppress("DEPRECATION")
    private fun redirect(url: String) {
        compose.runOnUiThread {
            val webView = findWebView(compose.activity.window.decorView)!!
            // Runs on the UI thread and calls the deprecated String overload directly, as the
            // WebView would for a redirect.
            webView.webViewClient.shouldOverrideUrlLoading(webView, url)
        }
        compose.waitForIdle()
    }

    /**
     * Sign-in and sync finish asynchronously, so this polls for up to 10 s for any node that
     * contains the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun signIn() {
        openWiki()
        redirect(authorize())
        waitForText("로그인되어 있습니다.")
    }

    @Test
    fun signInThenSyncAddsTheWikiSubstancesToTheCatalog() {
        // A lambda so that each call re-reads the catalog, which changes after the sync and
        // restart.
        val catalog = { runBlocking { app.container.substanceRepository.catalog() } }
        assertNull(catalog().find("에티졸람"))
        openWiki()
        compose.onNodeWithText("로그인되어 있지 않습니다.").assertExists()
        // Sync stays disabled until a sign-in succeeds.
        compose.onNodeWithText("동기화").performScrollTo().assertIsNotEnabled()

        redirect(authorize())
        waitForText("로그인되어 있습니다.")
        compose.onNodeWithText("동기화").performScrollTo().assertIsEnabled().performClick()
        // The count of 2 in the message matches the two names written to the synced file below.
        waitForText("성분 + 제품 2개를 동기화했습니다.")

        // 카페인 is in the bundled catalog and 스테아르산마그네슘 is a 부가성분: both are left out.
        val synced = JSONArray(File(app.filesDir, "menhera_substances.json").readText())
        assertEquals(listOf("에티졸람", "데파스정"), (0 until synced.length()).map { synced.getJSONObject(it).getString("name") })
        assertTrue(File(app.filesDir, "menhera_review.json").length() > 0)
        // The restart is posted 900 ms after the message.
        compose.waitUntil(5_000) {
            // Each poll advances the main looper by 100 ms, so the delayed restart post eventually
            // runs. The loop ends once Robolectric records an activity start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).peekNextStartedActivity() != null
        }
        // After the restart, the catalog includes both synced names.
        assertNotNull(catalog().find("에티졸람"))
        assertNotNull(catalog().find("데파스정"))
        assertTrue(MenheraSource.isMenhera("에티졸람"))

        compose.onNodeWithText("로그아웃").performScrollTo().performClick()
        waitForText("로그인되어 있지 않습니다.")
        // Logging out removes the stored refresh token.
        assertNull(prefs.getString("refresh_token", null))
    }

    @Test
    fun callbackWithAnotherStateIsRefused() {
        openWiki()
        // Rewrites only the state parameter, so the callback no longer matches the state the app
        // sent.
        redirect(authorize().replace(Regex("state=[^&]*"), "state=other"))
        assertEquals("state 불일치로 중단합니다.", ShadowToast.getTextOfLatestToast())
        // After the refusal, no access token has been stored.
        assertNull(prefs.getString("access_token", null))
    }

    @Test
    fun expiredTokenIsRefreshed() {
        signIn()
        val old = prefs.getString("access_token", null)
        // While the stored expiry lies in the future, freshToken returns the same access token.
        val keptWhileValid = freshToken(app)
        assertEquals(old, keptWhileValid.token)

        // An expiry of 1 ms after the epoch is always in the past. commit() writes synchronously,
        // so the next freshToken call sees it.
        prefs.edit().putLong("expires_at", 1L).commit()
        val fresh = freshToken(app)
        assertNotEquals(old, fresh.token)
        assertEquals(fresh.token, prefs.getString("access_token", null))
        assertTrue(prefs.getLong("expires_at", 0L) > System.currentTimeMillis())
        // A cargo query made with the refreshed token returns null as its second element.
        assertNull(MenheraApi.cargoQuery(fresh.token, "substances", "name_ko", null, 5).second)
    }

    @Test
    fun cargoRowMapsToSubstance() {
        // Local helper that builds a CargoRow whose fields map holds the given pairs.
        fun row(vararg fields: Pair<String, String>) = MenheraApi.CargoRow().apply { this.fields.putAll(fields) }
        // The arguments are the substance row, its route rows and its interaction rows, matched to
        // it by the owner field.
        val json = MenheraMapper.buildSubstance(
            row("name ko" to "에티졸람", "name en" to "Etizolam / Depas", "class group" to "벤조디아제핀 유사체",
                "tolerance half" to "1주", "lethal dose" to "[[호흡 억제]]"),
            listOf(row("owner" to "에티졸람", "route key" to "ORAL", "dose light min" to "0.25", "dose common min" to "0.5",
                "dose units" to "mg", "onset min" to "15", "onset max" to "30", "onset units" to "분")),
            listOf(row("interacts with" to "알코올", "risk" to "위험", "note" to "호흡 억제")),
        )
        // Read as the catalog reads it.
        val substance = MenheraSubstanceMerge.json.decodeFromString(SubstanceDto.serializer(), json.toString())
        // "Etizolam / Depas" splits at the slash into two trimmed common names.
        assertEquals(listOf("Etizolam", "Depas"), substance.commonNames)
        assertEquals(listOf("benzodiazepine"), substance.categories)
        // "1주" becomes 7 × 24 = 168 hours.
        assertEquals(168.0, substance.tolerance?.halfToleranceInHours)
        // The [[ ]] link brackets are stripped from the toxicity text.
        assertEquals(listOf("호흡 억제"), substance.toxicities)
        val roa = substance.roas.single()
        assertEquals("oral", roa.name)
        assertEquals(0.5, roa.dose?.commonMin)
        assertEquals("mg", roa.dose?.units)
        // The unit 분 is mapped to "minutes", and the route key ORAL to "oral".
        assertEquals("minutes", roa.duration?.onset?.units)
        // An interaction with risk 위험 lands in dangerous as "interacts with — note".
        assertEquals(listOf("알코올 — 호흡 억제"), substance.interactions.dangerous)
    }
}
