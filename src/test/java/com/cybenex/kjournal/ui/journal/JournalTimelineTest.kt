/*
 * Unit tests of JournalTimeline.build against a small catalog with oral route data. The catalog
 * holds one substance with every phase, one with onset, peak and total only, and one with no
 * durations. The tests check where the timeline starts and ends, which shapes are full or smooth,
 * and where note and rating markers fall. They also check the readout text and how shape heights
 * scale with dose. Times are in seconds from the earliest entry, and at 100 mg each duration range
 * is taken at its midpoint.
 */
package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.DurationDto
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.RoaDto
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JournalTimelineTest {
    /**
     * A fixed instant, so every expected value is an exact offset in seconds.
     */
    private val t0 = Instant.parse("2026-03-01T12:00:00Z")
    /**
     * These thresholds are shared by every route: 100 mg lies between common 50 and strong 150.
     */
    private val dose = DoseDto("mg", lightMin = 10.0, commonMin = 50.0, strongMin = 150.0, heavyMin = 500.0)
    private fun minutes(min: Double, max: Double) = DurationRangeDto(min, max, "minutes")
    private fun hours(min: Double, max: Double) = DurationRangeDto(min, max, "hours")
    private val catalog = SubstanceCatalog(
        emptyList(),
        listOf(
            // Every phase: onset 450 s, comeup 900 s, peak 1–2 h, offset 2–4 h (mid weight at 100 mg).
            SubstanceDto("카페인", roas = listOf(RoaDto("oral", dose, DurationDto(minutes(5.0, 10.0), minutes(10.0, 20.0), hours(1.0, 2.0), hours(2.0, 4.0))))),
            // Comeup and offset missing, total given.
            SubstanceDto("MDMA", roas = listOf(RoaDto("oral", dose, DurationDto(onset = minutes(30.0, 45.0), peak = hours(1.0, 2.0), total = hours(3.0, 6.0))))),
            // No durations at all.
            SubstanceDto("졸피뎀", roas = listOf(RoaDto("oral", dose))),
        ),
    )

    private fun ingestion(name: String, at: Instant, mg: Double) = Ingestion(
        substanceName = name, time = at, endTime = null, creationDate = at, administrationRoute = AdministrationRoute.ORAL,
        dose = mg, isDoseAnEstimate = false, estimatedDoseStandardDeviation = null, units = "mg", experienceId = 1,
        notes = null, stomachFullness = null, consumerName = null, customUnitId = null,
    )

    /**
     * build fills the remaining arguments of JournalTimeline.build with an empty map and empty
     * lists.
     */
    private fun build(ingestions: List<Ingestion>, independent: Boolean = false, notes: List<TimedNote> = emptyList(), ratings: List<ShulginRating> = emptyList()) =
        JournalTimeline.build(ingestions, notes, ratings, catalog, independent, emptyMap(), emptyList(), emptyList())

    @Test
    fun startIsTheFirstEntryAndEndTheLastShapesEnd() {
        // A visible note 600 s after t0, which becomes a marker at 600.
        val note = TimedNote(creationDate = t0, time = t0.plusSeconds(600), note = "메모", color = AdaptiveColor.BLUE, experienceId = 1, isPartOfTimeline = true)
        // This note lies an hour before t0 but is not part of the timeline, so it neither moves
        // the start nor shows as a marker.
        val hiddenNote = note.copy(time = t0.minusSeconds(3600), isPartOfTimeline = false)
        // A rating without a time produces no marker; only the timed CONFIRMED copy appears, as
        // "+".
        val overall = ShulginRating(time = null, creationDate = t0, option = ShulginRatingOption.ASCENSION, experienceId = 1)
        val rating = overall.copy(time = t0.plusSeconds(1200), option = ShulginRatingOption.CONFIRMED)
        val timeline = build(
            listOf(ingestion("카페인", t0.plusSeconds(3600), 100.0), ingestion("카페인", t0, 100.0)),
            notes = listOf(note, hiddenNote), ratings = listOf(overall, rating),
        )

        assertEquals(t0, timeline.start)
        val shape = timeline.substances.single().shapes
        // Shapes come out in time order even though the later ingestion was passed first.
        assertEquals(listOf(0f, 3600f), shape.map { it.startSeconds })
        assertTrue(shape.all { it.fullTimeline && !it.smooth })
        // 3600 + onset 450 + comeup 900 + peak 5400 + offset 10800
        assertEquals(3600f + 17550f, timeline.durationSeconds)
        assertEquals(listOf(TimelineMarker(600f, "메모")), timeline.timedNotes)
        assertEquals(listOf(TimelineMarker(1200f, "+")), timeline.ratings)
        // 21 000 s falls within the 21 150 s duration, while 21 200 s lies past its end.
        assertTrue(timeline.containsInstant(t0.plusSeconds(21_000)))
        assertFalse(timeline.containsInstant(t0.plusSeconds(21_200)))
    }

    @Test
    fun missingDurationsGiveASmoothCurveToTotalOrOnlyADot() {
        val timeline = build(listOf(ingestion("MDMA", t0, 100.0), ingestion("졸피뎀", t0, 100.0)))

        val (mdma, zolpidem) = timeline.substances.map { it.shapes.single() }
        assertTrue(mdma.smooth)
        assertFalse(mdma.fullTimeline)
        // onset 2250 + the rest of total (3–6 h less onset) at mid weight: 16200 s, the timeline's end
        assertEquals(16200f, mdma.contentWidthSeconds)
        // 졸피뎀 has no durations, so its shape has zero width and the end comes from MDMA alone.
        assertEquals(0f, zolpidem.contentWidthSeconds)
        assertEquals(16200f, timeline.durationSeconds)
        // At 8100 s, half of the MDMA curve, the readout only says it is active and carries no
        // percent.
        val readout = timeline.readoutAt(8100f).single()
        assertEquals("MDMA 경구 투여 복용 중", readout.text)
        assertNull(readout.percent)
    }

    @Test
    fun heightsAreSharedUnlessIndependent() {
        val ingestions = listOf(ingestion("카페인", t0, 100.0), ingestion("MDMA", t0, 50.0), ingestion("MDMA", t0.plusSeconds(60), 25.0))

        // On the shared scale, 100 mg of 카페인 is 1, so MDMA's 50 and 25 mg give 0.5 and 0.25; when
        // independent, MDMA's own 50 mg is 1 and 25 mg gives 0.5.
        assertEquals(listOf(listOf(1f), listOf(0.5f, 0.25f)), build(ingestions).substances.map { s -> s.shapes.map { it.heightFraction } })
        assertEquals(listOf(listOf(1f), listOf(1f, 0.5f)), build(ingestions, independent = true).substances.map { s -> s.shapes.map { it.heightFraction } })
    }
}
