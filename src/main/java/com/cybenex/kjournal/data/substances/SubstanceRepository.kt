/*
 * Builds the substance catalog once per repository and answers lookups from it. The catalog()
 * method reads the bundled asset, may fold in a cached file through MenheraSubstanceMerge, decodes
 * the text, and then fills gaps in entries whose summary lists main ingredients from the first
 * listed one found in the same list. A mutex plus a re-checked volatile field make concurrent
 * callers wait for a single load. The findSubstance method delegates to the built catalog.
 */
package com.cybenex.kjournal.data.substances

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Loads `assets/Substances.json` once, merging in the cached Menhera substances file when present,
 * and merges entries with their main-ingredient base substances.
 */
class SubstanceRepository(private val context: Context) {

    /**
     * Extra JSON fields are skipped, and nulls for non-null properties with defaults fall back to
     * those defaults.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    private val mutex = Mutex()

    /**
     * Set only after a full load succeeds, so a thrown decode error leaves it null and the next
     * call retries.
     */
    @Volatile internal var cached: SubstanceCatalog? = null

    suspend fun catalog(): SubstanceCatalog {
        cached?.let { return it }
        return mutex.withLock {
            // Checked again under the lock because another caller may have finished loading while
            // this one waited.
            cached?.let { return@withLock it }
            withContext(Dispatchers.IO) {
                var rawJson = context.assets
                    .open("Substances.json")
                    .bufferedReader()
                    .use { it.readText() }
                // Any failure while merging the cached file is logged, and the bundled text is
                // used unchanged.
                try {
                    if (rawJson.isNotEmpty()) {
                        val menheraFile = File(context.filesDir, "menhera_substances.json")
                        if (menheraFile.isFile && menheraFile.length() != 0L) {
                            // A leading byte-order mark is dropped before the text is parsed.
                            val menheraRaw = menheraFile.readText().removePrefix("\uFEFF")
                            if (!menheraRaw.isBlank()) {
                                val (mergedText, mergedList, changed) =
                                    MenheraSubstanceMerge.augment(rawJson, menheraRaw)
                                if (changed) {
                                    MenheraSubstanceMerge.writeMerged(context, mergedList)
                                }
                                // An empty merged list keeps the bundled text rather than
                                // replacing it.
                                if (mergedList.isNotEmpty()) {
                                    rawJson = mergedText
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    Log.w("KJournalWear", "menhera merge failed; using bundled substances only", t)
                }
                // A malformed result throws out of catalog() without caching anything.
                val dto = json.decodeFromString<SubstanceCatalogDto>(rawJson)
                var substances = dto.substances
                if (substances.isNotEmpty()) {
                    try {
                        // With associateBy, a later entry with a duplicate name replaces an
                        // earlier one in the index.
                        val bases = indexBases(substances)
                        var changed = false
                        val enriched = substances.map { substance ->
                            // Entries whose summary names main ingredients take over data from the first known one.
                            val base = if (substance.summary.contains("주성분:")) {
                                MenheraSummaryParser.mainIngredients(substance.summary)
                                    .asSequence()
                                    .mapNotNull { bases[it] }
                                    .firstOrNull()
                            } else {
                                null
                            }
                            val merged = base?.let { merge(substance, it) }
                            if (merged != null) changed = true
                            merged ?: substance
                        }
                        // The original list is kept when no entry gained any data.
                        if (changed) substances = enriched
                    } catch (t: Throwable) {
                        // Keep the unmerged list.
                    }
                }
                SubstanceCatalog(dto.categories, substances)
            }
                .also { cached = it }
        }
    }

    suspend fun findSubstance(name: String?): SubstanceDto? = catalog().find(name)

    /** Substances by name, for looking up the main ingredients a summary names. */
    private fun indexBases(substances: List<SubstanceDto>): Map<String, SubstanceDto> =
        substances.associateBy { it.name }

    /**
     * The substance with the routes, tolerance and interactions it lacks taken from [base], or
     * null when it lacks none of them.
     */
    private fun merge(substance: SubstanceDto, base: SubstanceDto): SubstanceDto? {
        // A substance that names itself as its main ingredient is left as is.
        if (base.name == substance.name) return null
        // Only empty routes, a null tolerance, or interactions equal to the default
        // InteractionsDto are taken from the base.
        val merged = substance.copy(
            roas = substance.roas.ifEmpty { base.roas },
            tolerance = substance.tolerance ?: base.tolerance,
            interactions = if (substance.interactions == InteractionsDto()) base.interactions else substance.interactions,
        )
        // Null when the base also lacks those fields, so the caller keeps the original entry.
        return merged.takeIf { it != substance }
    }
}
