package com.cybenex.kjournal.feature.importexport

import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 외부 저널 원본 JSON을 KJournal import 규격에 맞게 변환한다.
 * substanceName은 [dictionary]로 번역하고, 번역이 없으면 원본을 그대로 둔다.
 */
internal class JournalImportConverter(
    private val dictionary: KJournalNameDictionary,
) {
    /**
     * 변환 결과. [json]은 KJournal import 규격에 맞춘 JSON 문자열.
     * [converted]는 사전으로 다른 이름으로 바뀐 substanceName 개수,
     * [found]는 발견된 문자열 substanceName 전체 개수.
     */
    data class Result(
        val json: String,
        val converted: Int,
        val found: Int,
    )

    /**
     * [rawJson]을 파싱하고 substanceName에 재귀적으로 KJournal 변환을 적용한 뒤,
     * KJournal import JSON 규격에 맞추는 최소한의 추가 변환을 가한다.
     *
     * @throws IllegalArgumentException 입력이 객체가 아니거나 experiences가 없을 때.
     */
    fun convert(rawJson: String): Result {
        val tree = Json.parseToJsonElement(rawJson)
        if (tree !is JsonObject) {
            throw IllegalArgumentException("JSON 객체가 필수입니다.")
        }
        if (!tree.containsKey("experiences")) {
            throw IllegalArgumentException("experiences 항목이 필수입니다.")
        }
        /**
         * This must be read before customSubstances is removed from out below.
         */
        val hadCustomSubstances = tree.containsKey("customSubstances")

        val stats = Stats()
        /**
         * rewriteValue returns a JsonObject for a JsonObject input, so this cast cannot fail.
         */
        val rewritten = rewriteValue(tree, stats) as JsonObject

        /**
         * The mutable copy keeps the original key order.
         */
        val out = LinkedHashMap<String, JsonElement>(rewritten)

        /**
         * This overwrites any exportSource already present.
         */
        out["exportSource"] = JsonPrimitive("KJournal import")

        // 원본의 customSubstances 필드는 가져오지 않는다.
        out.remove("customSubstances")

        if (!out.containsKey("substanceCompanions")) {
            out["substanceCompanions"] = JsonArray(emptyList())
        }

        // customSubstances가 있던 입력은 customUnits를 비우고, 그 외에는 없을 때만 빈 배열로 채운다.
        if (hadCustomSubstances) {
            // Existing customUnits are discarded whenever customSubstances was present.
            out["customUnits"] = JsonArray(emptyList())
        } else if (!out.containsKey("customUnits")) {
            out["customUnits"] = JsonArray(emptyList())
        }

        val experiences = out["experiences"] as? JsonArray
        if (experiences != null) {
            out["experiences"] = JsonArray(
                experiences.map { element ->
                    if (element !is JsonObject) return@map element
                    val e = LinkedHashMap<String, JsonElement>(element)
                    // Missing ingestions or ratings become empty arrays.
                    e["ingestions"] = ensureHidden(e["ingestions"])
                    e["ratings"] = ensureHidden(e["ratings"])
                    JsonObject(e)
                },
            )
        }

        val output = pretty.encodeToString(JsonElement.serializer(), JsonObject(out))
        return Result(output, stats.converted, stats.found)
    }

    /** 변환 통계를 모은다. 재귀 함수 안에서 참조를 통해 누적한다. */
    private class Stats {
        var converted = 0
        var found = 0
    }

    private fun rewriteValue(element: JsonElement, stats: Stats): JsonElement = when (element) {
        is JsonObject -> {
            val out = LinkedHashMap<String, JsonElement>()
            for ((key, value) in element) {
                // Only string values count. A substanceName that is JSON null or numeric passes
                // through unchanged, and the key is matched at any depth.
                if (key == "substanceName" && value is JsonPrimitive && value.isString) {
                    stats.found++
                    val original = value.content
                    val replaced = dictionary.translate(original)
                    // found counts every string name, while converted counts only names the
                    // dictionary actually changed.
                    if (replaced != null && replaced != original) {
                        stats.converted++
                    }
                    // A null translation keeps the original name.
                    out[key] = JsonPrimitive(replaced ?: original)
                } else {
                    out[key] = rewriteValue(value, stats)
                }
            }
            JsonObject(out)
        }

        is JsonArray -> JsonArray(element.map { rewriteValue(it, stats) })

        else -> element
    }

    /**
     * [element] 배열의 객체 아이템에 isHiddenInTimeline이 없으면 false를 채운다.
     * 배열이 아니면 그대로 두고, null이면 빈 배열을 돌려준다.
     */
    private fun ensureHidden(element: JsonElement?): JsonElement {
        // Kotlin null means the key was absent. A JSON null is a JsonNull, so it and other
        // non-arrays are returned as they are.
        if (element !is JsonArray) return element ?: JsonArray(emptyList())
        return JsonArray(
            element.map { item ->
                if (item !is JsonObject || item.containsKey("isHiddenInTimeline")) return@map item
                val m = LinkedHashMap<String, JsonElement>(item)
                m["isHiddenInTimeline"] = JsonPrimitive(false)
                JsonObject(m)
            },
        )
    }

    companion object {
        val pretty = Json {
            prettyPrint = true
            encodeDefaults = true
        }
    }
}
