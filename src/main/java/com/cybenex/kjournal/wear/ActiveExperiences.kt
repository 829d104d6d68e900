/*
 * Collects the ids of experiences to treat as active, starting with the live notification's
 * experience and then testing each experience in `data` order. Ingestions, timed notes and ratings
 * are grouped by experience id once, and each experience's lists then pass through three filters:
 * it must have some entry, it must be dated today or recent, and its built timeline must have
 * content and contain `now`. The returned set keeps that insertion order, with the live id first.
 */
package com.cybenex.kjournal.wear

import com.cybenex.kjournal.data.repository.JournalData
import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.service.notification.LiveTimelineNotificationState
import com.cybenex.kjournal.ui.journal.JournalTimeline
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Experience ids the watch snapshot treats as still recording: the live
 * notification's experience, plus any experience whose sort date is today or
 * whose latest entry lies within [RECENCY_HOURS], provided its timeline
 * has content and spans now.
 */
object ActiveExperiences {

    /** A latest entry within this window counts as "current" recording. */
    const val RECENCY_HOURS = 12L

    /**
     * `liveExperienceId` defaults to the notification state read at call time; callers can pass
     * null to skip it.
     */
    fun ids(
        data: JournalData,
        now: Instant,
        today: LocalDate,
        zoneId: ZoneId,
        catalog: SubstanceCatalog?,
        independentSubstanceHeights: Boolean,
        substanceColorOverrides: Map<String, AdaptiveColor>,
        customUnits: List<CustomUnitWithDoseComponents>,
        customRoaInfos: List<CustomRoaInfo>,
        liveExperienceId: Int? = LiveTimelineNotificationState.active.value?.experienceId,
    ): Set<Int> {
        // A linked set ignores duplicate ids and keeps the order in which they were added.
        val ids = linkedSetOf<Int>()
        // The live id is added without the content, date or timeline checks, even when `data`
        // holds no experience with that id.
        liveExperienceId?.let { ids += it }
        // For example, with `now` at 20:00 the cutoff is 08:00, and an entry at exactly 08:00 does
        // not count as recent.
        val recencyCutoff = now.minus(RECENCY_HOURS, ChronoUnit.HOURS)
        // Grouping once avoids rescanning every list per experience.
        val ingestionsByExp = data.ingestions.groupBy { it.experienceId }
        val notesByExp = data.timedNotes.groupBy { it.experienceId }
        val ratingsByExp = data.ratings.groupBy { it.experienceId }
        data.experiences.forEach { experience ->
            if (experience.id in ids) return@forEach
            val ingestions = ingestionsByExp[experience.id].orEmpty()
            val notes = notesByExp[experience.id].orEmpty()
            val ratings = ratingsByExp[experience.id].orEmpty()
            if (ingestions.isEmpty() && notes.isEmpty() && ratings.isEmpty()) return@forEach
            // Last activity: latest ingestion, else latest note, else latest timed rating.
            val lastActivity =
                ingestions.maxOfOrNull { it.time }
                    ?: notes.maxOfOrNull { it.time }
                    ?: ratings.mapNotNull { it.time }.maxOrNull()
                    ?: return@forEach
            // Either test is enough: a sort date that falls on `today` in `zoneId`, or a last
            // activity strictly after the cutoff. `lastActivity` takes the latest ingestion even
            // when a later note exists, and ratings with a null time are ignored.
            if (experience.sortDate.atZone(zoneId).toLocalDate() != today &&
                !lastActivity.isAfter(recencyCutoff)
            ) {
                return@forEach
            }
            val timeline =
                runCatching {
                    JournalTimeline.build(
                        ingestions = ingestions,
                        timedNotes = notes,
                        ratings = ratings,
                        catalog = catalog,
                        independentSubstanceHeights = independentSubstanceHeights,
                        substanceColorOverrides = substanceColorOverrides,
                        customUnits = customUnits,
                        customRoaInfos = customRoaInfos,
                    )
                }.getOrNull() ?: return@forEach
            // A timeline with content that ended before `now` is left out.
            if (timeline.hasContent && timeline.containsInstant(now)) {
                ids += experience.id
            }
        }
        return ids
    }
}
