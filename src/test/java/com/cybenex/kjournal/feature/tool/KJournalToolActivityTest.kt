/*
 * Drives the tool screen under Robolectric. It writes a small journal export into the cache
 * folder, opens the summary card, answers the file picker with that file, waits for the count to
 * appear and then checks the text handed to the share chooser. The picker and the chooser are both
 * taken from the shadow activity's queues of started activities, so they are read in the order the
 * screen started them.
 */
package com.cybenex.kjournal.feature.tool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
internal class KJournalToolActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<KJournalToolActivity>()

    @Test
    fun summaryCardSummarisesAPickedFileAndSharesIt() {
        val file = File(compose.activity.cacheDir, "journal.json")
        // Three substanceName entries, two with the same name, so the summary must report 3
        // entries, not 2 distinct names.
        file.writeText("""{"experiences":[{"ingestions":[{"substanceName":"Caffeine"},{"substanceName":"LSD"},{"substanceName":"Caffeine"}]}]}""")
        compose.onNode(hasText("JSON 기록 요약") and hasClickAction()).performScrollTo().performClick()
        val shadow = shadowOf(compose.activity)
        val picker = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("물질명 항목 수: 3", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasText("요약 공유") and hasClickAction()).performScrollTo().performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(true, shared.contains("• Caffeine → 카페인"))
    }
}
