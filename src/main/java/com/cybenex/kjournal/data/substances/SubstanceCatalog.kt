package com.cybenex.kjournal.data.substances

/** Indexed, queryable view of the bundled substance catalog. */
class SubstanceCatalog(
    val categories: List<CategoryDto>,
    val substances: List<SubstanceDto>,
) {
    private val categoriesByName = categories.associateBy { it.name }
    private val substancesByExactName = substances.associateBy { it.name }
    /**
     * On a case-only clash associateBy keeps the later substance.
     */
    private val substancesByLowerCaseName = substances.associateBy { it.name.lowercase() }

    // Lower-cased names and common names mapped to their substance; a name wins over a common name.
    private val aliasToSubstance: Map<String, SubstanceDto> = buildMap {
        for (dto in substances) {
            put(dto.name.lowercase(), dto)
            for (alias in dto.commonNames) putIfAbsent(alias.lowercase(), dto)
        }
    }

    fun find(name: String?): SubstanceDto? {
        // Exact spelling wins over a case-insensitive match, which wins over a common name; null or
        // empty names return null.
        if (name.isNullOrEmpty()) return null
        return substancesByExactName[name]
            ?: substancesByLowerCaseName[name.lowercase()]
            ?: aliasToSubstance[name.lowercase()]
    }
}
