/*
 * Narrows a substance list by a free-text query split on whitespace and commas. Each token becomes
 * a letters-and-digits key and matches by name prefix, then alias prefix, plus substrings when
 * hits are few. Substances matched by any token are kept. matchesAnyToken and filterSubstances
 * share rawTokens, which caches the last split under a lock.
 */
package com.cybenex.kjournal.data.substances

object SubstanceSearch {

    fun filterSubstances(query: String, all: List<SubstanceDto>): List<SubstanceDto> {
        val terms = rawTokens(query)
        // A blank query, or one made only of commas and spaces, filters nothing.
        if (terms.isEmpty()) return all

        val matchedData = mutableSetOf<String>()
        terms.forEach { term ->
            val queryKey = term.normalizeSubstanceMatchKey()
            // A term like "-" normalizes to an empty key and matches nothing rather than
            // everything.
            val termMatches = if (queryKey.isEmpty()) {
                emptySet()
            } else {
                // Prefix matches on the name first, falling back to alias prefixes.
                val exact = all.filter { it.lowerName.startsWith(queryKey) }
                val byAlias = if (exact.isEmpty()) {
                    all.filter { s ->
                        val aliases = s.lowerAliases
                        aliases.any { it.startsWith(queryKey) }
                    }
                } else {
                    exact
                }
                // Too few prefix hits for a longer term: add substring matches.
                val loose = if (term.length >= 3 && byAlias.size < 3) {
                    val fuzzyMatches = all.filter { it.normalizedName.contains(queryKey) }
                    if (fuzzyMatches.isEmpty()) {
                        all.filter { s ->
                            (s.normalizedAliases + s.normalizedName).any { it.contains(queryKey) }
                        }
                    } else {
                        fuzzyMatches
                    }
                } else {
                    emptyList()
                }

                val candidates = byAlias + loose
                val termMatchNames = mutableSetOf<String>()
                candidates.forEach { termMatchNames.add(it.name) }
                termMatchNames
            }
            matchedData.addAll(termMatches)
        }

        if (matchedData.isEmpty()) return emptyList()

        // Terms are OR-ed. Filtering all by name keeps the input order and lists a substance once
        // even if byAlias and loose both held it.
        return all.filter { it.name in matchedData }
    }

    private val TOKEN_DELIMITER = Regex("[\\s,]+")

    @Volatile
    private var cachedTokenQuery: String? = null

    @Volatile
    private var cachedTokens: List<String> = emptyList()

    fun matchesAnyToken(query: String, fields: List<String?>): Boolean {
        val tokens = rawTokens(query)
        // No tokens means no filter, so every row matches.
        if (tokens.isEmpty()) return true
        return tokens.any { token ->
            fields.any { value -> value?.contains(token, ignoreCase = true) == true }
        }
    }

    @Synchronized
    fun rawTokens(query: String): List<String> {
        // Reuse the last split when the same query is asked for again.
        if (query == cachedTokenQuery) return cachedTokens
        val tokens = query
            .split(TOKEN_DELIMITER)
            .filter { it.isNotEmpty() }
        cachedTokens = tokens
        cachedTokenQuery = query
        return tokens
    }

}

/** Lower-cased letters and digits only, so "25I-NBOMe" and "25i nbome" match alike. */
fun String.normalizeSubstanceMatchKey(): String = lowercase().filter { it.isLetterOrDigit() }
