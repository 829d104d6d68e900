/*
 * Clicks through the settings screens of MainActivity under Robolectric. One test runs delete all
 * from its confirmation dialog and then feeds the import picker an English file to reach the
 * conversion offer. The other follows the FAQ and guide rows and the reagent-testing row on the
 * safer-use tab. Every test begins with start(), which accepts the consent and opens settings. The
 * helpers find rows and tabs by their visible text.
 */
package com.cybenex.kjournal.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Location
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    /**
     * Waits up to five seconds for the text to appear anywhere in the tree.
     */
    private fun await(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Requiring a click action picks the tab itself when the same label also appears as plain
     * text.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and hasClickAction()).performClick()

    /** Accepts the consent and opens the settings tab. */
    private fun start() {
        await("계속")
        compose.onNodeWithText("계속").performClick()
        await("설정")
        tab("설정")
    }

    /**
     * Settings rows can lie below the visible area, so each is scrolled into view before the
     * click.
     */
    private fun row(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun deleteAllEmptiesTheJournalAndAnEnglishFileGetsTheConvertOffer() {
        val dao = (compose.activity.application as KJournalApplication).container.journalRepository.dao
        val noon = Instant.parse("2026-03-01T12:00:00Z")
        // One stored experience gives delete all something to remove; the wait after the click
        // then shows it was removed.
        runBlocking { dao.insertExperience(Experience(0, "경험", "", noon, noon, false, Location(null, null, null))) }
        start()

        row("모두 삭제")
        // The row only opens a confirmation dialog; this click confirms it.
        compose.onNodeWithText("삭제").performClick()
        // The database is polled directly, since the emptied journal has no settings text to wait
        // for.
        compose.waitUntil(5_000) { runBlocking { dao.countExperiences() } == 0 }

        // The picker's answer is an English file.
        row("파일 가져오기")
        val activity = shadowOf(compose.activity)
        // The import row launches the document picker for a result; waiting for that request
        // ensures there is a pending launch to answer.
        compose.waitUntil(5_000) { activity.peekNextStartedActivityForResult() != null }
        val file = File(compose.activity.cacheDir, "english.json")
        file.writeText("""{"experiences":[{"title":"Morning","ingestions":[{"substanceName":"Caffeine"}]}]}""")
        // The launch's own intent is answered with RESULT_OK and the file's URI, just as a
        // picker's reply would be.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file's English substance name has to trigger the conversion prompt rather than the
        // plain import confirmation.
        await("영문 데이터가 감지되었습니다. K저널 데이터로 변환할까요?")
    }

    @Test
    fun settingsOpensTheFaqAndGuideAndSaferUseOpensReagentTesting() {
        start()
        row("자주 묻는 질문")
        await("정보의 출처는 어디인가요?")
        // The back press has to run on the UI thread, so it goes through runOnUiThread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        row("사용 가이드")
        await("1. 시작하기")

        // The safer-use screen is a separate tab, so the reagent row is reached from there and not
        // from settings.
        tab("안전한 사용")
        row("시약 검사")
        await("시약 검사란")
    }
}
