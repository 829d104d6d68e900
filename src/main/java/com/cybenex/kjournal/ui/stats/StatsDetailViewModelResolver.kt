/*
 * Builds an experience environment from the catalog, a color per companion substance, and the
 * present names as enabled interactions.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.ui.experience.ExperienceEnvironment

internal fun lookupEnvironment(
    catalog: SubstanceCatalog,
    companions: List<SubstanceCompanion>,
    presentNames: Set<String>,
): ExperienceEnvironment {
    // Keeps companion order; a later companion with the same substance name replaces the earlier
    // color.
    val colors = companions.associateTo(LinkedHashMap()) { it.substanceName to it.color }
    return ExperienceEnvironment(
        catalog = catalog,
        companions = colors,
        enabledInteractions = presentNames,
    )
}
