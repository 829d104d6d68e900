/*
 * Holds one substance record for kotlinx.serialization, where fields missing from the input fall
 * back to empty defaults, and caches lowercase and normalized forms of its name and aliases for
 * matching. A nullable extension picks the route entry whose name maps onto a given
 * AdministrationRoute.
 */
package com.cybenex.kjournal.data.substances

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class SubstanceDto(
    val name: String,
    val commonNames: List<String> = emptyList(),
    val url: String = "",
    val isApproved: Boolean = true,
    val tolerance: ToleranceDto? = null,
    val crossTolerances: List<String> = emptyList(),
    val addictionPotential: String = "",
    val toxicities: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val summary: String = "",
    val interactions: InteractionsDto = InteractionsDto(),
    val roas: List<RoaDto> = emptyList(),
    val effectsSummary: String = "",
    val generalRisks: String = "",
    val longtermRisks: String = "",
    val saferUse: List<String> = emptyList(),
    val dosageRemark: String = "",
) {
    /**
     * Each lazy value is computed on first access and then reused, so it reflects the name or
     * aliases the object was built with.
     */
    val lowerName: String by lazy { name.lowercase() }
    val normalizedName: String by lazy { name.normalizeSubstanceMatchKey() }

    val lowerAliases: List<String> by lazy { commonNames.map { it.lowercase() } }
    val normalizedAliases: List<String> by lazy { commonNames.map { it.normalizeSubstanceMatchKey() } }
}

fun SubstanceDto?.substanceRoa(route: AdministrationRoute): RoaDto? =
    this?.roas?.firstOrNull { roa ->
        val routeName = roa.name?.trim()?.uppercase(Locale.ROOT)?.replace(' ', '_')
        // A name matching no constant gives null, so that entry never equals route and the first
        // matching entry, or null, is returned.
        val roaRoute = routeName?.let { name -> AdministrationRoute.entries.firstOrNull { it.name == name } }
        roaRoute == route
    }
