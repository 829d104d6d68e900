package com.cybenex.kjournal.ui.customunits

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.acceptConsent
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.ui.AppNavGraph
import java.io.File
import java.time.Instant
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Custom units and custom substances, opened by their routes in the app's graph. */
@RunWith(RobolectricTestRunner::class)


@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xhdpi")
class TmpShots {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    private val dao get() = (compose.activity.application as KJournalApplication).container.database.journalDao()

    /** Accepts the consent, then shows the app's graph at [route] (no settings row links it yet). */
    private fun open(route: String) {
        compose.acceptConsent()
        lateinit var nav: NavHostController
        compose.activity.setContent {
            nav = rememberNavController()
            AppNavGraph(nav, OtaController(compose.activity, compose.activity, MainScope()))
        }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate(route) }
        compose.waitForIdle()
    }

    /** Waits for work that resumes on the main looper, which waitUntil alone does not run. */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun type(label: String, text: String, inDialog: Boolean = false) {
        val field = hasSetTextAction() and hasText(label)
        val node = compose.onNode(if (inDialog) field and hasAnyAncestor(isDialog()) else field)
        runCatching { node.performScrollTo() }
        node.performTextClearance()
        node.performTextInput(text)
    }

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).also { runCatching { it.performScrollTo() } }.performClick()

    /** The editor's done button shows its text only in the unmerged tree. */
    private fun done() = compose.onNode(hasText("완료"), useUnmergedTree = true).performClick()

    private fun addComponent(name: String, dose: String, unit: String) {
        click("하위 구성요소 추가")
        type("Name", name, inDialog = true)
        type("복용량", dose, inDialog = true)
        type("Units", unit, inDialog = true)
        compose.onNode(hasText("완료") and hasAnyAncestor(isDialog())).performClick()
    }

    private fun seedUnit(name: String, archived: Boolean = false): Int = runBlocking {
        dao.insertCustomUnit(CustomUnit(
            name = name, creationDate = Instant.ofEpochMilli(1_000), isArchived = archived, unit = "알약",
            unitPlural = "알약들", originalUnit = "알약", note = "메모", color = AdaptiveColor.YELLOW,
            areTimelinesOfSubcomponentsShown = true, areTolerancesOfSubcomponentsShown = false,
            halfToleranceInDays = 3.0, zeroToleranceInDays = 7.0,
        )).toInt()
    }

    private fun component(parent: Int, substance: String?, child: Int? = null) = DoseComponent(
        creationDate = Instant.ofEpochMilli(2_000), dose = 100.0, isEstimate = false, estimatedDoseStandardDeviation = null,
        note = null, substanceName = substance, substanceUnit = "mg", childCustomUnitId = child, parentCustomUnitId = parent,
    )

    private fun roa(unitId: Int) = CustomRoaInfo(
        creationDate = Instant.ofEpochMilli(3_000), administrationRoute = AdministrationRoute.ORAL,
        onsetMin = 20.0, onsetMax = 40.0, onsetUnit = DurationUnits.MINUTES, comeupMin = null, comeupMax = null, comeupUnit = null,
        peakMin = 1.0, peakMax = 2.0, peakUnit = DurationUnits.HOURS, offsetMin = null, offsetMax = null, offsetUnit = null,
        lightMinDose = 1.0, commonMinDose = 2.0, strongMinDose = 3.0, heavyMinDose = 4.0, customUnitId = unitId,
    )


    private fun shot(name: String) {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val b = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(b))
        File("target/$name.png").outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun shots() {
        val id = seedUnit("에스프레소")
        runBlocking { dao.insertDoseComponent(component(id, "카페인")); dao.insertCustomRoaInfo(roa(id)) }
        open("customUnits/$id/edit")
        waitForText("하위 구성요소 추가")
        val delete = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("delete") { it.id == delete.id }).performClick()
        compose.waitForIdle(); println("DEL IDLE")
        compose.onNode(hasText("취소") and hasAnyAncestor(isDialog())).performClick()
        click("경구 투여")
        compose.waitForIdle(); println("ROA IDLE")
        compose.onNode(hasText("취소") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("카페인").performClick()
        println("CLICKED")
        compose.waitForIdle(); println("IDLE")
    }

    @Test
    fun create() {
        open("customUnits/createFor/카페인/ORAL")
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("mg")).fetchSemanticsNodes().isNotEmpty() }
        shot("cu-create")
        compose.onNodeWithContentDescription("색상 선택").performClick()
        shot("cu-colors")
    }
}
