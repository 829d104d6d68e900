/*
 * Drives the custom unit and custom substance screens inside MainActivity, reaching them either
 * through the settings tab or by pointing AppNavGraph straight at a route. Rows are seeded and
 * read back through the journal DAO of the running activity's application. Export and import are
 * checked by answering the document intents with one file in the cache directory. Helpers wait for
 * text or conditions before acting, and waitFor idles the main looper on each poll because results
 * such as toasts arrive there.
 */
package com.cybenex.kjournal.ui.customunits

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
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
class CustomUnitsTest {
    /**
     * Launches MainActivity; not a rule itself, it runs inside rules after FreshSettings' setup.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    /**
     * A getter, so each call reads the DAO of the current activity's application.
     */
    private val dao get() = (compose.activity.application as KJournalApplication).container.database.journalDao()

    /** Accepts the consent and opens the custom units from the settings tab's row. */
    private fun openFromSettings() {
        compose.acceptConsent()
        click("설정")
        waitForText("사용자 지정 물질 및 배합")
        click("사용자 지정 물질 및 배합")
        waitForText("사용자 지정 물질")
    }

    /** Accepts the consent, then shows the app's graph at [route] (its callers are in add-ingestion). */
    private fun open(route: String) {
        compose.acceptConsent()
        lateinit var nav: NavHostController
        // Replaces the activity's content with a bare graph so a route can be opened without going
        // through the tabs.
        compose.activity.setContent {
            nav = rememberNavController()
            AppNavGraph(nav, OtaController(compose.activity, compose.activity, MainScope()))
        }
        // Lets the first composition run, so nav is assigned before it is used.
        compose.waitForIdle()
        // navigate runs on the UI thread; the next wait lets the new screen compose.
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
        // inDialog limits the match to fields inside a dialog, because onNode fails when both the
        // editor and the dialog show a field with that label.
        val node = compose.onNode(if (inDialog) field and hasAnyAncestor(isDialog()) else field)
        // performScrollTo throws when the node has no scrollable ancestor; that failure is
        // ignored.
        runCatching { node.performScrollTo() }
        // Clearing first makes the input replace what the field holds instead of adding to it.
        node.performTextClearance()
        node.performTextInput(text)
    }

    /**
     * Needs both text and a click action, so plain labels with the same text are not matched.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).also { runCatching { it.performScrollTo() } }.performClick()

    /** The editor's done button shows its text only in the unmerged tree. */
    private fun done() = compose.onNode(hasText("완료"), useUnmergedTree = true).performClick()

    private fun addComponent(name: String, dose: String, unit: String) {
        click("하위 구성요소 추가")
        type("Name", name, inDialog = true)
        type("복용량", dose, inDialog = true)
        type("Units", unit, inDialog = true)
        // The dialog's 완료, not the editor's done button with the same text.
        compose.onNode(hasText("완료") and hasAnyAncestor(isDialog())).performClick()
    }

    /**
     * Fixed creation date and known values (unit 알약, yellow, 3 and 7 tolerance days) that later
     * assertions read back.
     */
    private fun seedUnit(name: String, archived: Boolean = false): Int = runBlocking {
        dao.insertCustomUnit(CustomUnit(
            name = name, creationDate = Instant.ofEpochMilli(1_000), isArchived = archived, unit = "알약",
            unitPlural = "알약들", originalUnit = "알약", note = "메모", color = AdaptiveColor.YELLOW,
            areTimelinesOfSubcomponentsShown = true, areTolerancesOfSubcomponentsShown = false,
            halfToleranceInDays = 3.0, zeroToleranceInDays = 7.0,
        )).toInt()
    }

    /**
     * A 100 mg component under parent that names either a substance or, with substance null, a
     * child unit.
     */
    private fun component(parent: Int, substance: String?, child: Int? = null) = DoseComponent(
        creationDate = Instant.ofEpochMilli(2_000), dose = 100.0, isEstimate = false, estimatedDoseStandardDeviation = null,
        note = null, substanceName = substance, substanceUnit = "mg", childCustomUnitId = child, parentCustomUnitId = parent,
    )

    /**
     * An ORAL route row with onset and peak set, comeup and offset left null, and doses 1 to 4.
     */
    private fun roa(unitId: Int) = CustomRoaInfo(
        creationDate = Instant.ofEpochMilli(3_000), administrationRoute = AdministrationRoute.ORAL,
        onsetMin = 20.0, onsetMax = 40.0, onsetUnit = DurationUnits.MINUTES, comeupMin = null, comeupMax = null, comeupUnit = null,
        peakMin = 1.0, peakMax = 2.0, peakUnit = DurationUnits.HOURS, offsetMin = null, offsetMax = null, offsetUnit = null,
        lightMinDose = 1.0, commonMinDose = 2.0, strongMinDose = 3.0, heavyMinDose = 4.0, customUnitId = unitId,
    )

    @Test
    fun addedUnitIsStoredWithItsComponentsAndRouteRow() {
        openFromSettings()
        compose.onNodeWithContentDescription("사용자 지정 물질 추가").performClick()
        waitForText("하위 구성요소 추가")
        type("Name", "커피 한 잔")
        type("단수형 단위", "잔")
        addComponent("카페인", "95", "mg")
        addComponent("설탕", "4", "g")
        click("투여량 및 지속시간 추가")
        click("경구 투여")
        // Only light and heavy are filled; common and strong stay empty and are stored as 0.
        type("light", "1", inDialog = true)
        type("heavy", "5", inDialog = true)
        compose.onNode(hasText("완료") and hasAnyAncestor(isDialog())).performClick()
        // The route row's summary lists the light, common, strong and heavy doses in the unit,
        // here 1 / 0 / 0 / 5 잔.
        waitForText("1 / 0 / 0 / 5 잔")
        done()

        // The unit row and its route row are awaited one after the other before either is read.
        compose.waitUntil(10_000) { runBlocking { dao.getCustomUnitsSortedByCreationDate() }.isNotEmpty() }
        val unit = runBlocking { dao.getCustomUnitsSortedByCreationDate() }.single()
        assertEquals("커피 한 잔" to "잔", unit.name to unit.unit)
        compose.waitUntil(10_000) { runBlocking { dao.getCustomRoaInfosForCustomUnit(unit.id) }.isNotEmpty() }
        // Components come back in the order they were added.
        assertEquals(
            listOf("카페인" to 95.0, "설탕" to 4.0),
            runBlocking { dao.getDoseComponentsForParentCustomUnit(unit.id) }.map { it.substanceName to it.dose },
        )
        val route = runBlocking { dao.getCustomRoaInfosForCustomUnit(unit.id) }.single()
        assertEquals(listOf(1.0, 0.0, 0.0, 5.0), listOf(route.lightMinDose, route.commonMinDose, route.strongMinDose, route.heavyMinDose))
        waitForText("커피 한 잔")
    }

    @Test
    fun editRenamesThenArchiveMovesTheUnitAndDeleteRemovesWhatUsesIt() {
        val id = seedUnit("에스프레소")
        // An archived unit, to check that the list puts active and archived units apart.
        seedUnit("보관된 단위", archived = true)
        runBlocking {
            dao.insertDoseComponent(component(id, "카페인"))
            dao.insertCustomRoaInfo(roa(id))
            val now = Instant.now()
            // An ingestion that uses the unit, so the delete can be shown to remove it too.
            dao.insertIngestion(Ingestion(
                substanceName = "카페인", time = now, endTime = null, creationDate = now,
                administrationRoute = AdministrationRoute.ORAL, dose = 1.0, isDoseAnEstimate = false,
                estimatedDoseStandardDeviation = null, units = "알약", experienceId = 1, notes = null,
                stomachFullness = null, consumerName = null, customUnitId = id,
            ))
        }
        openFromSettings()
        // The archived unit stands under the archive header, after the active one.
        waitForText("보관된 단위")
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // A smaller top is higher: the active unit, then the 보관함 header, then the archived unit.
        assert(top("에스프레소") < top("보관함") && top("보관함") < top("보관된 단위"))

        click("에스프레소")
        waitForText("하위 구성요소 추가")
        type("Name", "룽고")
        done()
        compose.waitUntil(10_000) { runBlocking { dao.getCustomUnit(id) }?.name == "룽고" }
        // Renaming keeps fields the editor did not touch, such as the seeded half tolerance of 3
        // days.
        assertEquals(3.0, runBlocking { dao.getCustomUnit(id) }!!.halfToleranceInDays)

        waitForText("룽고")
        click("룽고")
        // 보관함 here is the archive action reached from the unit; once archived, the unit moves
        // below the header.
        click("보관함")
        compose.waitUntil(10_000) { runBlocking { dao.getCustomUnit(id) }?.isArchived == true }
        waitForText("보관된 단위")
        assert(top("보관함") < top("룽고"))

        click("룽고")
        waitForText("하위 구성요소 추가")
        // The delete action is the only clickable node at the right of the top bar.
        val delete = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("delete") { it.id == delete.id }).performClick()
        click("삭제")
        compose.waitUntil(10_000) { runBlocking { dao.getCustomUnit(id) } == null }
        // Deleting the unit also removed its ingestion, its dose component and its route row.
        assertEquals(0, runBlocking { dao.getIngestions().size + dao.getAllDoseComponents().size + dao.getCustomRoaInfos().size })
    }

    @Test
    fun exportedUnitsComeBackOnImport() {
        val capsule = seedUnit("캡슐")
        val pack = seedUnit("팩")
        runBlocking {
            dao.insertDoseComponent(component(capsule, "카페인"))
            // Pack links to capsule as a child unit, so the round trip has to keep that link.
            dao.insertDoseComponent(component(pack, null, child = capsule))
            dao.insertCustomRoaInfo(roa(capsule))
        }
        openFromSettings()
        waitForText("캡슐")
        // Export and import both use this cache file, handed back as the result of each document
        // request.
        val file = File(compose.activity.cacheDir, "customUnits.json")
        val shadow = shadowOf(compose.activity)
        compose.onNodeWithContentDescription("사용자 지정 물질 가져오기·내보내기").performClick()
        click("Export")
        val export = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.action)
        // Answers the create-document request with the file's URI; the toast shows the write has
        // ended.
        shadow.receiveResult(export.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { ShadowToast.getTextOfLatestToast() == "내보내기 완료" }

        runBlocking {
            // Clears every custom unit row, so the import has to rebuild all of them.
            dao.deleteAllCustomRoaInfos()
            dao.deleteAllDoseComponents()
            dao.deleteAllCustomUnits()
        }
        compose.onNodeWithContentDescription("사용자 지정 물질 가져오기·내보내기").performClick()
        click("Import")
        waitForText("사용자 지정 물질 파일을 가져올까요?")
        // Import asks for confirmation in a dialog before the open-document request starts.
        compose.onNode(hasText("Import") and hasAnyAncestor(isDialog())).performClick()
        val import = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, import.intent.action)
        shadow.receiveResult(import.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        waitFor { ShadowToast.getTextOfLatestToast() == "가져오기 완료" }
        waitForText("캡슐")
        val units = runBlocking { dao.getCustomUnitsSortedByCreationDate() }
        // Both units come back, in creation-date order.
        assertEquals(listOf("캡슐", "팩"), units.map { it.name })
        val (newCapsule, newPack) = units
        assertEquals("알약" to 3.0, newCapsule.originalUnit to newCapsule.halfToleranceInDays)
        // The pack now points at the capsule's new id, so links follow the ids the import assigns.
        assertEquals(newCapsule.id, runBlocking { dao.getDoseComponentsForParentCustomUnit(newPack.id) }.single().childCustomUnitId)
        // Once one phase is set, the file holds all four; the unset ones come back as 0–0 minutes.
        val zero = roa(newCapsule.id).copy(comeupMin = 0.0, comeupMax = 0.0, comeupUnit = DurationUnits.MINUTES)
        // Ids change on import, so the row's id is zeroed before comparing it with the seeded
        // values.
        assertEquals(
            zero.copy(offsetMin = 0.0, offsetMax = 0.0, offsetUnit = DurationUnits.MINUTES),
            runBlocking { dao.getCustomRoaInfos() }.single().copy(id = 0),
        )
    }

    @Test
    fun unitCreatedForASubstanceTakesItsDoseUnitAndColour() {
        // A seeded companion colour, which the new unit has to take.
        runBlocking { dao.insertSubstanceCompanion(SubstanceCompanion("카페인", AdaptiveColor.ORANGE)) }
        // The route's parts name the substance and administration route that the new unit is made
        // for.
        open("customUnits/createFor/카페인/ORAL")
        waitForText("카페인")
        // Waits until the dose unit mg has been filled in from the substance.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("mg")).fetchSemanticsNodes().isNotEmpty() }
        type("Name", "커피")
        type("카페인 복용량 (mg)", "80")
        // A quick second tap while the first save is still running makes no second unit.
        val create = compose.onNodeWithContentDescription("Create").fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        // Both calls run in one UI-thread block, so the second comes before the first save has
        // finished.
        compose.runOnUiThread { create(); create() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Create").fetchSemanticsNodes().isEmpty() }
        val unit = runBlocking { dao.getCustomUnitsSortedByCreationDate() }.single()
        // The unit takes the substance, the route, the typed dose, and the substance's unit and
        // colour.
        assertEquals(
            listOf("카페인", AdministrationRoute.ORAL, 80.0, "mg", "mg", AdaptiveColor.ORANGE),
            listOf(unit.substanceName, unit.administrationRoute, unit.dose, unit.unit, unit.originalUnit, unit.color),
        )
    }

    @Test
    fun customSubstancesAreListed() {
        (compose.activity.application as KJournalApplication).container.database.openHelper.writableDatabase
            .execSQL("INSERT INTO CustomSubstance (name, units, description) VALUES (?, ?, ?)", arrayOf("허브차", "g", "저녁용"))
        // The substance was inserted with SQL before the screen opens, so the list has to read it
        // from the table.
        open("customSubstances")
        waitForText("허브차")
        // Units and description appear in one text node, joined by a line break.
        compose.onNodeWithText("g\n저녁용").assertExists()
    }
}
