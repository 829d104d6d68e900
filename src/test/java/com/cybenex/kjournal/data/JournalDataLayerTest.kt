/*
 * Tests the Room-backed journal data layer under Robolectric through the application's container.
 * Rows are inserted with the repository's DAO and read back through the repository's flows. The
 * tests also cover reuse of one experience per local day and lookups in the substance catalog.
 */
package com.cybenex.kjournal.data

import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JournalDataLayerTest {
    /**
     * The container comes from the Robolectric application, and the repository and DAO are taken
     * from it. Rows inserted through the DAO therefore show up in the repository's flows.
     */
    private val container = ApplicationProvider.getApplicationContext<KJournalApplication>().container
    private val repository = container.journalRepository
    private val dao = repository.dao

    /**
     * Builds an oral 50 mg ingestion where only the experience, substance and time vary.
     * creationDate equals time, and every optional field is null.
     */
    private fun ingestion(experienceId: Int, substance: String, time: Instant) = Ingestion(
        substanceName = substance, time = time, endTime = null, creationDate = time,
        administrationRoute = AdministrationRoute.ORAL, dose = 50.0, isDoseAnEstimate = false,
        estimatedDoseStandardDeviation = null, units = "mg", experienceId = experienceId, notes = null,
        stomachFullness = null, consumerName = null, customUnitId = null,
    )

    @Test
    fun experienceWithIngestionsNoteAndRatingRoundTrips() = runBlocking {
        val noon = Instant.parse("2026-03-01T12:00:00Z")
        // The returned id is the experience that the ingestions, the note and the rating below are
        // attached to.
        val experienceId = repository.ensureExperienceForDate(noon)
        // MDMA is inserted first but timed an hour after caffeine, so the order checked at
        // substanceNames shows the row follows ingestion time, not insertion order.
        dao.insertIngestion(ingestion(experienceId, "MDMA", noon.plusSeconds(3600)))
        dao.insertIngestion(ingestion(experienceId, "카페인", noon))
        dao.insertTimedNote(TimedNote(creationDate = noon, time = noon, note = "메모", color = AdaptiveColor.BLUE, experienceId = experienceId, isPartOfTimeline = true))
        dao.insertShulginRating(ShulginRating(time = null, creationDate = noon, option = ShulginRatingOption.CONFIRMED, experienceId = experienceId))

        // first() takes the current snapshot from the combined flow, so it reflects all four
        // inserts above.
        val data = repository.journalData.first()
        assertEquals(1, data.experiences.size)
        assertEquals(2, data.ingestions.size)
        assertEquals("메모", data.timedNotes.single().note)
        assertEquals(ShulginRatingOption.CONFIRMED, data.ratings.single().option)

        val row = repository.experienceRows.first().single()
        assertEquals(listOf("카페인", "MDMA"), row.substanceNames)
        assertEquals(2, row.ingestionCount)
        // Both ingestions come back even though each has a null customUnitId and a null
        // consumerName.
        assertEquals(2, dao.getIngestionsWithCompanionAndCustomUnit(experienceId).first().size)
    }

    @Test
    fun ensureExperienceForDateReusesTheLocalDay() = runBlocking {
        // Times are built from local clock values in the system default zone. 8:00 plus 12 hours
        // is 20:00 on the same local day, and plus 24 hours is 8:00 on the next day.
        val zone = ZoneId.systemDefault()
        val morning = java.time.LocalDate.of(2026, 4, 2).atTime(8, 0).atZone(zone).toInstant()
        val first = repository.ensureExperienceForDate(morning)
        assertEquals(first, repository.ensureExperienceForDate(morning.plusSeconds(12 * 3600)))
        val nextDay = repository.ensureExperienceForDate(morning.plusSeconds(24 * 3600))
        assertNotEquals(first, nextDay)
        // The title is the Korean-formatted local date of the first instant.
        assertEquals("2026년 4월 2일", dao.getExperience(first)!!.title)
    }

    @Test
    fun catalogFindsByNameCaseInsensitivelyAndByCommonName() = runBlocking {
        // Lookups ignore case, so "mdma" finds the entry, and its routes come back in catalog
        // order: oral, then insufflated.
        val catalog = container.substanceRepository.catalog()
        assertEquals(listOf("oral", "insufflated"), catalog.find("mdma")!!.roas.map { it.name })
        assertEquals("카페인", container.substanceRepository.findSubstance("카페인")!!.name)
        // "caffeine" is matched as a common name and returns the entry whose name is 카페인.
        assertEquals("카페인", catalog.find("caffeine")!!.name)
        assertNull(catalog.find("없는 물질"))
    }
}
