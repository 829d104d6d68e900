/*
 * Checks the state that ExperienceViewModel derives from stored ingestions and settings. state()
 * seeds one experience through the real DAO and builds the view model on the app's repository and
 * settings. It collects the state flow in the view model's own scope and idles Robolectric's main
 * looper until a first value arrives or ten seconds pass. The tolerance test calls
 * buildToleranceState directly with a hand-built catalog and in-memory ingestions, so it needs
 * neither the database nor the looper.
 */
package com.cybenex.kjournal.ui.experience

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.InteractionLevel
import com.cybenex.kjournal.data.substances.InteractionWarning
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.data.substances.ToleranceDto
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExperienceViewModelTest {
    @get:Rule
    val settings = FreshSettings()

    /**
     * The Robolectric application, whose container provides the DAO, substance repository and
     * settings.
     */
    private val app = ApplicationProvider.getApplicationContext<KJournalApplication>()

    /** 알코올 10 + 20 + no dose by mouth, MDMA 100 by mouth and 50 snorted; 카페인 chosen in the interaction settings. */
    private fun state(): ExperienceUiState {
        val dao = app.container.database.journalDao()
        // The experience begins an hour ago, and its five ingestions follow one minute apart.
        val at = Instant.now().minusSeconds(3600)
        val id = insertExperience(app, at)
        runBlocking {
            listOf(
                ingestion("알코올", at, 10.0, "mL", id), ingestion("MDMA", at.plusSeconds(60), 100.0, "mg", id),
                ingestion("알코올", at.plusSeconds(120), 20.0, "mL", id), ingestion("알코올", at.plusSeconds(180), null, "mL", id),
                ingestion("MDMA", at.plusSeconds(240), 50.0, "mg", id, AdministrationRoute.INSUFFLATED),
            ).forEach { dao.insertIngestion(it) }
            app.container.settings.setSubstanceInteractions(setOf("카페인"))
        }
        val viewModel = ExperienceViewModel(dao, app.container.substanceRepository, app.container.settings, id)
        var latest: ExperienceUiState? = null
        // viewModelScope runs on the main dispatcher, so the collector only advances when the main
        // looper is idled below; latest keeps the newest emitted state.
        viewModel.viewModelScope.launch { viewModel.state.collect { latest = it } }
        val end = System.currentTimeMillis() + 10_000
        // The loop idles the looper and sleeps 20 ms so that background database work can finish,
        // until a state arrives or the deadline passes; the !! then fails the test if none came.
        while (latest == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return latest!!
    }

    @Test
    fun cumulativeDosesAddUpPerSubstanceAndRouteSkippingMissingDoses() {
        // Each row is reduced to name, route, total, units and dot count, so the whole result
        // compares in one assertion.
        val doses = state().cumulativeDoses.map { listOf(it.name, it.administrationRoute, it.totalDose, it.displayUnits, it.dotCount) }
        // 알코올 adds 10 + 20 = 30 mL and skips the ingestion without a dose; MDMA is split by route
        // into 100 mg oral and 50 mg insufflated.
        assertEquals(
            listOf(
                // Each total lies between the route's common and strong doses: two dots.
                listOf("알코올", AdministrationRoute.ORAL, 30.0, "mL", 2),
                listOf("MDMA", AdministrationRoute.ORAL, 100.0, "mg", 2),
                listOf("MDMA", AdministrationRoute.INSUFFLATED, 50.0, "mg", 2),
            ),
            doses,
        )
    }

    @Test
    fun interactionsPairTheExperienceAndChosenSubstancesMostSevereFirst() {
        val state = state()
        // The pairs combine the experience's substances with the chosen 카페인 and are ordered
        // DANGEROUS, UNSAFE, UNCERTAIN; the 알코올–MDMA pair comes from the experience alone.
        assertEquals(
            listOf(
                InteractionWarning("알코올", "MDMA", InteractionLevel.DANGEROUS),
                InteractionWarning("MDMA", "카페인", InteractionLevel.UNSAFE),
                InteractionWarning("알코올", "카페인", InteractionLevel.UNCERTAIN),
            ),
            state.interactions,
        )
        // Each named substance gets one explanation, in the order of the first warning that names
        // it.
        assertEquals(listOf("알코올", "MDMA", "카페인"), state.interactionExplanations.map { it.name })
    }

    @Test
    fun toleranceLanesStartAtMidnightOfEachIngestionDay() {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        fun noon(day: LocalDate) = day.atTime(12, 0).atZone(zone).toInstant()
        fun midnight(day: LocalDate) = day.atStartOfDay(zone).toInstant()
        // Only 알코올 and 카페인 carry tolerance data; 졸피뎀 has none.
        val catalog = SubstanceCatalog(
            emptyList(),
            listOf(
                SubstanceDto("알코올", tolerance = ToleranceDto(halfToleranceInHours = 168.0, zeroToleranceInHours = 336.0)),
                SubstanceDto("졸피뎀"),
                SubstanceDto("카페인", tolerance = ToleranceDto(halfToleranceInHours = 96.0, zeroToleranceInHours = 240.0)),
            ),
        )
        // Only 알코올 has a colour assigned, and the lane is expected to take it.
        val environment = ExperienceEnvironment(catalog, linkedMapOf("알코올" to AdaptiveColor.RED), emptySet())
        // The copies give each ingestion its own id.
        val experience = listOf(ingestion("알코올", noon(today), 10.0, "mL", 1).copy(id = 1), ingestion("졸피뎀", noon(today), 10.0, "mg", 1).copy(id = 2))
        // Earlier ingestions of the range count only for substances of this experience.
        val range = listOf(ingestion("알코올", noon(today.minusDays(5)), 10.0, "mL", 2).copy(id = 3), ingestion("카페인", noon(today.minusDays(1)), 50.0, "mg", 3).copy(id = 4)) + experience
        val now = noon(today)
        val state = ExperienceViewModel.buildToleranceState(environment, ToleranceChartRangeOption.ONE_MONTH, range, emptyList(), experience, now)!!

        // There is a single lane: 카페인 is not in this experience, and 졸피뎀 has no tolerance data.
        val lane = state.lanes.single()
        assertEquals("알코올" to AdaptiveColor.RED, lane.name to lane.color)
        // Each window starts at midnight of its ingestion day rather than at noon, reaches half
        // tolerance 168 h later and zero 336 h later, which is 7 and 14 days after that midnight.
        assertEquals(
            listOf(today.minusDays(5), today).map { ExperienceToleranceSpan(midnight(it), midnight(it).plusSeconds(168 * 3600), midnight(it).plusSeconds(336 * 3600)) },
            lane.windows,
        )
        assertEquals(listOf("졸피뎀"), state.missingNames)
        // ONE_MONTH puts the axis start 30 × 86 400 s before now; the end is the latest zero
        // point, 14 days after today's midnight, and here is now.
        assertEquals(listOf(now.minusSeconds(30L * 86400), midnight(today).plusSeconds(336 * 3600), noon(today)), listOf(state.axisStart, state.axisEnd, state.here))
    }
}
