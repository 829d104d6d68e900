/*
 * Rebuilds the journal tables from a JSON backup by clearing everything and then inserting rows
 * parent-first: substance companions, custom units with their dose components and route infos,
 * then experiences with their ingestions, ratings and timed notes. Children are tied to the row id
 * returned by their parent's insert rather than to any parent id in the JSON. Non-object entries
 * are skipped, and missing or unparseable fields fall back to defaults through the lenient
 * extension readers at the bottom, which never throw on bad values.
 */
package com.cybenex.kjournal.feature.importexport

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.converter.StomachFullness
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

class JournalImportService(private val dao: JournalDao) {
    /**
     * experiences is the size of the input array, non-object entries included, while ingestions
     * and customUnits count only rows actually inserted.
     */
    data class Result(
        val experiences: Int,
        val ingestions: Int,
        val customUnits: Int
    )

    suspend fun clearAll() {
        // The tables are emptied in this order: ratings, notes and ingestions before their
        // experiences, dose components and route infos before their custom units.
        dao.deleteAllShulginRatings()
        dao.deleteAllTimedNotes()
        dao.deleteAllIngestions()
        dao.deleteAllExperiences()
        dao.deleteAllDoseComponents()
        dao.deleteAllCustomRoaInfos()
        dao.deleteAllCustomUnits()
        dao.deleteAllSubstanceCompanions()
        dao.deleteAllCustomSubstances()
    }

    /**
     * clearAll runs before any insert, so a failure part-way through leaves the tables holding
     * only what was inserted so far unless the caller wraps this call in a transaction, as
     * JournalImportExportService does.
     */
    suspend fun `import`(json: String): JournalImportService.Result {
        // Text that is not valid JSON throws from the parser itself; valid JSON whose root is not
        // an object, such as an array, becomes IllegalArgumentException.
        val backup = Json.parseToJsonElement(json) as? JsonObject
            ?: throw IllegalArgumentException("JSON 객체가 필수입니다.")
        // Both checks come before clearAll, so a backup without an experiences array fails without
        // touching existing data.
        val experiences = backup["experiences"] as? JsonArray
            ?: throw IllegalArgumentException("experiences 항목이 필수입니다.")

        // Existing data is removed before importing
        clearAll()

        // 1. Substance Companions
        (backup["substanceCompanions"] as? JsonArray)?.forEach { item ->
            val obj = item as? JsonObject ?: return@forEach
            // Entries without a string substanceName are dropped silently.
            val name = obj.str("substanceName") ?: return@forEach
            val colorStr = obj.str("color")
            // valueOf matches enum names exactly and throws on anything else; runCatching turns
            // that into null, so unknown or missing colors both end as YELLOW.
            val color = colorStr?.let { runCatching { AdaptiveColor.valueOf(it) }.getOrNull() } ?: AdaptiveColor.YELLOW
            dao.insertSubstanceCompanion(SubstanceCompanion(name, color))
        }

        // 2. Custom Units
        val customUnits = backup.arr("customUnits")
        var customUnitTotal = 0
        for (item in customUnits) {
            val obj = item as? JsonObject ?: continue
            // The JSON id, or 0 when absent, is passed in, but the dose components and route infos
            // below attach to the value this insert returns, narrowed to Int.
            val unitId = dao.insertCustomUnit(
                CustomUnit(
                    obj.int("id") ?: 0,
                    null,
                    obj.str("name") ?: "",
                    obj.instant("creationDate") ?: Instant.now(),
                    null,
                    null,
                    null,
                    null,
                    obj.bool("isArchived"),
                    obj.str("unit") ?: "",
                    obj.str("unitPlural"),
                    obj.str("unit"),
                    obj.str("note") ?: "",
                    obj.str("color")?.let { runCatching { AdaptiveColor.valueOf(it) }.getOrNull() },
                    obj.bool("areTimelinesOfSubcomponentsShown"),
                    obj.bool("areTolerancesOfSubcomponentsShown"),
                    obj.dbl("halfToleranceInDays"),
                    obj.dbl("zeroToleranceInDays"),
                ),
            ).toInt()
            // Only object entries reach this point, so the total excludes skipped items.
            customUnitTotal++

            // Dose components
            for (dcItem in obj.arr("doseComponents")) {
                // The nested arrays default to empty through arr, so a unit without doseComponents
                // or roaInfos simply gets no children.
                val dc = dcItem as? JsonObject ?: continue
                dao.insertDoseComponent(
                    DoseComponent(
                        dc.int("id") ?: 0,
                        dc.instant("creationDate") ?: Instant.now(),
                        dc.dbl("dose"),
                        dc.bool("isEstimate"),
                        dc.dbl("estimatedDoseStandardDeviation"),
                        dc.str("notes"),
                        dc.str("substanceName"),
                        dc.str("substanceUnit"),
                        dc.int("customUnitId"),
                        unitId,
                    ),
                )
            }

            // ROA Info
            for (roaItem in obj.arr("roaInfos")) {
                val roa = roaItem as? JsonObject ?: continue
                val doseInfo = roa.obj("doseInfo")
                // A missing durationInfo becomes an empty object so every phase min, max and unit
                // reads as null, whereas a missing doseInfo makes all four thresholds 0.0.
                val durationInfo = roa.obj("durationInfo") ?: JsonObject(emptyMap())
                // rangeUnit accepts a null phase object, so an absent onset, comeup, peak or
                // offset yields a null unit without extra checks.
                dao.insertCustomRoaInfo(
                    CustomRoaInfo(
                        roa.int("id") ?: 0,
                        roa.instant("creationDate") ?: Instant.now(),
                        roa.str("administrationRoute")?.let { runCatching { AdministrationRoute.valueOf(it) }.getOrNull() } ?: AdministrationRoute.ORAL,
                        durationInfo.obj("onset")?.dbl("min"),
                        durationInfo.obj("onset")?.dbl("max"),
                        durationInfo.obj("onset").rangeUnit(),
                        durationInfo.obj("comeup")?.dbl("min"),
                        durationInfo.obj("comeup")?.dbl("max"),
                        durationInfo.obj("comeup").rangeUnit(),
                        durationInfo.obj("peak")?.dbl("min"),
                        durationInfo.obj("peak")?.dbl("max"),
                        durationInfo.obj("peak").rangeUnit(),
                        durationInfo.obj("offset")?.dbl("min"),
                        durationInfo.obj("offset")?.dbl("max"),
                        durationInfo.obj("offset").rangeUnit(),
                        doseInfo?.dbl("lightMin") ?: 0.0,
                        doseInfo?.dbl("commonMin") ?: 0.0,
                        doseInfo?.dbl("strongMin") ?: 0.0,
                        doseInfo?.dbl("heavyMin") ?: 0.0,
                        unitId,
                    ),
                )
            }
        }

        // 3. Experiences
        var ingestionTotal = 0

        for (item in experiences) {
            val obj = item as? JsonObject ?: continue

            val locationRaw = obj.obj("location")
            // sortDate falls back to creationDate and then to the current time; an entry with only
            // creationDate 1000 gets sortDate 1000 as well.
            val entryId = dao.insertExperience(
                Experience(
                    title = obj.str("title") ?: "",
                    text = obj.str("text") ?: "",
                    creationDate = obj.instant("creationDate") ?: Instant.now(),
                    sortDate = obj.instant("sortDate") ?: obj.instant("creationDate") ?: Instant.now(),
                    isFavorite = obj.bool("isFavorite"),
                    location = Location(
                        locationRaw?.dbl("longitude"),
                        locationRaw?.dbl("latitude"),
                        locationRaw?.str("name"),
                    ),
                ),
            ).toInt()

            // Ingestions
            val ingestions = obj.arr("ingestions")
            for (ingItem in ingestions) {
                val ing = ingItem as? JsonObject ?: continue
                // A missing time becomes Instant.EPOCH rather than now, and customUnitId is copied
                // from the JSON as-is instead of being mapped to the ids returned by
                // insertCustomUnit above.
                dao.insertIngestion(
                    Ingestion(
                        substanceName = ing.str("substanceName"),
                        time = ing.instant("time") ?: Instant.EPOCH,
                        endTime = ing.instant("endTime"),
                        creationDate = ing.instant("creationDate"),
                        administrationRoute = ing.str("administrationRoute")?.let { runCatching { AdministrationRoute.valueOf(it) }.getOrNull() } ?: AdministrationRoute.ORAL,
                        dose = ing.dbl("dose"),
                        isDoseAnEstimate = ing.bool("isDoseAnEstimate"),
                        estimatedDoseStandardDeviation = ing.dbl("estimatedDoseStandardDeviation"),
                        units = ing.str("units"),
                        experienceId = entryId,
                        notes = ing.str("notes"),
                        stomachFullness = ing.str("stomachFullness")?.let { runCatching { StomachFullness.valueOf(it) }.getOrNull() },
                        consumerName = ing.str("consumerName"),
                        customUnitId = ing.int("customUnitId"),
                        isHiddenInTimeline = ing.bool("isHiddenInTimeline"),
                    ),
                )
                // Counted per inserted ingestion across all experiences.
                ingestionTotal++
            }

            // Ratings
            val ratings = obj.arr("ratings")
            for (ratItem in ratings) {
                val rat = ratItem as? JsonObject ?: continue
                // An absent or unrecognised option is stored as CONFIRMED.
                dao.insertShulginRating(
                    ShulginRating(
                        time = rat.instant("time"),
                        creationDate = rat.instant("creationDate"),
                        option = rat.str("option")?.let { runCatching { ShulginRatingOption.valueOf(it) }.getOrNull() } ?: ShulginRatingOption.CONFIRMED,
                        isHiddenInTimeline = rat.bool("isHiddenInTimeline"),
                        experienceId = entryId,
                    ),
                )
            }

            // Timed Notes
            val notes = obj.arr("timedNotes")
            for (noteItem in notes) {
                val note = noteItem as? JsonObject ?: continue
                // Missing creationDate and time both take the current time, and a missing note
                // becomes an empty string.
                dao.insertTimedNote(
                    TimedNote(
                        creationDate = note.instant("creationDate") ?: Instant.now(),
                        time = note.instant("time") ?: Instant.now(),
                        note = note.str("note") ?: "",
                        color = note.str("color")?.let { runCatching { AdaptiveColor.valueOf(it) }.getOrNull() } ?: AdaptiveColor.YELLOW,
                        experienceId = entryId,
                        isPartOfTimeline = note.bool("isPartOfTimeline"),
                    ),
                )
            }
        }

        return JournalImportService.Result(experiences.size, ingestionTotal, customUnitTotal)
    }

    /**
     * A missing key, JSON null, an array or object, or content other than true or false all yield
     * the default, which is false unless given.
     */
    fun JsonObject.bool(key: String, default: Boolean = false): Boolean =
        (this[key] as? JsonPrimitive)?.booleanOrNull ?: default

    companion object {
        @JvmStatic
        fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

        @JvmStatic
        fun JsonObject.instant(key: String): Instant? = dbl(key)?.let { Instant.ofEpochMilli(it.toLong()) }

        @JvmStatic
        fun JsonObject.dbl(key: String): Double? = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull()

        @JvmStatic
        fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.longOrNull?.toInt()

        @JvmStatic
        fun JsonObject.arr(key: String): JsonArray = this[key] as? JsonArray ?: JsonArray(emptyList())

        @JvmStatic
        fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

        @JvmStatic
        fun JsonObject?.rangeUnit(): DurationUnits? = this?.str("units")?.let { runCatching { DurationUnits.valueOf(it) }.getOrNull() }
    }
}
