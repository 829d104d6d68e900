/*
 * Drives the add-ingestion and edit-ingestion screens end to end through MainActivity under
 * Robolectric, seeding rows straight into the journal DAO and reading them back to check what each
 * flow saved. Each test starts the activity with launch, which passes the first screen, and then
 * finds nodes by text or content description through helpers that wait before acting, because
 * screens compose after a delay. Seeded rows hang on one experience made lazily for the test's
 * start instant. Before each test the arch executor reports every thread as main. Afterwards close
 * resets that delegate, the live notification state and the scenario.
 */
package com.cybenex.kjournal.ui.addingestion

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.service.notification.LiveTimelineNotificationState
import com.cybenex.kjournal.settings.SettingsRepository.Keys
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The add-ingestion screens as MainActivity shows them, opened from the journal tab's add button
 * (edit: from the experience screen).
 */
@RunWith(RobolectricTestRunner::class)
class AddIngestionFlowTest {
    /**
     * The application's shared container; the DAO below comes from its database, so rows seeded
     * here are the ones the screens read.
     */
    private val container = ApplicationProvider.getApplicationContext<KJournalApplication>().container
    private val dao = container.database.journalDao()
    /**
     * Fixed once per test instance, so the seeded times (minutesAgo before it) and the
     * experience's date line up.
     */
    private val now = Instant.now()
    /**
     * Created on first use only, by logged or by launch with an extra; a test that does neither
     * never makes this experience, so its save has to create one.
     */
    private val experienceId by lazy { runBlocking { container.journalRepository.ensureExperienceForDate(now) } }
    /**
     * Set by launch; close uses it, so every test must launch before it ends.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Not annotated as a rule itself: it runs inside rules, wrapped by FreshSettings.
     */
    val compose = createEmptyComposeRule()

    /**
     * FreshSettings is the outer rule, so its setup runs before the compose rule's and its
     * teardown after.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    // The compose test rule resumes a screen's coroutine on the database's thread after a save,
    // where the device resumes it on the main thread; the navigation that follows is let through.
    @Before
    fun mainThreadEverywhere() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        // Disk IO and main-thread posts still go to the default executor; only the main-thread
        // check is overridden.
        private val default = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
        override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
        override fun isMainThread() = true
    })

    @After
    fun close() {
        // Null restores the default executor, so later tests get real thread checks again.
        ArchTaskExecutor.getInstance().setDelegate(null)
        // Clears any live notification a save started, so the next test begins with none active.
        LiveTimelineNotificationState._active.value = null
        scenario.close()
    }

    /**
     * Inserts an ORAL ingestion into the lazily made experience and returns its row id as Int.
     * minutesAgo moves the time back, e.g. 30 gives now minus 1800 seconds. Substance and dose may
     * be null, as for a custom-unit row.
     */
    private fun logged(substance: String?, dose: Double?, units: String?, minutesAgo: Long, customUnitId: Int? = null) =
        runBlocking {
            dao.insertIngestion(Ingestion(
                substanceName = substance, time = now.minusSeconds(60 * minutesAgo), endTime = null, creationDate = now,
                administrationRoute = AdministrationRoute.ORAL, dose = dose, isDoseAnEstimate = false,
                estimatedDoseStandardDeviation = null, units = units, experienceId = experienceId, notes = null,
                stomachFullness = null, consumerName = null, customUnitId = customUnitId,
            )).toInt()
        }

    /**
     * Blocking read of all ingestion rows, polled inside waitUntil.
     */
    private fun ingestions() = runBlocking { dao.getIngestions() }

    /**
     * With an extra, the experience id goes under that key, e.g. open_experience_id opens that
     * experience directly; without one the app opens normally. Either way the first screen is
     * passed by clicking 계속.
     */
    private fun launch(extra: String? = null) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        scenario = ActivityScenario.launch(if (extra == null) intent else intent.putExtra(extra, experienceId))
        click("계속")
    }

    /** From the journal tab's add button. */
    private fun openAddIngestion() {
        launch()
        // The add button can take a while to appear, so this waits up to ten seconds before
        // clicking it.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("경험 추가").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("경험 추가").performClick()
        node("섭취 추가")
    }

    /**
     * Searches the unmerged tree, where text inside merged rows and buttons is still its own node,
     * and waits up to five seconds for it; waitUntil throws if it never appears.
     */
    private fun node(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).also {
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun click(text: String) = node(text).performClick()

    /** Types into the screen's first text field. */
    private fun type(value: String) {
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Index 0 is the first settable field in tree order, so the target field must come first
        // on that screen.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(value)
    }

    /**
     * Top edge in root coordinates; a smaller value is higher on screen.
     */
    private fun top(text: String) = node(text).fetchSemanticsNode().boundsInRoot.top

    /** Types into the text field labelled [label]. */
    private fun typeInto(label: String, value: String) {
        // hasText matches the label shown in the field, and onNode needs exactly one such field.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction() and hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)
    }

    /** Saves, waits for the row and for the flow to close (its save button has gone). */
    private fun saveAndWaitFor(count: Int, save: String = "저장") {
        // count is the total number of rows, seeded ones included, e.g. one logged row plus the
        // new save gives 2. The second wait makes sure the flow's navigation has run before the
        // test goes on.
        compose.onNodeWithContentDescription(save).performClick()
        compose.waitUntil(5_000) { ingestions().size == count }
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription(save).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun searchRouteDoseAndSaveMakeTheDaysExperienceAndStartTheLiveNotification() {
        // Permission and setting together let the save start the live timeline notification that
        // is checked at the end.
        shadowOf(ApplicationProvider.getApplicationContext<KJournalApplication>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { container.settings.edit { it[Keys.IS_LIVE_NOTIFICATION_ENABLED_AFTER_INGESTION] = true } }
        openAddIngestion()
        type("엑스터")
        click("MDMA")
        click("경구 투여")
        node("MDMA 경구 투여")
        // Text that is no number keeps the dose screen open.
        type("1oo")
        click("다음")
        node("MDMA 경구 투여")
        type("100")
        click("다음")
        saveAndWaitFor(1)
        val saved = ingestions().single()
        val experience = runBlocking { container.journalRepository.experienceRows.first() }.single().experience
        // Compared as strings so one assertion covers dose, units, route and the experience link;
        // the experience is the only one, made by the save.
        assertEquals(listOf("MDMA", "100.0", "mg", "ORAL", "${experience.id}"),
            listOf(saved.substanceName, "${saved.dose}", saved.units, saved.administrationRoute.name, "${saved.experienceId}"))
        // Saving a substance also creates its companion row.
        assertNotNull(runBlocking { dao.getSubstanceCompanion("MDMA") })
        assertEquals(experience.id, LiveTimelineNotificationState.active.value?.experienceId)
        node("MDMA")
    }

    @Test
    fun quickLogChipOpensTheFormWithTheLoggedDoseAndUnits() {
        logged("카페인", 50.0, "mg", minutesAgo = 30)
        openAddIngestion()
        // The chip's text comes from the logged row's dose and units.
        click("50 mg")
        node("복용량 확인됨")
        // 2: the seeded row plus the one saved from the chip.
        saveAndWaitFor(2)
        val added = ingestions().maxBy { it.id }
        assertEquals(listOf("카페인", "50.0", "mg"), listOf(added.substanceName, "${added.dose}", added.units))
    }

    @Test
    fun theFormSavesItsNoteHiddenSwitchAndTimeOfDay() {
        logged("카페인", 50.0, "mg", minutesAgo = 30)
        openAddIngestion()
        click("50 mg")
        node("복용량 확인됨")
        typeInto("메모", "물 많이")
        // The switch is found as the toggleable sibling of its label and scrolled into view first,
        // because the form is taller than the screen.
        compose.onNode(isToggleable() and hasAnySibling(hasText("타임라인에서 숨기기"))).performScrollTo().performClick()
        // Picks the clickable node holding a text such as 9:05 or 21:30 between non-digits,
        // skipping texts containing 오늘, so the date chip is not taken for the time chip.
        compose.onNode(hasClickAction() and SemanticsMatcher("time of day") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "오늘" !in it.text && Regex("\\D*\\d{1,2}:\\d{2}\\D*").matches(it.text) }
        }).performScrollTo().performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(21, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        saveAndWaitFor(2)
        val added = ingestions().maxBy { it.id }
        // The saved instant, read back in the system zone, must be today at 21:30.
        assertEquals(listOf("물 많이", "true", LocalDate.now().atTime(21, 30).toString()),
            listOf(added.notes, "${added.isHiddenInTimeline}", "${added.time.atZone(ZoneId.systemDefault()).toLocalDateTime()}"))
    }

    @Test
    fun quickLogChipOfACustomUnitRecordsADoseInThatUnit() {
        val unitId = customUnit("커피 한 잔", "잔")
        // A custom-unit row with no substance name, so its chip shows the dose with the unit 잔.
        logged(null, 1.0, "잔", minutesAgo = 30, customUnitId = unitId)
        openAddIngestion()
        click("1 잔")
        node("추정치")
        type("2")
        // This dose screen's save button is described as saveDose, not 저장.
        saveAndWaitFor(2, save = "saveDose")
        val added = ingestions().maxBy { it.id }
        // The typed 2 is stored in the custom unit, on the same experience as the seeded row.
        assertEquals(listOf("$unitId", "2.0", "잔", "$experienceId"),
            listOf("${added.customUnitId}", "${added.dose}", added.units, "${added.experienceId}"))
    }

    @Test
    fun aCustomUnitTappedInTheSearchOpensItsDoseScreenForItsRoute() {
        // The unit names its own route, so tapping it leads straight to the dose screen and the
        // saved row takes SUBLINGUAL.
        val unitId = customUnit("에너지 음료", "캔", AdministrationRoute.SUBLINGUAL)
        openAddIngestion()
        type("에너지")
        click("에너지 음료")
        node("추정치")
        type("2")
        saveAndWaitFor(1, save = "saveDose")
        val added = ingestions().single()
        assertEquals(listOf("$unitId", "2.0", "SUBLINGUAL"), listOf("${added.customUnitId}", "${added.dose}", "${added.administrationRoute}"))
    }

    /**
     * Inserts a minimal custom unit and returns its id; a null route means the unit names none.
     */
    private fun customUnit(name: String, unit: String, route: AdministrationRoute? = null) = runBlocking {
        dao.insertCustomUnit(CustomUnit(
            name = name, creationDate = now, administrationRoute = route, isArchived = false, unit = unit, unitPlural = null,
            originalUnit = null, note = "", color = null, areTimelinesOfSubcomponentsShown = false,
            areTolerancesOfSubcomponentsShown = false, halfToleranceInDays = null, zeroToleranceInDays = null,
        )).toInt()
    }

    @Test
    fun searchRanksRecentlyUsedSubstancesFirstAndKeepsThatOrderWhenFiltering() {
        // LSD, logged 60 minutes ago, is the more recent of the two.
        logged("졸피뎀", null, null, minutesAgo = 120)
        logged("LSD", null, null, minutesAgo = 60)
        openAddIngestion()
        // Both words keep both substances in the list; waiting for 카페인 to vanish shows the filter
        // has applied before positions are read.
        type("졸피뎀 LSD")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("카페인").fetchSemanticsNodes().isEmpty() }
        assertTrue(top("LSD") < top("졸피뎀"))
    }

    /** The experience screen's MDMA row opens the edit form. */
    private fun openEdit() {
        // Waits for the experience screen, then scrolls the first scrollable node until the MDMA
        // row is composed.
        node("효과 타임라인")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("MDMA"))
        // Of all clickable nodes holding MDMA, the last in tree order is clicked through its
        // semantics action.
        compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasText("MDMA")), useUnmergedTree = true).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        node("섭취 편집")
    }

    @Test
    fun editSavesAnUpdateAndDeleteAsksFirst() {
        val id = logged("MDMA", 100.0, "mg", minutesAgo = 30)
        // Opens the experience screen directly for the seeded experience.
        launch("open_experience_id")
        openEdit()
        // 0 is rejected with an error message, and the test waits for it before typing a valid
        // dose.
        typeInto("용량", "0")
        node("올바른 값을 입력하세요")
        typeInto("용량", "120")
        compose.onNodeWithContentDescription("저장").performClick()
        // Polls the row itself, because an edit changes the dose but not the row count.
        compose.waitUntil(5_000) { runBlocking { dao.getIngestion(id)?.dose } == 120.0 }
        editClosed()
        // Still one row: the edit updated rather than inserted.
        assertEquals(1, ingestions().size)
        openEdit()
        // The first 삭제 is the delete action found by description; the second, found by text,
        // confirms in the dialog.
        compose.onNodeWithContentDescription("삭제").performClick()
        node("이 섭취 기록을 삭제하시겠습니까?")
        click("삭제")
        compose.waitUntil(5_000) { ingestions().isEmpty() }
        editClosed()
    }

    /** The edit screen has gone back, so the save's navigation ran before the next step. */
    private fun editClosed() =
        compose.waitUntil(5_000) { compose.onAllNodesWithText("섭취 편집").fetchSemanticsNodes().isEmpty() }
}
