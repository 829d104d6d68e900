/*
 * Walks a JSON tree depth-first and reports each string substanceName through onName. The caller
 * can thus count Korean and other names without the names being collected.
 */
package com.cybenex.kjournal.ui.settings

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Reports every string substanceName in [element], at any depth, as Korean (has Hangul) or not. */
internal fun collectSubstanceNames(element: JsonElement, onName: (isKorean: Boolean) -> Unit) {
    // A matching key stops descent into that value. A substanceName that is not a string is walked
    // like any other value and is never reported.
    when (element) {
        is JsonObject -> element.forEach { (key, value) ->
            if (key == "substanceName" && value is JsonPrimitive && value.isString) {
                // True if any UTF-16 char is in the Hangul script, so a name with Latin letters
                // and a single Hangul syllable counts as Korean.
                onName(value.content.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HANGUL })
            } else {
                collectSubstanceNames(value, onName)
            }
        }
        is JsonArray -> element.forEach { collectSubstanceNames(it, onName) }
        else -> Unit
    }
}
