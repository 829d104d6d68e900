/*
 * Tests AddIngestionViewModel without any screen: the model is built on the application's
 * container, called directly, and its rows are checked through the DAO. saveResolvingExperience
 * saves a draft and returns the experience id it landed in, while prepareDraft applies a time
 * handed on by rememberIngestionAtSameTime. The catalog has to have loaded before the model is
 * used, so each test first runs the main looper until it is there.
 */
package com.cybenex.kjournal.ui.addingestion

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AddIngestionViewModel's save chain and the time "add at the same time" hands on. */
@RunWith(RobolectricTestRunner::class)
class AddIngestionSaveTest {
    @get:Rule
    val settings = FreshSettings()
    private val container = ApplicationProvider.getApplicationContext<KJournalApplication>().container
    private val dao = container.database.journalDao()
    /**
     * A fresh model for each test instance, not tied to any activity.
     */
    private val model = AddIngestionViewModel(container)
    /**
     * Noon in the system zone, so saves at noon and an hour later fall on the same local day.
     */
    private val noon = LocalDate.of(2026, 3, 1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()

    // The model loads the catalog on the main thread; let that finish so no load is left half done.
    @Before
    fun catalogLoaded() {
        // Advances the main looper 10 ms at a time until the catalog has been set.
        while (model.catalog.value == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    /**
     * Only substance and time vary; the other positional fields stay fixed, with a dose of 100 mg
     * taken ORAL.
     */
    private fun draft(substance: String, time: Instant = noon) = IngestionDraft(
        0, -1, substance, AdministrationRoute.ORAL, "100", "mg", false, "", time, null, "", "", null, false, null,
    )

    @Test
    fun newIngestionsOfADayShareItsExperienceAndANewSubstanceGetsOneUnusedColour() = runBlocking {
        val experienceId = model.saveResolvingExperience(draft("MDMA"))
        val colour = dao.getSubstanceCompanion("MDMA")!!.color
        // Same day, one hour later: the same experience id comes back.
        assertEquals(experienceId, model.saveResolvingExperience(draft("MDMA", noon.plusSeconds(3600))))
        assertEquals(experienceId, model.saveResolvingExperience(draft("카페인")))
        assertEquals(1, dao.countExperiences())
        assertEquals(listOf(experienceId, experienceId, experienceId), dao.getIngestions().map { it.experienceId })
        // A substance keeps its colour on later saves, while a new substance gets a different one.
        assertEquals(colour, dao.getSubstanceCompanion("MDMA")!!.color)
        assertNotEquals(colour, dao.getSubstanceCompanion("카페인")!!.color)
    }

    @Test
    fun theClonedTimeIsTakenByTheNextNewFormOnly() = runBlocking {
        model.rememberIngestionAtSameTime(noon, noon.plusSeconds(1800))
        val fresh = draft("LSD", Instant.now())
        // The first draft prepared after remembering takes both the remembered start and end.
        val first = model.prepareDraft(fresh)
        assertEquals(listOf(noon, noon.plusSeconds(1800)), listOf(first.time, first.endTime))
        // A second call returns the draft unchanged, so the remembered time is used only once.
        assertEquals(fresh, model.prepareDraft(fresh))
    }
}
