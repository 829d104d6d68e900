/*
 * Builds the journal tool's outputs from raw JSON text: a Korean label reference, a text summary,
 * a redacted copy, and an alias backup that restore reads back. parseJson accepts only an object
 * or an array. walkForSummary then recurses through every nested object and array, recording each
 * string substanceName in a Stats and checking it against the dictionary. reference and summary
 * both sort the distinct names case-insensitively and translate them again for output. backup
 * writes the format marker that restore requires.
 */
package com.cybenex.kjournal.feature.tool

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

internal object KJournalToolOperations {
    data class Reference(val json: String, val count: Int)
    data class Restore(val aliases: LinkedHashMap<String, String>, val safetyNote: String?)

    fun reference(
        raw: String,
        sourceFileName: String?,
        dictionary: KJournalNameDictionary,
    ): KJournalToolOperations.Reference {
        val stats = Stats()
        walkForSummary(parseJson(raw), stats, dictionary)
        /**
         * The set compares names exactly, so "Caffeine" and "caffeine" are two labels and the
         * count is 2; sorting only orders them.
         */
        val names = stats.names.sortedWith(String.CASE_INSENSITIVE_ORDER)
        val labels = JSONArray().apply {
            names.forEach { name ->
                put(JSONObject().apply {
                    put("substanceName", name)
                    // An untranslated name is repeated as its own display name, so each label has
                    // a value.
                    put("koreanDisplayName", dictionary.translate(name) ?: name)
                })
            }
        }
        val document = JSONObject().apply {
            put("format", "KJournalPlusKoreanReference")
            // A null file name leaves the key out, because JSONObject.put with null removes the
            // key.
            put("sourceFile", sourceFileName)
            put("note", "원본 Journal JSON의 substanceName 값을 수정하지 않는 참고용 한국어 표기표입니다.")
            put("labels", labels)
        }.toString(2)
        return KJournalToolOperations.Reference(document, names.size)
    }

    fun restore(raw: String): KJournalToolOperations.Restore {
        val payload = parseJson(raw)
        require(payload is JSONObject) { "K저널 백업 JSON 객체가 필요합니다." }
        require(payload.optString("format") == "KJournalPlusBackup") {
            "K저널 백업 파일이 아닙니다."
        }
        // Null only when the key is missing; a present key yields its string form.
        val warning = payload.takeIf { it.has("safetyNote") }?.optString("safetyNote", "")
        val entries = linkedMapOf<String, String>()
        payload.optJSONObject("aliases")?.let { aliases ->
            aliases.keys().forEach { key ->
                entries[key.lowercase(Locale.ROOT)] = aliases.optString(key)
            }
        }
        return KJournalToolOperations.Restore(entries, warning)
    }
}

// Counts gathered by walkForSummary: JSON objects, substanceName entries, dictionary or alias hits,
// names kept as written, and the distinct names in the order first seen.
private class Stats {
    var objects = 0
    var entries = 0
    var matched = 0
    var unmatched = 0
    val names = LinkedHashSet<String>()
}

fun summary(
    raw: String,
    sourceFileName: String?,
    dictionary: KJournalNameDictionary,
): String {
    val stats = Stats()
    walkForSummary(parseJson(raw), stats, dictionary)
    val names = stats.names
    return buildString {
        appendLine("K저널 JSON 기록 요약")
        appendLine()
        // A null source name prints as the text null.
        appendLine("분석 파일: $sourceFileName")
        appendLine("JSON 객체 수: ${stats.objects}")
        appendLine("물질명 항목 수: ${stats.entries}")
        appendLine("고유 물질명 수: ${names.size}")
        appendLine("사전 또는 개인 별칭 일치: ${stats.matched}")
        appendLine("원문 유지 항목: ${stats.unmatched}")
        appendLine()
        appendLine("확인된 물질명")
        names.sortedWith(String.CASE_INSENSITIVE_ORDER).forEach { name ->
            append("• ").append(name)
            val translated = dictionary.translate(name)
            // The arrow appears only when the translation differs from the name as written.
            if (translated != null && translated != name) append(" → ").append(translated)
            appendLine()
        }
    }
}

private fun walkForSummary(
    value: Any?,
    stats: Stats,
    dictionary: KJournalNameDictionary,
) {
    when (value) {
        is JSONObject -> {
            stats.objects++
            value.keys().forEach { key ->
                val child = value.get(key)
                // A substanceName whose value is not a string is not counted, but it is still
                // walked.
                if (key == "substanceName" && child is String) {
                    stats.entries++
                    stats.names.add(child)
                    // Counted per entry, not per distinct name: three entries of one untranslated
                    // name add 3 to unmatched.
                    if (dictionary.translate(child) == null) stats.unmatched++
                    else stats.matched++
                }
                // Strings also reach this call and fall through the when with no effect.
                walkForSummary(child, stats, dictionary)
            }
        }

        is JSONArray -> for (index in 0 until value.length()) {
            walkForSummary(value.get(index), stats, dictionary)
        }
    }
}

fun String.redact(): String =
    (redactValue(parseJson(this)) ?: "null")
        .let { if (it is JSONObject) it.toString(2) else if (it is JSONArray) it.toString(2) else it.toString() }

fun redactValue(value: Any?): Any? = when (value) {
    is JSONObject -> JSONObject().also { result ->
        value.keys().forEach { key ->
            val normalized = key.lowercase(Locale.ROOT)
            // Keys are matched in lowercase, so "userId" and "ID" are both dropped along with the
            // listed location and note fields. Every other key is kept and redacted recursively.
            if (
                normalized != "id" &&
                !normalized.endsWith("id") &&
                normalized != "longitude" &&
                normalized != "latitude" &&
                normalized != "location" &&
                normalized != "note" &&
                normalized != "notes" &&
                normalized != "consumername" &&
                normalized != "address" &&
                normalized != "place"
            ) {
                // JSON nulls come back from get as JSONObject.NULL and pass through the else
                // branch unchanged.
                result.put(key, redactValue(value.get(key)))
            }
        }
    }

    is JSONArray -> JSONArray().also { result ->
        for (index in 0 until value.length()) result.put(redactValue(value.get(index)))
    }

    else -> value
}

fun parseJson(raw: String): Any {
    val text = raw.trim()
    // The check uses trimmed text, but the original string is parsed; malformed JSON throws from
    // the org.json constructor.
    if (text.startsWith("{")) return JSONObject(raw)
    if (!text.startsWith("[")) throw IllegalArgumentException("JSON 형식의 파일만 선택할 수 있습니다.")
    return JSONArray(raw)
}

fun backup(
    items: Map<String, String>,
    safetyNote: String,
): String {
    val aliases = JSONObject()
    // Keys are written as given; restore lowercases them when reading.
    items.forEach { (key, value) -> aliases.put(key, value) }
    return JSONObject().apply {
        put("format", "KJournalPlusBackup")
        // restore checks only the format marker, not this version number.
        put("version", 1)
        put("safetyNote", safetyNote)
        put("aliases", aliases)
    }.toString(2)
}

