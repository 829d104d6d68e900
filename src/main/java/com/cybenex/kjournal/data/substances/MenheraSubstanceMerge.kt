package com.cybenex.kjournal.data.substances

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Merges menhera substances into the wiki substance template.
 */
object MenheraSubstanceMerge {

    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    /**
     * Appends the menhera substances whose names the template lacks. Returns the updated
     * template JSON, the names that were added, and whether both inputs held substance data.
     */
    internal fun augment(templateJson: String, menheraJson: String): MergeResult {
        val fetched = json.parseToJsonElement(menheraJson).jsonArray
        if (fetched.isEmpty()) {
            return MergeResult(templateJson, emptyList(), hasMenheraData = false)
        }
        val root = json.parseToJsonElement(templateJson).jsonObject
        val wikiEls = root["substances"]?.jsonArray
            ?: return MergeResult(templateJson, emptyList(), hasMenheraData = false)

        // The "name" string of a substance object, or "" when absent or not a string.
        fun nameOf(obj: JsonObject): String {
            val primitive = obj["name"] as? JsonPrimitive
            return if (primitive != null && primitive.isString) primitive.content else ""
        }
        val wikiNames = wikiEls.mapNotNullTo(HashSet()) { el -> (el as? JsonObject)?.let(::nameOf)?.takeIf { it.isNotEmpty() } }

        val menheraEls = mutableListOf<JsonElement>()
        val menheraNames = mutableListOf<String>()
        for (entry in fetched) {
            val m = entry as? JsonObject ?: continue
            val name = nameOf(m)
            if (name.isEmpty()) continue
            if (name in wikiNames) continue // already in the template or earlier in this batch
            menheraEls.add(m)
            wikiNames.add(name)
            menheraNames.add(name)
        }
        if (menheraEls.isEmpty()) {
            return MergeResult(templateJson, emptyList(), hasMenheraData = true)
        }

        val merged = root.toMutableMap()
        merged["substances"] = JsonArray(wikiEls + menheraEls)
        return MergeResult(JsonObject(merged).toString(), menheraNames, hasMenheraData = true)
    }

    internal data class MergeResult(
        val json: String,
        val menheraSubstanceNames: List<String>,
        val hasMenheraData: Boolean,
    )

    /**
     * Best-effort record of the merged names in filesDir/menhera_merged.json; failures are only logged.
     */
    fun writeMerged(context: Context, menheraSubstanceNames: List<String>) {
        try {
            val arr = JsonArray(menheraSubstanceNames.map { JsonPrimitive(it) })
            File(context.filesDir, "menhera_merged.json").writeText(arr.toString())
        } catch (t: Throwable) {
            Log.d("KJournalWear", "failed to record merged menhera names", t)
        }
    }
}
