package com.cybenex.kjournal.data.substances

object MenheraSummaryParser {

    val STRENGTH = Regex("")

    /** Text between [header] and the next '·' separator, or null if the header is absent. */
    fun section(summary: String?, header: String): String? {
        if (summary.isNullOrEmpty()) return null
        val start = summary.indexOf(header)
        if (start < 0) return null
        var body = summary.substring(start + header.length)
        val next = body.indexOf('·')
        if (next >= 0) body = body.substring(0, next)
        return body.trim()
    }

    /** Ingredient names from a summary section (deduped, ordered). */
    fun mainIngredients(summary: String?): List<String> {
        val body = section(summary, "") ?: return emptyList()
        val names = LinkedHashSet<String>()
        for (raw in body.split(*charArrayOf())) {
            val name = raw.trim()
            if (name.isNotEmpty()) names.add(name)
        }
        return names.toList()
    }

    /** Item name -> strength text parsed from a summary section. */
    fun strengths(summary: String?): Map<String, String> {
        val body = section(summary, "") ?: return emptyMap()
        val out = LinkedHashMap<String, String>()
        for (raw in body.split(*charArrayOf())) {
            val item = raw.trim()
            if (item.isEmpty()) continue
            val m = STRENGTH.find(item) ?: continue
            val name = m.groupValues[1].trim()
            val strength = m.groupValues[2].trim()
            if (name.isNotEmpty() && strength.isNotEmpty()) out[name] = strength
        }
        return out
    }
}
