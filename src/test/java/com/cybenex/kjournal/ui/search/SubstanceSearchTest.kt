/*
 * Drives the substance search screen through MainActivity under Robolectric. It checks that a
 * query matches substance names and common names, and that a substance with a companion row sorts
 * above the others. It also checks that the filter chips and the category menu narrow the list,
 * and that a detail page lists each route and opens its timeline and category pages. Each test
 * reaches the list through openSearch. Every check polls with waitUntil, since the list changes
 * after the input rather than at once.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.acceptConsent
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubstanceSearchTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    /**
     * Accepts the consent, opens the substance tab, and returns only once the caffeine entry is
     * listed. Callers can therefore click or type straight away.
     */
    private fun openSearch() {
        compose.acceptConsent()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("물질").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("물질").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("카페인").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Returns a Boolean instead of asserting, so waitUntil can poll for a text to disappear as
     * well as to appear.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun searchMatchesNamesAndCommonNamesAndListsUsedSubstancesFirst() {
        val dao = (compose.activity.application as KJournalApplication).container.database.journalDao()
        // The companion row is inserted before the activity shows the list, so the first render
        // already counts LSD as used.
        runBlocking { dao.insertSubstanceCompanion(SubstanceCompanion("LSD", AdaptiveColor.BLUE)) }
        openSearch()
        compose.waitUntil(5_000) { shown("LSD") }
        // LSD's top edge must be above caffeine's: a used substance is listed first even though
        // caffeine would otherwise come early.
        val lsdTop = compose.onNodeWithText("LSD").fetchSemanticsNode().boundsInRoot.top
        assertTrue(lsdTop < compose.onNodeWithText("카페인").fetchSemanticsNode().boundsInRoot.top)

        // Typing a common name rather than the listed name still has to keep the caffeine entry,
        // while unrelated entries such as MDMA drop out.
        compose.onNode(hasSetTextAction()).performTextInput("caffeine")
        compose.waitUntil(5_000) { !shown("MDMA") }
        compose.onNodeWithText("카페인").assertExists()
        // The replacement swaps the whole query, so "md" alone decides the result: it matches MDMA
        // and no longer matches caffeine.
        compose.onNode(hasSetTextAction()).performTextReplacement("md")
        compose.waitUntil(5_000) { shown("MDMA") && !shown("카페인") }
        // A query that matches nothing must empty the list, including the used LSD entry pinned at
        // the top.
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        compose.waitUntil(5_000) { !shown("MDMA") && !shown("카페인") && !shown("LSD") }
    }

    @Test
    fun filterChipsAndACategoryNarrowTheList() {
        openSearch()
        // The custom chip narrows the list enough that the built-in caffeine entry disappears.
        compose.onNodeWithText("사용자 지정").performClick()
        compose.waitUntil(5_000) { !shown("카페인") }
        // Tapping the selected chip again clears the filter.
        compose.onNodeWithText("사용자 지정").performClick()
        compose.waitUntil(5_000) { shown("카페인") }
        compose.onNodeWithText("사용자 지정").performClick()
        compose.waitUntil(5_000) { !shown("카페인") }
        // Selecting the all chip brings caffeine back without deselecting the custom chip first.
        compose.onNodeWithText("전체").performClick()
        compose.waitUntil(5_000) { shown("카페인") }

        // The only clickable node inside the search field is the control that opens the category
        // menu.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        // The category is picked inside the popup, so a "hypnotic" text elsewhere on screen can't
        // be clicked by mistake.
        compose.onNode(hasText("hypnotic") and hasAnyAncestor(isPopup())).performClick()
        compose.waitUntil(5_000) { !shown("카페인") }
        compose.onNodeWithText("졸피뎀").assertExists()
        // Clearing all filters restores the full list, shown by caffeine coming back.
        compose.onNodeWithText("전체 해제").performClick()
        compose.waitUntil(5_000) { shown("카페인") }
    }

    @Test
    fun substanceDetailShowsEachRouteAndOpensItsCategoryAndTimelineInfo() {
        openSearch()
        // Searching by a common name narrows the list to MDMA, so the click below can't hit
        // another row.
        compose.onNode(hasSetTextAction()).performTextInput("molly")
        compose.waitUntil(5_000) { !shown("카페인") }
        compose.onNodeWithText("MDMA").performClick()
        compose.waitUntil(5_000) { shown("복용량") }
        // Oral and insufflated each get a dose table and a duration block.
        for (text in listOf("40", "75", "140", "180", "10", "30", "60", "90", "30-45m", "1.5-2.5h", "2-10m", "1-2h")) {
            compose.onNodeWithText(text).assertExists()
        }
        // Each route label appears exactly twice, once above its dose table and once above its
        // duration block, so a missing or doubled section fails here.
        assertTrue(compose.onAllNodesWithText("경구 투여").fetchSemanticsNodes().size == 2)
        assertTrue(compose.onAllNodesWithText("비강 흡입").fetchSemanticsNodes().size == 2)

        // The notice sits below the dose and duration blocks, so it must be scrolled into view
        // before it can be clicked.
        compose.onNodeWithContentDescription("타임라인 고지").performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("타임라인 설명") }
        // Going back must return to the MDMA detail page, where the category chip is then looked
        // for.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(5_000) { shown("엔택토젠") }
        compose.onNodeWithText("엔택토젠").performScrollTo().performClick()
        // The category page is recognised by its description line.
        compose.waitUntil(5_000) { shown("공감과 친밀감을 높이는 물질") }
    }
}
