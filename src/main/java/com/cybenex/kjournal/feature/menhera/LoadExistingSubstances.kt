/*
 * Reads the bundled Substances.json asset on the IO dispatcher and returns each non-empty name and
 * commonNames entry, lowercased, in one set, so callers can match names without regard to case.
 */
package com.cybenex.kjournal.feature.menhera

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun loadExistingSubstances(context: Context): HashSet<String> = withContext(Dispatchers.IO) {
    val set = HashSet<String>()
    try {
        val json = context.assets.open("Substances.json").bufferedReader().use { it.readText() }
        // Without a substances array the result is the empty set; entries that are not objects and
        // empty strings are skipped instead of failing the whole load.
        val arr = JSONObject(json).optJSONArray("substances") ?: return@withContext set
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val n = o.optString("name", "")
            if (n.isNotEmpty()) set.add(n.lowercase())
            val cn = o.optJSONArray("commonNames")
            if (cn != null) {
                for (j in 0 until cn.length()) {
                    val c = cn.optString(j, "")
                    if (c.isNotEmpty()) set.add(c.lowercase())
                }
            }
        }
    } catch (e: Exception) {
        // A missing or malformed asset keeps whatever names were collected
    }
    set
}
