/*
 * Runs three settings screens inside MainActivity with cleared settings and checks both what they
 * show and what they store. open() swaps the activity's content for AppNavGraph and navigates to a
 * route. The tests then read results back from the DAO or from fresh SettingsRepository instances,
 * polling each stored value with waitUntil. The colour test also draws the window into a bitmap to
 * read the colour of an on-screen swatch.
 */
package com.cybenex.kjournal.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import java.time.Instant
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The colours, interactions and preferences screens, opened by their routes in the app's graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    /**
     * The app's dependency container, used to insert rows before a screen opens and to read them
     * back afterwards.
     */
    private val container get() = (compose.activity.application as KJournalApplication).container

    /** Shows the app's navigation graph (the settings tab that links these routes is elsewhere). */
    private fun open(route: String) {
        lateinit var nav: NavHostController
        compose.activity.setContent {
            nav = rememberNavController()
            // AppNavGraph takes an OtaController, so one is built here on MainScope.
            AppNavGraph(nav, OtaController(compose.activity, compose.activity, MainScope()))
        }
        // nav is assigned during composition, so this first idle wait is needed before navigate
        // can use it; the second wait lets the new route compose.
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate(route) }
        compose.waitForIdle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun pickedColourIsStoredAndListedAsInUse() {
        val dao = container.database.journalDao()
        // Both colours differ from caffeine's default, and picked also differs from MDMA's.
        // Choosing picked is therefore a real change, and picked starts outside the in-use group.
        val mdmaColor = AdaptiveColor.entries.first { it != defaultSubstanceColor("카페인") }
        val picked = AdaptiveColor.entries.first { it != mdmaColor && it != defaultSubstanceColor("카페인") }
        runBlocking {
            val now = Instant.now()
            val experienceId = container.journalRepository.ensureExperienceForDate(now)
            dao.insertIngestion(Ingestion(
                substanceName = "카페인", time = now, endTime = null, creationDate = now,
                administrationRoute = AdministrationRoute.ORAL, dose = 50.0, isDoseAnEstimate = false,
                estimatedDoseStandardDeviation = null, units = "mg", experienceId = experienceId, notes = null,
                stomachFullness = null, consumerName = null, customUnitId = null,
            ))
            // The MDMA companion puts mdmaColor in use and gives the list a second row for the
            // filter to remove.
            dao.insertSubstanceCompanion(SubstanceCompanion("MDMA", mdmaColor))
        }
        open("substances/colors")
        waitForText("MDMA")
        // Typing 카페 into the text field must hide the MDMA row, leaving the caffeine row whose
        // edit button is clicked next.
        compose.onNode(hasSetTextAction()).performTextInput("카페")
        compose.onNodeWithText("MDMA").assertDoesNotExist()
        compose.onNodeWithContentDescription("색상 편집").performClick()

        // The picker's labels and swatches in the order it shows them.
        fun pickerOrder() = compose.onNodeWithText("사용 중").fetchSemanticsNode().parent!!.children.map {
            // Each child of the 사용 중 label's parent maps to its content description (a swatch's
            // colour name) or, failing that, its text.
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()
                ?: it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
        }
        // A colour counts as in use when its name comes after the 사용 중 label. A name missing from
        // the list gives index -1 and counts as not in use, which is why the next check also asks
        // that picked is listed.
        fun isInUse(color: AdaptiveColor) = pickerOrder().let { it.indexOf(color.name) > it.indexOf("사용 중") }
        assertTrue(isInUse(mdmaColor))
        assertTrue(!isInUse(picked) && picked.name in pickerOrder())
        compose.onNodeWithContentDescription(picked.name).performScrollTo().performClick()

        // Queries the DAO on each poll until the caffeine companion row holds picked.
        compose.waitUntil(5_000) { runBlocking { dao.getSubstanceCompanion("카페인") }?.color == picked }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("사용 가능").fetchSemanticsNodes().isEmpty() }
        // The row's swatch (the edit button), beside its centred icon, is drawn in the stored colour.
        fun swatchPixel(): Int {
            val swatch = compose.onNodeWithContentDescription("색상 편집").fetchSemanticsNode().boundsInRoot
            val view = compose.activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // Four pixels in from the left edge at the vertical centre, so the sample lands on the
            // swatch fill and not on its centred icon.
            return shot.getPixel(swatch.left.toInt() + 4, swatch.center.y.toInt())
        }
        // The window is redrawn on each poll until the sampled pixel equals picked as ARGB.
        compose.waitUntil(5_000) { swatchPixel() == picked.composeColor(false).toArgb() }
        compose.onNodeWithContentDescription("색상 편집").performClick()
        assertTrue(isInUse(picked))
    }

    @Test
    fun interactionSwitchesKeepTheStoredSet() {
        open("settings/interactions")
        waitForText("약물 상호작용 체크")
        fun tapAndWaitFor(name: String, stored: Set<String>) {
            compose.onNodeWithContentDescription(name).performClick()
            // A fresh repository reads the stored set on each poll. The three taps trace {카페인},
            // then {카페인, 알코올}, then {알코올}.
            compose.waitUntil(5_000) { runBlocking { SettingsRepository(compose.activity).substanceInteractions.first() } == stored }
            compose.waitForIdle()
        }
        tapAndWaitFor("카페인", setOf("카페인"))
        tapAndWaitFor("알코올", setOf("카페인", "알코올"))
        tapAndWaitFor("카페인", setOf("알코올"))
        // The screen reads the stored set back through its flow, which may land after the write.
        compose.waitUntil(5_000) {
            // runCatching turns the failing assertion into false, so waitUntil can retry it.
            runCatching { compose.onNodeWithContentDescription("카페인").assertIsOff() }.isSuccess
        }
        compose.onNodeWithContentDescription("알코올").assertIsOn()
    }

    @Test
    fun preferenceSwitchWritesItsKey() {
        open("settings/preferences")
        waitForText("환경설정")
        compose.onNodeWithContentDescription("부속성분 항목 표시").assertIsOn()
        compose.onNodeWithContentDescription("복용량 점 숨기기").performScrollTo().assertIsOff().performClick()
        // Waits until the stored hideDosageDots flag reads true after the click.
        compose.waitUntil(5_000) { runBlocking { SettingsRepository(compose.activity).hideDosageDots.first() } }
        compose.onNodeWithText("현재 기준").performScrollTo().performClick()
        compose.waitUntil(5_000) { runBlocking { SettingsRepository(compose.activity).areJournalDatesRelative.first() } }
        // Choosing 현재 기준 set the relative-dates key but left the calendar flag at its default
        // false.
        assertEquals(false, runBlocking { SettingsRepository(compose.activity).isJournalCalendar.first() })
        compose.onNodeWithContentDescription("복용량 점 숨기기").assertIsOn()
    }
}
