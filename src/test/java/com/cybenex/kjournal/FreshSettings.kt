package com.cybenex.kjournal

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Clears the settings before a test: the DataStore instance outlives Robolectric's per-test
 * application, so without this one test's settings leak into the next.
 */
class FreshSettings : ExternalResource() {
    override fun before() = runBlocking {
        SettingsRepository(ApplicationProvider.getApplicationContext()).edit { it.clear() }
    }
}

/** Waits for the consent screen, accepts it with "계속" and waits for the bottom tabs. */
fun ComposeTestRule.acceptConsent() {
    waitUntil(10_000) { onAllNodesWithText("계속").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("계속").performClick()
    waitUntil(10_000) { onAllNodesWithText("설정").fetchSemanticsNodes().isNotEmpty() }
}
