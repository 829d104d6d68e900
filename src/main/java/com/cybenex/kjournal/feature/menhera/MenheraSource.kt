/*
 * Looks up substances in JSON files in the app's files directory and splits each one into
 * ingredient records with parsed strengths and roles. substances, components and isMenhera each
 * load their file once, on first call. Each keeps an unmodifiable result in a cache field, and
 * that result is empty if the context, the file or the JSON is unavailable. Component lines come
 * from a substance's components array. When that array is absent, they are built from its summary
 * in the same "name - strength (role)" form that parseIngredientLine reads back. componentParts
 * links these steps, and activeIngredients, displayName and interactionLabel choose main-role
 * ingredients from its output.
 */
package com.cybenex.kjournal.feature.menhera

import android.content.Context
import com.cybenex.kjournal.data.substances.MenheraSummaryParser
import java.io.File
import java.net.URLEncoder
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

internal object MenheraSource {

    /**
     * Matches a leading number with an optional '.' or ',' decimal, then a slash, then a digit, as
     * in "5/10 mg" or "2,5 / 5 mg".
     */
    val MULTI_STRENGTH_REGEX = Regex("^[0-9]+(?:[.,][0-9]+)?\\s*/\\s*[0-9]")
    /**
     * Group 1 is the leading number and group 2 is everything after it: "2,5 mg" gives "2,5" and
     * "mg".
     */
    val STRENGTH_VALUE_REGEX = Regex("^([0-9]+(?:[.,][0-9]+)?)\\s*(.*)$")
    /**
     * Takes the last run of letters, '%' or micro signs at the end, so "5/10 mg" yields "mg".
     */
    val TRAILING_UNIT_REGEX = Regex("([A-Za-z%\\u00b5\\u03bc]+)\\s*$")

    /**
     * Anchored at the start, and one of the listed words must be followed by whitespace to match.
     */
    val INTERACTION_LEADING_FILLER_REGEX = Regex("^(다른|기타|기존|복용\\s*중인)\\s+")

    /**
     * The three caches are filled once and never cleared here. An empty result is cached as well,
     * so a file written later is not seen until the field is set back to null.
     */
    var cachedComponents: Map<String, JSONArray>? = null

    var cachedSubstances: Map<String, JSONObject>? = null

    var cachedNames: Set<String>? = null

    // Application context obtained reflectively, so callers need no Context.
    fun appContext(): Context? = try {
        // Any failure, including running outside Android, yields null, which every loader treats
        // as having no data.
        val at = Class.forName("android.app.ActivityThread")
        val app = at.getMethod("currentApplication").invoke(null)
        app as? Context
    } catch (_: Throwable) {
        null
    }

    fun substances(): Map<String, JSONObject> {
        cachedSubstances?.let { return it }
        val out = HashMap<String, JSONObject>()
        try {
            val ctx = appContext()
            if (ctx != null) {
                val f = File(ctx.filesDir, "menhera_substances.json")
                if (f.isFile && f.length() > 0) {
                    val arr = JSONArray(f.readText())
                    val n = arr.length()
                    for (i in 0 until n) {
                        val o = arr.optJSONObject(i) ?: continue
                        val nm = o.optString("name", "")
                        // Keys are trimmed and lower-cased, so " Foo " and "foo" map to the same
                        // entry, and a later duplicate replaces the earlier one.
                        if (nm.isNotEmpty()) out[nm.trim().lowercase(Locale.ROOT)] = o
                    }
                }
            }
        } catch (_: Throwable) {
        }
        val result = Collections.unmodifiableMap(out)
        cachedSubstances = result
        return result
    }

    fun components(): Map<String, JSONArray> {
        cachedComponents?.let { return it }
        val out = HashMap<String, JSONArray>()
        try {
            val ctx = appContext()
            if (ctx != null) {
                val f = File(ctx.filesDir, "menhera_substances.json")
                if (f.isFile && f.length() > 0) {
                    val arr = JSONArray(f.readText())
                    val n = arr.length()
                    for (i in 0 until n) {
                        val o = arr.optJSONObject(i) ?: continue
                        val nm = o.optString("name", "")
                        if (nm.isEmpty()) continue
                        val key = nm.trim().lowercase(Locale.ROOT)

                        // An explicit non-empty components array wins. The summary is parsed only
                        // when that array is missing or empty.
                        val c = o.optJSONArray("components")
                        if (c != null && c.length() > 0) {
                            out[key] = c
                            continue
                        }

                        // A substance whose summary yields nothing is left out of the map, so
                        // componentParts returns an empty list for it.
                        val derived = componentsFromSummary(ctx, o)
                        if (derived != null && derived.length() > 0) {
                            out[key] = derived
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
        val result = Collections.unmodifiableMap(out)
        cachedComponents = result
        return result
    }

    fun componentsFromSummary(ctx: Context, substanceObj: JSONObject): JSONArray? {
        val summary = substanceObj.optString("summary", "")
        if (summary.isEmpty()) return null
        // Returns null when there is no summary or no main ingredients, so the caller stores
        // nothing for that substance.
        val actives = MenheraSummaryParser.mainIngredients(summary)
        if (actives.isEmpty()) return null
        val strengths = MenheraSummaryParser.strengths(summary)
        val result = ArrayList<String>(actives.size)
        for (english in actives) {
            val name = english.trim()
            if (name.isEmpty()) continue
            // The strength lookup tries the trimmed name first and then the raw name, in case the
            // parser keyed strengths by the untrimmed form.
            val strengthKey = strengths[name] ?: strengths[english]
            // Builds a line that parseIngredientLine splits back: "X - 5 mg (주성분)" becomes name X,
            // strength "5 mg" and a main role, and the link after the newline is ignored.
            val line = StringBuilder().apply {
                append(name)
                if (!strengthKey.isNullOrEmpty()) {
                    append(" - ").append(strengthKey)
                }
                append(" (주성분)\nhttps://menhera.network/wiki/")
                append(try {
                    // URLEncoder writes spaces as '+', so they are replaced with %20 for the path
                    // segment.
                    URLEncoder.encode(name, "UTF-8").replace("+", "%20")
                } catch (_: Exception) {
                    name
                })
            }.toString()
            result.add(line)
        }
        return if (result.isEmpty()) null else JSONArray().also { arr ->
            for (s in result) arr.put(s)
        }
    }

    /**
     * Keeps only the part before the first slash: "mg/ml" gives "mg". A slash at index 0 is kept,
     * so "/ml" stays as it is.
     */
    fun unitPart(strengthValue: String?): String {
        if (strengthValue == null) return ""
        var part = strengthValue.trim()
        val slash = part.indexOf('/')
        if (slash > 0) part = part.substring(0, slash).trim()
        return part
    }

    /**
     * Compares the whole lower-cased text before the slash, so a bare unit such as "MG" or
     * "mcg/ml" matches, but "5 mg" does not.
     */
    internal fun isMassOrVolumeUnit(strengthValue: String?): Boolean {
        if (strengthValue == null) return false
        return when (unitPart(strengthValue).lowercase(Locale.ROOT)) {
            "mg", "g", "kg", "ug", "\u00b5g", "\u03bcg", "mcg", "ng",
            "ml", "l", "cl", "dl", "cc"   -> true
            "iu", "\u338d", "\u338e", "\u3396" -> true
            else -> false
        }
    }

    internal fun parseIngredientLine(line: String, fallbackName: String?): MenheraIngredient? {
        if (line.isEmpty()) return null

        // Only the first line counts, which drops the link that componentsFromSummary appends
        // after a newline.
        var body = line.split("\n")[0].trim()

        var role = ""
        var i = body.lastIndexOf(" (")
        // A role is taken only from a trailing parenthesis preceded by a space that is not at the
        // start: "A - 5 mg (main)" gives role "main".
        if (i > 0 && body.endsWith(")")) {
            role = body.substring(i + 2, body.length - 1).trim()
            body = body.substring(0, i).trim()
        }

        var displayLabel = body
        var strengthStr = ""
        // The label and strength are split at the first " - ". Without one, the whole body becomes
        // the label and the strength stays empty.
        i = body.indexOf(" - ")
        if (i > 0) {
            displayLabel = body.substring(0, i).trim()
            strengthStr = body.substring(i + 3).trim()
        }
        // fallbackName is used only when the label ends up empty.
        val parsedName = if (displayLabel.isNotEmpty()) displayLabel else (fallbackName ?: "")

        var strengthValue: Double? = null
        var strengthUnit = ""
        // Ranged strengths such as "5/10 mg" keep only their unit and leave strengthValue null.
        // Single strengths like "2,5 mg" give 2.5 and "mg".
        if (MULTI_STRENGTH_REGEX.containsMatchIn(strengthStr)) {
            val m = TRAILING_UNIT_REGEX.find(strengthStr)
            if (m != null) strengthUnit = m.groupValues[1].trim()
        } else {
            try {
                val m = STRENGTH_VALUE_REGEX.find(strengthStr)
                if (m != null) {
                    val valueStr = m.groupValues[1].replace(",", ".")
                    strengthValue = valueStr.toDoubleOrNull()
                    strengthUnit = m.groupValues[2].trim()
                }
            } catch (_: Throwable) {
            }
        }

        return MenheraIngredient(parsedName, strengthValue, strengthUnit, strengthStr, role)
    }

    /**
     * Returns every main-role part. If none are marked main, it returns only the first part, and
     * it returns an empty list when the substance has no parts.
     */
    fun activeIngredients(name: String?): List<MenheraIngredient> {
        val parsed = componentParts(name)
        if (parsed.isEmpty()) return ArrayList()
        val active = ArrayList<MenheraIngredient>()
        for (p in parsed) {
            if (isMainRole(p.role)) active.add(p)
        }

        return if (active.isEmpty()) listOf(parsed[0]) else active
    }

    fun isMenhera(s: String?): Boolean {
        if (s.isNullOrBlank()) return false
        // The name set is built from menhera_merged.json when that file is non-empty, otherwise
        // from menhera_substances.json. Entries may be objects with a name or plain values, which
        // are used through toString.
        var set = cachedNames
        if (set == null) {
            val built = HashSet<String>()
            try {
                val ctx = appContext()
                if (ctx != null) {
                    var f = File(ctx.filesDir, "menhera_merged.json")
                    if (!f.isFile || f.length() == 0L) {
                        f = File(ctx.filesDir, "menhera_substances.json")
                    }
                    if (f.isFile && f.length() > 0) {
                        val arr = JSONArray(f.readText())
                        val n = arr.length()
                        for (i in 0 until n) {
                            val o = arr.opt(i)
                            val nm = when (o) {
                                is JSONObject -> o.optString("name", "")
                                null -> ""
                                else -> o.toString()
                            }
                            if (nm.isNotEmpty()) built.add(nm.trim().lowercase(Locale.ROOT))
                        }
                    }
                }
            } catch (_: Throwable) {
            }
            set = Collections.unmodifiableSet(built)
            cachedNames = set
        }
        return set!!.contains(s.trim().lowercase(Locale.ROOT))
    }

    /**
     * Names that are not known substances pass through unchanged. Known ones show their first
     * active ingredient, and any failure falls back to the input.
     */
    fun displayName(name: String?): String? =
        if (!isMenhera(name)) name
        else try {
            val active = activeIngredients(name)
            if (active.isEmpty()) name else active[0].name
        } catch (_: Throwable) { name }

    /**
     * Membership here is checked against the substances map rather than the isMenhera set. The
     * result is the first named main-role part, then the first part's name, then the input
     * unchanged.
     */
    fun interactionLabel(sub: String?): String? {
        if (sub.isNullOrBlank()) return sub
        return try {
            val s = substances()
            if (s[sub.trim().lowercase(Locale.ROOT)] == null) return sub
            val parts = componentParts(sub)
            for (p in parts) {
                if (isMainRole(p.role) && !p.name.isNullOrEmpty()) return p.name
            }
            if (parts.isNotEmpty() && !parts[0].name.isNullOrEmpty()) parts[0].name else sub
        } catch (_: Throwable) {
            sub
        }
    }

    /**
     * Lookup trims and lower-cases the name to match the component map keys. The query name is
     * passed as the fallback label for each line.
     */
    fun componentParts(name: String?): ArrayList<MenheraIngredient> {
        val out = ArrayList<MenheraIngredient>()
        if (name.isNullOrBlank()) return out
        try {
            val arr = components()[name.trim().lowercase(Locale.ROOT)] ?: return out
            val n = arr.length()
            for (i in 0 until n) {
                val line = arr.optString(i, "")
                if (line.isEmpty()) continue
                val parsed = parseIngredientLine(line, name)
                if (parsed != null) out.add(parsed)
            }
        } catch (_: Throwable) {
        }
        return out
    }

    /**
     * The Korean markers are matched against the original text and the English ones against a
     * lower-cased copy, so "Active" and "MAIN" both count.
     */
    fun isMainRole(role: String?): Boolean {
        if (role == null) return false
        val lower = role.lowercase(Locale.ROOT)
        return role.contains("주성분") || role.contains("유효") ||
                role.contains("메인") || lower.contains("active") ||
                lower.contains("main")
    }

    /**
     * Each band is lower-inclusive and upper-exclusive. If level3Over is absent, a value at or
     * above level2Over returns 0.
     */
    fun dotCount(
        value: Double?, main: Double?,
        levelOver: Double?, level2Over: Double?, level3Over: Double?
    ): Int? {
        if (value == null) return null
        if (main != null && value < main) return 0
        if (main != null && levelOver != null && value < levelOver) return 1
        if (levelOver != null && level2Over != null &&
            value >= levelOver && value < level2Over) return 2
        if (level2Over != null && level3Over != null &&
            value >= level2Over && value < level3Over) return 3

        // Each full multiple of level3Over counts four dots; the remainder adds its own level.
        if (level3Over != null && level3Over > 0 && value >= level3Over) {
            // Worked example with thresholds 1, 2, 3 and 4 and value 9.5: floor(9.5/4)=2, so the
            // overflow is 9.5−8=1.5, which lies in [1,2) and adds 1, giving 4*2+1=9. An exact
            // multiple such as 8 leaves overflow 0, which adds 0 whenever main is positive.
            val overflow = value - Math.floor(value / level3Over) * level3Over
            val subDot = if (main != null && overflow < main) 0
                         else if (main != null && levelOver != null &&
                                  overflow >= main && overflow < levelOver) 1
                         else if (levelOver != null && level2Over != null &&
                                  overflow >= levelOver && overflow < level2Over) 2
                         else if (level2Over != null &&
                                  overflow >= level2Over && overflow < level3Over) 3
                         else 0
            return 4 * kotlin.math.floor(value / level3Over).toInt() + subDot
        }
        return 0
    }
}
