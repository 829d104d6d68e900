/*
 * Maps substance names to Korean display names, with user aliases kept in private shared
 * preferences taking priority over a bundled JSON asset map. Saved alias keys and lookups are both
 * trimmed and lowercased, so an alias saved for " Caffeine" is found by translate("caffeine").
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONObject

class KJournalNameDictionary(context: Context) {
    internal val preferences = context.applicationContext.getSharedPreferences("kjournal_plus_local", Context.MODE_PRIVATE)
    /**
     * The asset is read only while the shared cache is null; a failed read or parse yields an
     * empty map, which is cached as well.
     */
    internal val bundled: Map<String, String> = cached ?: runCatching {
        val root = JSONObject(context.applicationContext.assets.open("kjournal/name_map.json").bufferedReader().use { it.readText() })
        HashMap<String, String>(root.length() * 2).apply {
            root.keys().forEach { key -> put(key, root.optString(key, "")) }
        }
    }.getOrElse { emptyMap() }.also { cached = it }

    fun aliasEntries(): Map<String, String> {
        return preferences.all
            .filterKeys { it.startsWith("alias.") }
            .mapNotNull { (key, value) -> (value as? String)?.let { key.removePrefix("alias.") to it } }
            .toMap()
    }

    fun saveAlias(sourceName: String, koreanName: String) {
        val cookedKey = sourceName.trim().lowercase()
        preferences.edit()
            .putString("alias.$cookedKey", koreanName.trim())
            .apply()
    }

    fun translate(name: String?): String? {
        val trimmed = name?.trim()?.lowercase().orEmpty()
        if (trimmed.isEmpty()) return null
        // A saved alias takes priority over the bundled map; a blank alias falls through to it.
        preferences.getString("alias.$trimmed", null)?.takeIf { it.isNotBlank() }?.let { return it.trim() }
        return bundled[trimmed]
    }

    companion object {
        // Bundled name map, loaded once and shared by all instances.
        @Volatile
        private var cached: Map<String, String>? = null
    }
}
