/*
 * Seeds ingestions over four weeks through the repository and checks the stats tab's two
 * summaries. The current-tolerance list should hold only the substances taken yesterday, and the
 * most-used list should rank all three substances by count. The file also holds the shared
 * ingestion builder that StatsViewModelsTest uses, since both are in this package.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Ingestion
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsTabTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    @Test
    fun statsTabShowsCurrentToleranceAndMostUsedSubstances() {
        // The test uses the application's own repository, so the activity reads the same rows
        // inserted here.
        val repository = (compose.activity.application as com.cybenex.kjournal.KJournalApplication).container.journalRepository
        val now = Instant.now()
        runBlocking {
            // Caffeine in three experiences, MDMA in two (each time with caffeine), LSD in one.
            for ((daysAgo, substances) in listOf(1L to listOf("카페인", "MDMA"), 9L to listOf("카페인", "MDMA"), 16L to listOf("카페인"), 23L to listOf("LSD"))) {
                val time = now.minus(daysAgo, ChronoUnit.DAYS)
                // Each moment gets the experience for its date, so substances taken on the same
                // day share one experience.
                val experienceId = repository.ensureExperienceForDate(time)
                for (substance in substances) repository.dao.insertIngestion(ingestion(experienceId, substance, time))
            }
        }
        // The consent screen comes first; the tab bar is reachable only after it is accepted.
        compose.onNodeWithText("계속").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("통계").fetchSemanticsNodes().isNotEmpty() }
        // Matching on a click action selects the tab button rather than other text reading the
        // same.
        compose.onNode(hasText("통계") and hasClickAction()).performClick()

        // Caffeine and MDMA taken yesterday are inside their full-tolerance windows; LSD's ended.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("카페인 and MDMA").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("현재 내성").assertExists()
        // The most-used list joins names in count order, with "and" before the last name.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("카페인, MDMA and LSD").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("최근 반년간 가장 많이 사용한 물질").assertExists()
    }
}

/**
 * Builds an oral ingestion of 100 mg by default, with every optional field left null, so tests
 * only pass the fields they vary.
 */
fun ingestion(experienceId: Int, substance: String, time: Instant, dose: Double = 100.0, route: AdministrationRoute = AdministrationRoute.ORAL) = Ingestion(
    substanceName = substance, time = time, endTime = null, creationDate = time, administrationRoute = route,
    dose = dose, isDoseAnEstimate = false, estimatedDoseStandardDeviation = null, units = "mg",
    experienceId = experienceId, notes = null, stomachFullness = null, consumerName = null, customUnitId = null,
)
