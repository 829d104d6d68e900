/*
 * Starts MainActivity with cleared settings and checks the first-launch flow. The consent screen
 * comes before the tab bar, and once accepted it stays accepted when the activity is recreated.
 * The RuleChain puts FreshSettings outside the compose rule, so settings are cleared before the
 * activity launches.
 */
package com.cybenex.kjournal.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.acceptConsent
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    @Test
    fun consentFirstThenTabsAndConsentIsRemembered() {
        compose.waitUntil(5_000) { compose.onAllNodesWithText("계속").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("통계").assertDoesNotExist()
        compose.onNodeWithText("계속").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("통계").fetchSemanticsNodes().isNotEmpty() }

        // After recreation the consent choice is read back, so the tabs must appear without the 계속
        // button.
        compose.activityRule.scenario.recreate()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("설정").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("계속").assertDoesNotExist()
    }

    @Test
    fun eachTabOpensFromTheBottomBar() {
        compose.acceptConsent()
        for (label in listOf("물질", "통계", "안전한 사용", "설정", "저널")) {
            // Matching on click action as well as text picks the bar item and not plain text that
            // carries the same label.
            compose.onNode(hasText(label) and hasClickAction()).performClick()
            compose.waitForIdle()
            compose.onNode(hasText(label) and isSelected()).assertExists()
        }
    }
}
