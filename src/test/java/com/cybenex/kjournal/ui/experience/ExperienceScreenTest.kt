/*
 * Drives MainActivity's experience screen end to end under Robolectric. Each test seeds the app's
 * own Room DAO, accepts consent, opens the experience from the journal, then acts through menus,
 * forms, dialogs and scrolling. It checks both the visible texts and what the DAO or settings
 * flows hold afterwards. Database and settings writes land asynchronously, so the checks poll with
 * waitFor, waitGone or waitUntil instead of asserting at once. The two top-level helpers are also
 * used by ExperienceViewModelTest in the same package.
 */
package com.cybenex.kjournal.ui.experience

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.acceptConsent
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Builds an Ingestion from only a name, time, dose, units, experience id and route (ORAL by
 * default). creationDate equals the time, and endTime, notes, fullness, consumer and custom unit
 * stay null.
 */
internal fun ingestion(name: String, at: Instant, dose: Double?, units: String, experienceId: Int, route: AdministrationRoute = AdministrationRoute.ORAL) =
    Ingestion(substanceName = name, time = at, endTime = null, creationDate = at, administrationRoute = route, dose = dose, isDoseAnEstimate = false, estimatedDoseStandardDeviation = null, units = units, experienceId = experienceId, notes = null, stomachFullness = null, consumerName = null, customUnitId = null)

/**
 * Inserts the "금요일" experience and blocks until the DAO returns its row id, narrowed from Long to
 * Int. The same instant serves as creation and sort date, ten minutes ago by default.
 */
internal fun insertExperience(app: KJournalApplication, at: Instant = Instant.now().minusSeconds(600)): Int = runBlocking {
    app.container.database.journalDao().insertExperience(Experience(title = "금요일", text = "", creationDate = at, sortDate = at, isFavorite = false, location = Location(null, null, null))).toInt()
}

@RunWith(RobolectricTestRunner::class)
class ExperienceScreenTest {
    /**
     * This is not annotated as a rule itself; it takes part only through the RuleChain below.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    /**
     * These are getters rather than stored values because compose.activity can only be read after
     * the rule has launched the activity.
     */
    private val app get() = compose.activity.application as KJournalApplication
    private val dao get() = app.container.database.journalDao()

    /**
     * Polls for up to 10 000 ms until a node with exactly this text exists; waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun waitGone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    // Clicks by the semantics action: on the small test screen the add button can lie over a target.
    private fun click(text: String) = compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text))), useUnmergedTree = true)
        .onLast().performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Opens a dropdown by its icon's content description, waits until the item is composed, then
     * clicks the item through the semantics action.
     */
    private fun menu(description: String, item: String) {
        compose.onNodeWithContentDescription(description).performClick()
        waitFor(item)
        click(item)
    }
    /**
     * onNode requires exactly one scrollable node; it scrolls until a node with this text is
     * composed so later lookups can find it.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /** "금요일": MDMA and 알코올 taken ten minutes ago, 알코올 chosen in the interaction settings; opened from the journal. */
    private fun openExperience(): Int {
        // MDMA sits 600 s in the past and 알코올 one minute later, at 540 s.
        val at = Instant.now().minusSeconds(600)
        val id = insertExperience(app, at)
        runBlocking {
            dao.insertIngestion(ingestion("MDMA", at, 100.0, "mg", id))
            dao.insertIngestion(ingestion("알코올", at.plusSeconds(60), 30.0, "mL", id))
            // The only chosen interaction substance is already part of the experience, so no extra
            // substance joins the interaction list.
            app.container.settings.setSubstanceInteractions(setOf("알코올"))
        }
        // Seeding happens before consent is accepted, and waitFor confirms the journal row is
        // composed before it is clicked.
        compose.acceptConsent()
        waitFor("금요일")
        click("금요일")
        // "효과 타임라인" is the experience screen's timeline card title, so its presence marks the
        // screen as loaded.
        waitFor("효과 타임라인")
        return id
    }

    @Test
    fun showsTimelineDayDosesAndInteractionWarning() {
        openExperience()
        waitFor("현재")
        // The dose line, cumulative section and interaction section lie in this order down the
        // page, so each scroll continues from the previous one.
        scrollTo("100 mg · 경구 투여")
        scrollTo("누적 복용량")
        // With a single 30 mL 알코올 ingestion, the cumulative total equals that dose.
        compose.onNodeWithText("30 mL").assertExists()
        scrollTo("상호작용")
        // 알코올 and MDMA are dangerous together: three warning icons on each of their two rows.
        assertEquals(6, compose.onAllNodesWithContentDescription("경고").fetchSemanticsNodes().size)
    }

    @Test
    fun timeDisplayOptionIsStoredAndRelabelsTimes() {
        openExperience()
        menu("시간 표시 옵션", "경과 시간")
        // The choice is confirmed in the persisted settings flow, not just in the UI.
        compose.waitUntil(10_000) { runBlocking { app.container.settings.timeDisplayOption.first() } == SavedTimeDisplayOption.TIME_SINCE }
        // MDMA was taken 600 s before the screen opened, so the elapsed-time label reads "10 min
        // 전".
        scrollTo("10 min 전")
    }

    @Test
    fun editRenamesAndFavouriteShowsInTheJournal() {
        val id = openExperience()
        menu("옵션 편집", "제목·메모·위치 편집")
        waitFor("경험 편집")
        waitFor("금요일")
        // The title field is found by its label text, and its whole content is replaced.
        compose.onNodeWithText("제목").performTextReplacement("토요일")
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        waitFor("효과 타임라인")
        waitFor("토요일")
        menu("옵션 편집", "즐겨찾기 추가")
        // The favourite flag is polled from the DAO because the menu action writes asynchronously.
        compose.waitUntil(10_000) { runBlocking { dao.getExperience(id)!!.isFavorite } }
        // Pressing back returns to the journal, where the favourite icon must show on the renamed
        // row.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("토요일")
        compose.onNodeWithContentDescription("즐겨찾기").assertExists()
    }

    @Test
    fun deleteAsksThenRemovesTheExperienceAndItsEntries() {
        val id = openExperience()
        runBlocking {
            // A timed note and a rating are attached so the final count also proves that these
            // entries go along with the experience.
            dao.insertTimedNote(TimedNote(creationDate = Instant.now(), time = Instant.now(), note = "메모", color = AdaptiveColor.RED, experienceId = id, isPartOfTimeline = true))
            dao.insertShulginRating(ShulginRating(time = Instant.now(), creationDate = Instant.now(), option = ShulginRatingOption.CONFIRMED, experienceId = id))
        }
        menu("옵션 편집", "경험 삭제")
        waitFor("경험을 삭제할까요?")
        // The dialog's confirm button shares the menu item's text, and click takes the last
        // matching clickable node.
        click("경험 삭제")
        compose.waitUntil(10_000) { runBlocking { dao.getExperience(id) == null } }
        waitFor("저널")
        waitGone("금요일")
        runBlocking {
            // openExperience seeded only this experience, so all three tables must be empty
            // together: the sum is 0 only when no ingestion, note or rating remains.
            assertEquals(0, dao.getIngestions().size + dao.getTimedNotes().size + dao.getShulginRatings().size)
        }
    }

    @Test
    fun closingTheReadoutHidesTimelineQuantityInfo() {
        openExperience()
        waitFor("현재")
        // The readout panel's close button comes before the oral notice's.
        compose.onAllNodesWithContentDescription("고지 닫기").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Closing the readout is stored as hideTimelineQuantityInfo, and the readout's "현재" label
        // then disappears.
        compose.waitUntil(10_000) { runBlocking { app.container.settings.hideTimelineQuantityInfo.first() } }
        waitGone("현재")
    }

    @Test
    fun timelineCardOpensTheExpandedTimelineAndItsExplanation() {
        openExperience()
        // The "⤢" button opens the expanded timeline, which has no card title but still shows the
        // "현재" readout.
        click("⤢")
        waitGone("효과 타임라인")
        waitFor("현재")
        // Back returns to the card, whose "설명" button opens the explanation screen.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("효과 타임라인")
        click("설명")
        waitFor("타임라인 설명")
    }

    @Test
    fun toleranceRangeMenuStoresTheRange() {
        openExperience()
        // "1개월" is the label of the current range; clicking it opens the menu that lists "3개월".
        scrollTo("1개월")
        click("1개월")
        waitFor("3개월")
        click("3개월")
        compose.waitUntil(10_000) { runBlocking { app.container.settings.experienceToleranceChartRangeOption.first() } == ToleranceChartRangeOption.THREE_MONTHS }
        // Once the menu closes, "3개월" remains as the new label.
        waitFor("3개월")
    }

    @Test
    fun timedNoteAddEditDelete() {
        openExperience()
        menu("옵션 추가", "시간 메모 추가")
        // "메모" is the note field's label and marks that the add form is open.
        waitFor("메모")
        // An empty note is not saved; the form goes back.
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        waitFor("금요일")
        // After the empty submission the form has closed and nothing was written.
        runBlocking { assertEquals(0, dao.getTimedNotes().size) }

        menu("옵션 추가", "시간 메모 추가")
        waitFor("메모")
        compose.onNodeWithText("메모").performTextReplacement("물 한 잔")
        compose.onNodeWithContentDescription("색상 편집").performClick()
        waitFor("사용 가능")
        // Colour options are found by their enum name as content description and clicked through
        // the semantics action.
        compose.onNodeWithContentDescription("RED").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        waitFor("금요일")
        scrollTo("물 한 잔")
        // single() also fails unless exactly one note was stored.
        runBlocking { assertEquals(AdaptiveColor.RED, dao.getTimedNotes().single().color) }

        // Tapping the note's row opens the edit form titled "시간 메모 편집".
        click("물 한 잔")
        waitFor("시간 메모 편집")
        compose.onNodeWithText("물 한 잔").performTextReplacement("물 두 잔")
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        waitFor("금요일")
        scrollTo("물 두 잔")
        click("물 두 잔")
        waitFor("시간 메모 편집")
        // Deleting from the edit form returns to the experience and removes the row and the stored
        // note.
        compose.onNodeWithContentDescription("메모 삭제").performClick()
        waitFor("금요일")
        waitGone("물 두 잔")
        runBlocking { assertEquals(0, dao.getTimedNotes().size) }
    }

    /** Sets the time pill's picker to [at]'s hour and minute and confirms it. */
    private fun pickTime(at: ZonedDateTime) {
        // waitForIdle lets the form settle first; the pill is the one clickable node whose text
        // contains the AM/PM marker "오전" or "오후", and onNode fails if there are several.
        compose.waitForIdle()
        compose.onNode(hasClickAction() and (hasText("오전", substring = true) or hasText("오후", substring = true))).performClick()
        // The pill opens a platform TimePickerDialog; ShadowDialog returns the latest one, and the
        // time is set and confirmed on the UI thread the way a user would do it.
        compose.runOnUiThread {
            val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
            dialog.updateTime(at.hour, at.minute)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun timedNoteTakesTheTimeOfItsPill() {
        openExperience()
        // pickTime changes only the hour and minute, so the stored note keeps today's date: at
        // 15:20 it is expected at today 14:20.
        val today = LocalDate.now()
        val hourAgo = ZonedDateTime.now().minusHours(1)
        menu("옵션 추가", "시간 메모 추가")
        waitFor("메모")
        compose.onNodeWithText("메모").performTextReplacement("산책")
        pickTime(hourAgo)
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        compose.waitUntil(10_000) { runBlocking { dao.getTimedNotes() }.isNotEmpty() }
        // The stored instant is turned back into system-zone local time so that it can be compared
        // with the picked hour and minute.
        val stored = runBlocking { dao.getTimedNotes().single().time }.atZone(ZoneId.systemDefault())
        assertEquals(today.atTime(hourAgo.hour, hourAgo.minute), stored.toLocalDateTime())

        waitFor("금요일")
        scrollTo("산책")
        click("산책")
        waitFor("시간 메모 편집")
        // The second edit moves the note one more hour back while the minute stays the same, which
        // is why the expectation reuses hourAgo.minute.
        pickTime(hourAgo.minusHours(1))
        compose.onNodeWithContentDescription("완료 아이콘").performClick()
        // The test polls until the stored time differs from the first value, which shows the edit
        // has been written.
        compose.waitUntil(10_000) { runBlocking { dao.getTimedNotes().single().time } != stored.toInstant() }
        assertEquals(today.atTime(hourAgo.minusHours(1).hour, hourAgo.minute), runBlocking { dao.getTimedNotes().single().time }.atZone(ZoneId.systemDefault()).toLocalDateTime())
    }

    @Test
    fun ratingAddEditDelete() {
        openExperience()
        menu("옵션 추가", "Shulgin 평점 추가")
        // The "++" button stores PERSONALITY, and the timeline then shows its description text;
        // "+++" stores UNEQUIVOCAL.
        waitFor("++")
        click("++")
        click("완료")
        waitFor("금요일")
        scrollTo("nature apparent, effects may be repressible")
        runBlocking { assertEquals(ShulginRatingOption.PERSONALITY, dao.getShulginRatings().single().option) }

        click("nature apparent, effects may be repressible")
        waitFor("Shulgin 평점 편집")
        click("+++")
        click("완료")
        waitFor("금요일")
        scrollTo("totally engaged, ignoring no longer an option")
        runBlocking { assertEquals(ShulginRatingOption.UNEQUIVOCAL, dao.getShulginRatings().single().option) }

        click("totally engaged, ignoring no longer an option")
        waitFor("Shulgin 평점 편집")
        // The delete icon in the edit form removes the rating, so its description leaves the
        // timeline and the table is empty.
        compose.onNodeWithContentDescription("평점 삭제").performClick()
        waitGone("totally engaged, ignoring no longer an option")
        runBlocking { assertEquals(0, dao.getShulginRatings().size) }
    }

    @Test
    fun addMenuAndButtonOpenAddIngestion() {
        // Only one ingestion is needed here, because the test checks navigation, not content.
        val id = insertExperience(app)
        runBlocking { dao.insertIngestion(ingestion("MDMA", Instant.now().minusSeconds(600), 100.0, "mg", id)) }
        val routes = mutableListOf<String>()
        // Adding an ingestion has screens of its own, so the experience stands alone here and the route is checked.
        compose.runOnUiThread { compose.activity.setContent { ExperienceScreen(id, { routes += it }, {}) } }
        waitFor("금요일")
        menu("옵션 추가", "섭취")
        click("섭취 추가")
        // The menu item and the add button each navigate once to addIngestion/<id>, which gives
        // two equal entries in click order.
        assertEquals(listOf("addIngestion/$id", "addIngestion/$id"), routes)
    }
}
