/*
 * Converts custom units, with their dose components and route-of-administration records, between
 * the Room database and a JSON document that has a top-level "customUnits" array. Export loads
 * every unit from JournalDao and nests that unit's RoA infos and dose components inside it. It
 * then writes the text through JournalDocumentIo. Import makes two passes over the same array,
 * remapping exported ids to the ids the database assigns. The private readers return null or a
 * default on a missing key or a wrong JSON type, so malformed entries are partly filled instead of
 * throwing.
 */
package com.cybenex.kjournal.ui.customunits

import android.content.Context
import android.net.Uri
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Serialização de custom units em JSON (`customUnits`).
 * Ordem de gravação no Room: todas as unidades primeiro (para obter os novos IDs) → doses e RoAs (`parentId`, `childCustomUnitId`).
 */
internal object CustomUnitExportCodec {

  /**
   * A missing key, a non-primitive value, or content that doesn't read as a boolean all yield the
   * default.
   */
  private fun bool(o: JsonObject, key: String, default: Boolean = false): Boolean =
      (o[key] as? JsonPrimitive)?.booleanOrNull ?: default

  /**
   * doubleOrNull parses the primitive's content, so a quoted numeric string is accepted as well as
   * a bare number.
   */
  private fun dbl(o: JsonObject, key: String): Double? =
      (o[key] as? JsonPrimitive)?.doubleOrNull

  /**
   * A fractional number such as 3.5 gives null because longOrNull fails. Values outside Int range
   * wrap in toInt, so 4294967297 becomes 1.
   */
  private fun int(o: JsonObject, key: String): Int? =
      (o[key] as? JsonPrimitive)?.longOrNull?.toInt()

  /**
   * Only string primitives count. A number under the key, or JSON null, gives null rather than its
   * text.
   */
  private fun str(o: JsonObject, key: String): String? =
      (o[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull

  private fun obj(o: JsonObject, key: String): JsonObject? = o[key] as? JsonObject

  /**
   * Fills a phase that has no data once a durationInfo block is being written, so all four phase
   * keys are always present. On import it reads back as min 0.0, max 0.0 and MINUTES, not as null
   * fields.
   */
  private fun emptyRange(): JsonObject = buildJsonObject {
    put("min", 0.0)
    put("max", 0.0)
    put("units", "MINUTES")
  }

  /** Intervalo de duração; null quando nenhum dos campos está definido. */
  private fun range(min: Double?, max: Double?, units: String?): JsonObject? {
    // With only one value set, the others are defaulted. For example, range(null, 30.0, null)
    // gives {"min":0.0,"max":30.0,"units":"MINUTES"}.
    if (min == null && max == null && units == null) return null
    return buildJsonObject {
      put("min", min ?: 0.0)
      put("max", max ?: 0.0)
      put("units", units ?: "MINUTES")
    }
  }

  /**
   * An absent or unrecognised unit name becomes null, because runCatching swallows the exception
   * thrown by valueOf.
   */
  private fun rangeUnit(o: JsonObject?): DurationUnits? =
      o?.let { str(it, "units") }
          ?.let { runCatching { DurationUnits.valueOf(it) }.getOrNull() }

  suspend fun export(
      dao: JournalDao,
      context: Context,
      uri: Uri
  ) {
    // The whole document is built in memory before anything is written.
    val text = buildExportJson(dao)
    JournalDocumentIo.writeText(context, uri, text)
  }

  suspend fun buildExportJson(dao: JournalDao): String {
    // Each unit costs two further DAO queries below, one for dose components and one for RoA
    // infos.
    val units = dao.getCustomUnitsSortedByCreationDate()
    val outUnits = buildJsonArray {
      for (unit in units) {
        val dose = dao.getDoseComponentsForParentCustomUnit(unit.id)
        val roa = dao.getCustomRoaInfosForCustomUnit(unit.id)
        addJsonObject {
          // The exported id is not reused on import. It only lets dose components point at other
          // units through customUnitId.
          put("id", unit.id)
          put("name", unit.name)
          // Timestamps are epoch milliseconds. Import reads them back through dbl and toLong.
          put("creationDate", unit.creationDate.toEpochMilli())
          put("isArchived", unit.isArchived)
          put("unit", unit.unit)
          unit.unitPlural?.let { put("unitPlural", it) }
          put("note", unit.note)
          unit.color?.let { put("color", it.name) }
          put(
              "areTimelinesOfSubcomponentsShown",
              unit.areTimelinesOfSubcomponentsShown)
          put(
              "areTolerancesOfSubcomponentsShown",
              unit.areTolerancesOfSubcomponentsShown)
          unit.halfToleranceInDays?.let { put("halfToleranceInDays", it) }
          unit.zeroToleranceInDays?.let { put("zeroToleranceInDays", it) }
          // The roaInfos and doseComponents keys are omitted when empty, and import treats a
          // missing array as empty.
          if (roa.isNotEmpty()) {
            putJsonArray("roaInfos") {
              for (r in roa) {
                addJsonObject {
                  put("id", r.id)
                  put("creationDate", r.creationDate.toEpochMilli())
                  put("administrationRoute", r.administrationRoute.name)
                  // All four dose thresholds are always written, unlike the duration block.
                  putJsonObject("doseInfo") {
                    put("lightMin", r.lightMinDose)
                    put("commonMin", r.commonMinDose)
                    put("strongMin", r.strongMinDose)
                    put("heavyMin", r.heavyMinDose)
                  }
                  val onset = range(r.onsetMin, r.onsetMax, r.onsetUnit?.name)
                  val comeUp =
                      range(r.comeupMin, r.comeupMax, r.comeupUnit?.name)
                  val peak =
                      range(r.peakMin, r.peakMax, r.peakUnit?.name)
                  val offset =
                      range(r.offsetMin, r.offsetMax, r.offsetUnit?.name)
                  // durationInfo appears only if at least one phase has a field. For example,
                  // onset min 20 alone yields onset {20.0, 0.0, MINUTES}, and comeup, peak and
                  // offset get emptyRange.
                  val durationBlock =
                      if (onset != null ||
                          comeUp != null ||
                          peak != null ||
                          offset != null) {
                        buildJsonObject {
                          put(
                              "onset",
                              onset ?: emptyRange())
                          put(
                              "comeup",
                              comeUp ?: emptyRange())
                          put(
                              "peak",
                              peak ?: emptyRange())
                          put(
                              "offset",
                              offset ?: emptyRange())
                        }
                      } else {
                        null
                      }
                  durationBlock?.let { put("durationInfo", it) }
                }
              }
            }
          }
          if (dose.isNotEmpty()) {
            putJsonArray("doseComponents") {
              for (d in dose) {
                addJsonObject {
                  put("id", d.id)
                  put("creationDate", d.creationDate.toEpochMilli())
                  // Null fields are left out entirely, and the import readers turn a missing key
                  // back into null.
                  d.dose?.let { put("dose", it) }
                  put("isEstimate", d.isEstimate)
                  d.estimatedDoseStandardDeviation?.let {
                    put(
                        "estimatedDoseStandardDeviation",
                        it)
                  }
                  // The note is written under "notes", which is the key importJson reads.
                  d.note?.let { put("notes", it) }
                  d.substanceName?.let { put("substanceName", it) }
                  d.substanceUnit?.let { put("substanceUnit", it) }
                  // This holds the exported id of the referenced unit, which import translates
                  // through its id map.
                  d.childCustomUnitId?.let { put("customUnitId", it) }
                }
              }
            }
          }
        }
      }
    }
    return buildJsonObject {
          // Import does not read this label.
          put("exportSource", "Android Custom Substances 15.7")
          putJsonArray("customUnits") { outUnits.forEach { add(it) } }
        }
        .toString()
  }

  /**
   * Returns the number of units inserted. The result is 0 when the root is not an object or has no
   * customUnits array. Text that is not valid JSON makes parseToJsonElement throw.
   */
  suspend fun importJson(dao: JournalDao, text: String): Int {
    val root = Json.parseToJsonElement(text) as? JsonObject ?: return 0
    val arr = root["customUnits"] as? JsonArray ?: return 0
    var count = 0
    // Maps each exported unit id to the row id returned by insertCustomUnit.
    val oldToNew = HashMap<Int, Int>()
    for (el in arr) {
      val o = el as? kotlinx.serialization.json.JsonObject ?: continue
      val oldId = int(o, "id")
      // A missing name or unit becomes an empty string, and a missing creationDate becomes the
      // current time. originalUnit receives the same unit string, or null.
      val newId = dao.insertCustomUnit(
          CustomUnit(
              name = str(o, "name") ?: "",
              creationDate =
                  dbl(o, "creationDate")?.let { Instant.ofEpochMilli(it.toLong()) }
                      ?: Instant.now(),
              isArchived = bool(o, "isArchived"),
              unit = str(o, "unit") ?: "",
              unitPlural = str(o, "unitPlural"),
              originalUnit = str(o, "unit"),
              note = str(o, "note") ?: "",
              color =
                  str(o, "color")?.let { runCatching { AdaptiveColor.valueOf(it) }.getOrNull() },
              areTimelinesOfSubcomponentsShown =
                  bool(o, "areTimelinesOfSubcomponentsShown"),
              areTolerancesOfSubcomponentsShown =
                  bool(o, "areTolerancesOfSubcomponentsShown"),
              halfToleranceInDays = dbl(o, "halfToleranceInDays"),
              zeroToleranceInDays = dbl(o, "zeroToleranceInDays")))
          .toInt()
      // A unit without a readable id is still inserted and counted, but the second pass skips its
      // children.
      if (oldId != null) {
        oldToNew[oldId] = newId
      }
      // The count covers every object element inserted in this pass, whether or not it had an id.
      count++
    }
    // Children are inserted in a separate pass so that a customUnitId can reference a unit that
    // appears later in the array. By then every unit is already in oldToNew.
    for (el in arr) {
      val o = el as? kotlinx.serialization.json.JsonObject ?: continue
      val oldId = int(o, "id") ?: continue
      // If two units share an exported id, the later insert wins the map entry. The children of
      // both entries then attach to that later unit.
      val newParent = oldToNew[oldId] ?: continue
      // A customUnitId that matches no imported unit becomes a null childCustomUnitId rather than
      // failing.
      for (d in o["doseComponents"] as? JsonArray ?: JsonArray(emptyList())) {
        val dj = d as? kotlinx.serialization.json.JsonObject ?: continue
        dao.insertDoseComponent(
            DoseComponent(
                creationDate =
                    dbl(dj, "creationDate")?.let { Instant.ofEpochMilli(it.toLong()) }
                        ?: Instant.now(),
                dose = dbl(dj, "dose"),
                isEstimate = bool(dj, "isEstimate"),
                estimatedDoseStandardDeviation =
                    dbl(dj, "estimatedDoseStandardDeviation"),
                note = str(dj, "notes"),
                substanceName = str(dj, "substanceName"),
                substanceUnit = str(dj, "substanceUnit"),
                childCustomUnitId = int(dj, "customUnitId")?.let { oldToNew[it] },
                parentCustomUnitId = newParent))
      }
      // RoA infos are likewise linked to the new id of the unit they were nested in.
      for (r in o["roaInfos"] as? JsonArray ?: JsonArray(emptyList())) {
        val rj = r as? kotlinx.serialization.json.JsonObject ?: continue
        val doseBlock = obj(rj, "doseInfo")
        // Without durationInfo every phase lookup yields null, so all onset, comeup, peak and
        // offset fields stay null.
        val duration = obj(rj, "durationInfo") ?: JsonObject(emptyMap())
        // An unknown or missing route falls back to ORAL, and missing dose thresholds become 0.0.
        dao.insertCustomRoaInfo(
            CustomRoaInfo(
                creationDate =
                    dbl(rj, "creationDate")
                        ?.let { Instant.ofEpochMilli(it.toLong()) }
                        ?: Instant.now(),
                administrationRoute =
                    str(rj, "administrationRoute")
                        ?.let { runCatching { AdministrationRoute.valueOf(it) }.getOrNull() }
                        ?: AdministrationRoute.ORAL,
                onsetMin = obj(duration, "onset")?.let { dbl(it, "min") },
                onsetMax = obj(duration, "onset")?.let { dbl(it, "max") },
                onsetUnit =
                    rangeUnit(obj(duration, "onset")),
                comeupMin = obj(duration, "comeup")?.let { dbl(it, "min") },
                comeupMax = obj(duration, "comeup")?.let { dbl(it, "max") },
                comeupUnit =
                    rangeUnit(obj(duration, "comeup")),
                peakMin = obj(duration, "peak")?.let { dbl(it, "min") },
                peakMax = obj(duration, "peak")?.let { dbl(it, "max") },
                peakUnit =
                    rangeUnit(obj(duration, "peak")),
                offsetMin = obj(duration, "offset")?.let { dbl(it, "min") },
                offsetMax = obj(duration, "offset")?.let { dbl(it, "max") },
                offsetUnit =
                    rangeUnit(obj(duration, "offset")),
                lightMinDose =
                    doseBlock?.let { dbl(it, "lightMin") } ?: 0.0,
                commonMinDose =
                    doseBlock?.let { dbl(it, "commonMin") } ?: 0.0,
                strongMinDose =
                    doseBlock?.let { dbl(it, "strongMin") } ?: 0.0,
                heavyMinDose =
                    doseBlock?.let { dbl(it, "heavyMin") } ?: 0.0,
                customUnitId = newParent))
      }
    }
    return count
  }
}
