/*
 * Robolectric UI tests of the journal tab, built on three experiences seeded through the app's DAO
 * on today and one other day of the same month. The first class checks newest-first list order and
 * the ingestion summary. It also checks which calendar cells are clickable and that the calendar
 * mode survives activity recreation. The second class hosts JournalTabScreen alone and records the
 * routes that a row, the add button and a day cell send. Both classes chain FreshSettings outside
 * the compose rule.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.ui.test.hasClickAction
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.acceptConsent
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Captured once and shared by the helpers and both test classes.
 */
private val today: LocalDate = LocalDate.now()
/** A second day in the same month, so both days show once the calendar is at the current month. */
private val otherDay: LocalDate = if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1)

/** Three experiences on two days through the app's own DAO; returns their titles, newest first. */
private fun insertThreeExperiences(app: KJournalApplication): List<String> = runBlocking {
    // This is the app's own DAO, so the screens read exactly what is inserted here.
    val dao = app.container.database.journalDao()
    // Today at 09:00 and 20:00, plus otherDay at 21:00, all in local time.
    val entries = listOf("아침" to today.atTime(9, 0), "저녁" to today.atTime(20, 0), "다른 날" to otherDay.atTime(21, 0))
    for ((title, time) in entries) {
        val at = time.atZone(ZoneId.systemDefault()).toInstant()
        val id = dao.insertExperience(Experience(title = title, text = "", creationDate = at, sortDate = at, isFavorite = false, location = Location(null, null, null))).toInt()
        // "저녁" gets MDMA and then 알코올 one minute later, and the others get one 카페인 each; this
        // gives the "MDMA, 알코올" summary checked later.
        for ((i, name) in (if (title == "저녁") listOf("MDMA", "알코올") else listOf("카페인")).withIndex()) {
            dao.insertIngestion(Ingestion(substanceName = name, time = at.plusSeconds(60L * i), endTime = null, creationDate = at, administrationRoute = AdministrationRoute.ORAL, dose = 10.0, isDoseAnEstimate = false, estimatedDoseStandardDeviation = null, units = "mg", experienceId = id, notes = null, stomachFullness = null, consumerName = null, customUnitId = null))
        }
    }
    // Sorted by local time: if otherDay is yesterday the order is 저녁, 아침, 다른 날, and if it is
    // tomorrow 다른 날 comes first.
    entries.sortedByDescending { it.second }.map { it.first }
}

/**
 * Matches a calendar cell by its "<month>월 <day>일" content description.
 */
private fun dayCell(day: LocalDate) = hasContentDescription("${day.monthValue}월 ${day.dayOfMonth}일")

@RunWith(RobolectricTestRunner::class)
class JournalTabTest {
    // This takes part only through the RuleChain below, so FreshSettings wraps the activity
    // launch.
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    @Test
    fun listNewestFirstThenCalendarKeptAfterRestart() {
        val app = compose.activity.application as KJournalApplication
        val newestFirst = insertThreeExperiences(app)
        compose.acceptConsent()
        // "다른 날" is waited for as a sign that the list has loaded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("다른 날").fetchSemanticsNodes().isNotEmpty() }

        // Reading the row tops in newest-first order must already give ascending values, meaning
        // the newest row is drawn highest.
        val tops = newestFirst.map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        // The evening row joins its substances with ", " in ingestion order.
        compose.onNodeWithText("MDMA, 알코올").assertExists()

        // Switches to the calendar, whose "오늘" button then moves it to the current month.
        compose.onNodeWithContentDescription("달력 표시").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("오늘").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("오늘").performClick()
        compose.waitForIdle()
        // Days that hold experiences have clickable cells.
        compose.onNode(dayCell(today) and hasClickAction()).assertExists()
        compose.onNode(dayCell(otherDay) and hasClickAction()).assertExists()
        // Takes the first day from 1 to 28 that is neither today nor otherDay; stopping at 28
        // keeps the date valid in every month. That cell must not be clickable.
        val emptyDay = (1..28).map { today.withDayOfMonth(it) }.first { it != today && it != otherDay }
        compose.onNode(dayCell(emptyDay)).assert(!hasClickAction())

        // recreate rebuilds the activity, and the calendar returns because the mode is stored: the
        // toggle now offers the list view, and isJournalCalendar reads true.
        compose.activityRule.scenario.recreate()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("오늘").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("저널 목록 보기").assertExists()
        assertTrue(runBlocking { app.container.settings.isJournalCalendar.first() })
    }
}

@RunWith(RobolectricTestRunner::class)
class JournalTabRoutesTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    @Test
    fun rowDayAndAddButtonOpenTheirRoutes() {
        val app = compose.activity.application as KJournalApplication
        insertThreeExperiences(app)
        val routes = mutableListOf<String>()
        // The experience and add-ingestion screens are other issues' routes, so the tab stands alone here.
        compose.runOnUiThread { compose.activity.setContent { JournalTabScreen { routes += it } } }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("저녁").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("저녁").performClick()
        // The add button sends addIngestion/-1.
        compose.onNodeWithContentDescription("경험 추가").performClick()
        compose.onNodeWithContentDescription("달력 표시").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("오늘").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("오늘").performClick()
        compose.waitForIdle()
        // Today's cell sends the route of 아침, the earlier of its two experiences.
        compose.onNode(dayCell(today) and hasClickAction()).performClick()

        // The ids are read back from the journal repository by title to build the expected routes.
        val ids = runBlocking { app.container.journalRepository.experienceRows.first() }.associate { it.experience.title to it.experience.id }
        // The day opens its earliest experience.
        assertEquals(listOf("journal/experience/${ids["저녁"]}", "addIngestion/-1", "journal/experience/${ids["아침"]}"), routes)
    }
}
