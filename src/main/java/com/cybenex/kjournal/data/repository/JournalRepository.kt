/*
 * Exposes the journal database as reactive streams and offers suspend helpers for finding
 * experiences by day and reading custom units. journalData flattens each experience's ingestions,
 * timed notes and ratings into one snapshot. experienceRows joins experiences with custom units to
 * build list rows that carry display substance names. Both streams drop an emission equal to the
 * one before it.
 */
package com.cybenex.kjournal.data.repository

import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.feature.menhera.MenheraSource
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class JournalRepository(val dao: JournalDao) {
    /**
     * Flattened lists keep the DAO's order of experiences, so items from one experience stay
     * together.
     */
    val journalData: Flow<JournalData> =
        dao.getExperiencesWithIngestionsTimedNotesAndRatings()
            .map { experiences ->
                JournalData(
                    experiences = experiences.map { it.experience },
                    ingestions = experiences.flatMap { it.ingestions },
                    timedNotes = experiences.flatMap { it.timedNotes },
                    ratings = experiences.flatMap { it.ratings },
                )
            }
            .distinctUntilChanged()

    /**
     * Rebuilds all rows whenever either the experiences query or the custom units query emits.
     */
    val experienceRows: Flow<List<JournalExperienceRow>> =
        combine(dao.getExperiences(), dao.getCustomUnitsWithDoseComponents()) { experiences, customUnits ->
            val customById = customUnits.associateBy { it.customUnit.id }
            // Resolves names only one level deep: a component's substance name comes first,
            // otherwise the child custom unit's own name. Components with neither, or with an
            // unknown child id, are dropped.
            val substanceNamesByCustomId = customUnits.associate { customUnit ->
                customUnit.customUnit.id to customUnit.doseComponents.mapNotNull { component ->
                    component.substanceName ?: component.childCustomUnitId?.let { childId ->
                        customById[childId]?.customUnit?.name
                    }
                }
            }
            experiences.map { experienceWithIngestions ->
                val ingestions = experienceWithIngestions.ingestions
                    .sortedBy { it.time }
                JournalExperienceRow(
                    experience = experienceWithIngestions.experience,
                    substanceNames = ingestions.flatMap { ingestion ->
                        when {
                            // Uses the MenheraSource display name when there is one, otherwise the
                            // stored name as is.
                            ingestion.substanceName != null -> listOf(
                                MenheraSource.displayName(ingestion.substanceName)
                                    ?: ingestion.substanceName,
                            )
                            ingestion.customUnitId != null -> {
                                val customUnitId = ingestion.customUnitId
                                // Falls back to the custom unit's own name when no component names resolve.
                                substanceNamesByCustomId[customUnitId].orEmpty().ifEmpty {
                                    customById[customUnitId]?.customUnit?.name?.let { listOf(it) }.orEmpty()
                                }
                            }
                            else -> emptyList()
                        }
                    }.distinct(),
                    ingestionCount = ingestions.size,
                )
            }
        }.distinctUntilChanged()

    /**
     * Builds the range from local midnight to the next local midnight in the system zone, so a 23-
     * or 25-hour day is still covered. Returns the first matching experience's id, or inserts a
     * new one titled by the date, with creation and sort dates both set to sortDate.
     */
    suspend fun ensureExperienceForDate(sortDate: Instant): Int {
        val zone = ZoneId.systemDefault()
        val localDate = sortDate.atZone(zone).toLocalDate()
        val startOfDay = localDate.atStartOfDay(zone).toInstant()
        val endOfDay = localDate.plusDays(1).atStartOfDay(zone).toInstant()

        // first() reads a single current snapshot instead of collecting the stream.
        return dao.getExperiencesInRange(startOfDay, endOfDay).first().firstOrNull()?.id
            ?: dao.insertExperience(
                Experience(
                    title = EXPERIENCE_TITLE_FORMAT.format(localDate),
                    text = "",
                    creationDate = sortDate,
                    sortDate = sortDate,
                    isFavorite = false,
                    location = Location(null, null, null),
                ),
            ).toInt()
    }

    suspend fun customUnitName(id: Int): String? = dao.getCustomUnit(id)?.name

    /**
     * Returns a single snapshot instead of a stream that keeps updating.
     */
    suspend fun customUnits(): List<CustomUnitWithDoseComponents> =
        dao.getCustomUnitsWithDoseComponents().first()
}
