package com.cybenex.kjournal.feature.importexport

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Holds stateless helpers: stream-level text I/O through the content resolver, a file-name lookup
 * with a fallback, and a builder that turns the whole DAO contents into one export JSON string.
 */
object JournalDocumentIo {

    /**
     * Reads the whole stream as UTF-8 and throws if the resolver yields no stream. It then splits
     * on '\n' and trims trailing '\r' from each piece, so "a\r\nb\r\n" becomes "a\nb\n". A lone
     * '\r' inside a line is kept, but repeated trailing ones, as in "a\r\r\n", are all removed.
     */
    @JvmStatic
    fun readText(context: Context, uri: Uri): String =
        (context.contentResolver.openInputStream(uri)
            ?.use { input ->
                input.bufferedReader(Charsets.UTF_8).readText()
            }
            ?: throw IllegalArgumentException("openInputStream returned null"))
            .split('\n')
            .joinToString("\n") { it.trimEnd('\r') }

    /**
     * Mode "wt" opens for writing with truncation. Without it, a shorter export written over a
     * longer file could leave old bytes at the end.
     */
    @JvmStatic
    fun writeText(context: Context, uri: Uri, text: String) {
        // use returns Unit, which is non-null, so the elvis throw fires only when the resolver
        // returns no stream, not after a successful write.
        context.contentResolver.openOutputStream(uri, "wt")?.use { out ->
            out.write(text.toByteArray(Charsets.UTF_8))
            out.flush()
        } ?: throw IllegalArgumentException("openOutputStream returned null")
    }

    /**
     * Falls back to "journal.json" in four cases: the query returns null, the cursor has no row,
     * the column is null or blank, or the query throws. runCatching catches any Throwable here.
     */
    @JvmStatic
    fun displayName(context: Context, uri: Uri): String =
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { c ->
                    if (c.moveToFirst()) c.getString(0)?.takeIf { it.isNotBlank() } else null
                } ?: "journal.json"
        }.getOrDefault("journal.json")

    /**
     * Loads every table up front and then builds the JSON in memory. first() takes one emission of
     * the experiences flow, so the export is a single snapshot and does not stay subscribed.
     * Experiences keep the order that the sort-date query returns.
     */
    suspend fun buildExportJson(
        dao: JournalDao,
        exportSourceField: Boolean,
        includeCustomSubstances: Boolean,
    ): String {
        val experiences = dao.getExperiencesSortedBySortDate().first()
        val allIngestions = dao.getIngestions()
        val allRatings = dao.getShulginRatings()
        val allNotes = dao.getTimedNotes()
        val substanceCompanions = dao.getSubstanceCompanions()
        val customUnits = dao.getCustomUnitsSortedByCreationDate()
        val customSubstances =
            if (includeCustomSubstances) dao.getCustomSubstances()
            else emptyList()
        // Grouping once replaces a query per experience. groupBy keeps the source order inside
        // each group. Rows whose experienceId matches no exported experience never appear in the
        // output.
        val ingestionsByExp = allIngestions.groupBy { it.experienceId }
        val ratingsByExp = allRatings.groupBy { it.experienceId }
        val notesByExp = allNotes.groupBy { it.experienceId }
        // Filled by two DAO calls per custom unit before building starts, so the JSON block below
        // only reads maps.
        val doseByUnitId = mutableMapOf<Int, List<DoseComponent>>()
        val roaByUnitId = mutableMapOf<Int, List<CustomRoaInfo>>()
        customUnits.forEach { u ->
            doseByUnitId[u.id] = dao.getDoseComponentsForParentCustomUnit(u.id).toMutableList()
            roaByUnitId[u.id] = dao.getCustomRoaInfosForCustomUnit(u.id).toMutableList()
        }

        return buildJsonObject {
            // The export-source marker is written only when the caller asks for it.
            if (exportSourceField) {
                put("exportSource", "Android Journal 15.7")
            }
            // Each experience always carries its scalar fields. The ingestions, ratings and
            // timedNotes arrays are omitted entirely when empty, rather than written as [].
            put("experiences", JsonArray(experiences.map { exp ->
                val eid = exp.id
                val ings = ingestionsByExp[eid].orEmpty()
                val ratings = ratingsByExp[eid].orEmpty()
                val notes = notesByExp[eid].orEmpty()
                buildJsonObject {
                    put("title", exp.title)
                    put("text", exp.text)
                    // Instants are written as epoch milliseconds throughout.
                    put("creationDate", exp.creationDate.toEpochMilli())
                    put("sortDate", exp.sortDate.toEpochMilli())
                    put("isFavorite", exp.isFavorite)
                    if (ings.isNotEmpty()) {
                        put("ingestions", JsonArray(ings.map { ing ->
                            buildJsonObject {
                                // Nullable ingestion fields are left out instead of being written
                                // as null, so readers must treat an absent key as null.
                                ing.substanceName?.let { put("substanceName", it) }
                                put("time", ing.time.toEpochMilli())
                                ing.endTime?.let { put("endTime", it.toEpochMilli()) }
                                ing.creationDate?.let { put("creationDate", it.toEpochMilli()) }
                                // Enums are written by their Kotlin name, so renaming an enum
                                // constant changes the export format.
                                put("administrationRoute", ing.administrationRoute.name)
                                ing.dose?.let { put("dose", it) }
                                put("isDoseAnEstimate", ing.isDoseAnEstimate)
                                ing.estimatedDoseStandardDeviation?.let { put("estimatedDoseStandardDeviation", it) }
                                ing.units?.let { put("units", it) }
                                ing.notes?.let { put("notes", it) }
                                ing.stomachFullness?.let { put("stomachFullness", it.name) }
                                ing.consumerName?.let { put("consumerName", it) }
                                // The unit reference is written as an Int via toInt(), matching
                                // the "id" written for each custom unit below.
                                ing.customUnitId?.let { put("customUnitId", it.toInt()) }
                                put("isHiddenInTimeline", ing.isHiddenInTimeline)
                            }
                        }))
                    }
                    // location is emitted if any of its three parts is set, and name then defaults
                    // to "". For example, latitude alone gives {"name":"","latitude":…}.
                    with(exp.location) {
                        if (name != null || longitude != null || latitude != null) {
                            put("location", buildJsonObject {
                                put("name", name ?: "")
                                latitude?.let { put("latitude", it) }
                                longitude?.let { put("longitude", it) }
                            })
                        }
                    }
                    if (ratings.isNotEmpty()) {
                        put("ratings", JsonArray(ratings.map { r ->
                            buildJsonObject {
                                put("option", r.option.name)
                                r.time?.let { put("time", it.toEpochMilli()) }
                                r.creationDate?.let { put("creationDate", it.toEpochMilli()) }
                                put("isHiddenInTimeline", r.isHiddenInTimeline)
                            }
                        }))
                    }
                    // Notes are exported under the key "timedNotes", not "notes".
                    if (notes.isNotEmpty()) {
                        put("timedNotes", JsonArray(notes.map { note ->
                            buildJsonObject {
                                put("creationDate", note.creationDate.toEpochMilli())
                                put("time", note.time.toEpochMilli())
                                put("note", note.note)
                                put("color", note.color.name)
                                put("isPartOfTimeline", note.isPartOfTimeline)
                            }
                        }))
                    }
                }
            }))
            // Companions are written at the top level, keyed by substance name, and omitted when
            // there are none.
            if (substanceCompanions.isNotEmpty()) {
                put("substanceCompanions", JsonArray(substanceCompanions.map { c ->
                    buildJsonObject {
                        put("substanceName", c.substanceName)
                        put("color", c.color.name)
                    }
                }))
            }
            // When includeCustomSubstances is false the list was set empty above, so this key is
            // simply absent.
            if (customSubstances.isNotEmpty()) {
                put("customSubstances", JsonArray(customSubstances.map { s ->
                    buildJsonObject {
                        put("name", s.name)
                        put("units", s.units)
                        put("description", s.description)
                    }
                }))
            }
            // Each unit exports its numeric id so that ingestion and dose-component "customUnitId"
            // values can be resolved against it on import.
            if (customUnits.isNotEmpty()) {
                put("customUnits", JsonArray(customUnits.map { u ->
                    val doses = doseByUnitId[u.id].orEmpty()
                    val rois = roaByUnitId[u.id].orEmpty()
                    buildJsonObject {
                        // A unit's id is the same value used as the key of doseByUnitId and
                        // roaByUnitId.
                        put("id", u.id)
                        put("name", u.name)
                        put("creationDate", u.creationDate.toEpochMilli())
                        put("isArchived", u.isArchived)
                        put("unit", u.unit)
                        u.unitPlural?.let { put("unitPlural", it) }
                        put("note", u.note)
                        u.color?.let { put("color", it.name) }
                        put("areTimelinesOfSubcomponentsShown", u.areTimelinesOfSubcomponentsShown)
                        put("areTolerancesOfSubcomponentsShown", u.areTolerancesOfSubcomponentsShown)
                        u.halfToleranceInDays?.let { put("halfToleranceInDays", it) }
                        u.zeroToleranceInDays?.let { put("zeroToleranceInDays", it) }
                        if (rois.isNotEmpty()) {
                            put("roaInfos", JsonArray(rois.map { roa ->
                                buildJsonObject {
                                    put("id", roa.id)
                                    put("creationDate", roa.creationDate.toEpochMilli())
                                    put("administrationRoute", roa.administrationRoute.name)
                                    // doseInfo is always written for a ROA info, whatever values
                                    // its four minimum doses hold.
                                    put("doseInfo", buildJsonObject {
                                        put("lightMin", roa.lightMinDose)
                                        put("commonMin", roa.commonMinDose)
                                        put("strongMin", roa.strongMinDose)
                                        put("heavyMin", roa.heavyMinDose)
                                    })
                                    // range returns null only when min, max and unit are all null
                                    // for a phase.
                                    val onset = range(
                                        roa.onsetMin,
                                        roa.onsetMax,
                                        roa.onsetUnit?.name,
                                    )
                                    val comeup = range(
                                        roa.comeupMin,
                                        roa.comeupMax,
                                        roa.comeupUnit?.name,
                                    )
                                    val peak = range(
                                        roa.peakMin,
                                        roa.peakMax,
                                        roa.peakUnit?.name,
                                    )
                                    val offset = range(
                                        roa.offsetMin,
                                        roa.offsetMax,
                                        roa.offsetUnit?.name,
                                    )
                                    // durationInfo appears only if at least one phase has data.
                                    // Every missing phase is then filled with emptyRange, so all
                                    // four keys are present. For example, if only peak is set,
                                    // onset, comeup and offset each become {min 0.0, max 0.0,
                                    // "MINUTES"}.
                                    if (onset != null || comeup != null || peak != null || offset != null) {
                                        put("durationInfo", buildJsonObject {
                                            put("onset", onset ?: emptyRange())
                                            put("comeup", comeup ?: emptyRange())
                                            put("peak", peak ?: emptyRange())
                                            put("offset", offset ?: emptyRange())
                                        })
                                    }
                                }
                            }))
                        }
                        if (doses.isNotEmpty()) {
                            put("doseComponents", JsonArray(doses.map { d ->
                                buildJsonObject {
                                    put("id", d.id)
                                    put("creationDate", d.creationDate.toEpochMilli())
                                    d.dose?.let { put("dose", it) }
                                    put("isEstimate", d.isEstimate)
                                    d.estimatedDoseStandardDeviation?.let { put("estimatedDoseStandardDeviation", it) }
                                    // The component's note field is exported under the plural key
                                    // "notes".
                                    d.note?.let { put("notes", it) }
                                    d.substanceName?.let { put("substanceName", it) }
                                    d.substanceUnit?.let { put("substanceUnit", it) }
                                    // The child unit reference is exported under "customUnitId",
                                    // the same key that ingestions use.
                                    d.childCustomUnitId?.let { put("customUnitId", it.toInt()) }
                                }
                            }))
                        }
                    }
                }))
            }
        }.toString()
    }

    /**
     * Builds a new object on each call, giving the zero placeholder used for phases that have no
     * data.
     */
    @JvmStatic
    fun emptyRange(): JsonObject = buildJsonObject {
        put("min", 0.0)
        put("max", 0.0)
        put("units", "MINUTES")
    }

    /**
     * Returns null only when all three arguments are null. Otherwise each missing part takes a
     * default, so range(30.0, null, null) gives {min 30.0, max 0.0, units "MINUTES"}.
     */
    @JvmStatic
    fun range(min: Double?, max: Double?, units: String?): JsonObject? {
        if (min == null && max == null && units == null) {
            return null
        }
        return buildJsonObject {
            put("min", min ?: 0.0)
            put("max", max ?: 0.0)
            put("units", units ?: "MINUTES")
        }
    }
}
