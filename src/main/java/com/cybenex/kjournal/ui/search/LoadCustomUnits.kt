/*
 * Reads custom units with their dose components once and maps each to a search entry, defaulting
 * to an empty list on failure.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.di.AppContainer
import kotlinx.coroutines.flow.first

internal suspend fun ProduceStateScope<List<CustomUnitSearchEntry>>.loadCustomUnits(container: AppContainer) {
    value = runCatching {
        // first() takes only the flow's current emission, so later edits to custom units do not
        // refresh this state; components whose substanceName is null are dropped, so names A,
        // null, B give [A, B].
        container.database.journalDao().getCustomUnitsWithDoseComponents().first().map { cu ->
            CustomUnitSearchEntry(
                id = cu.customUnit.id,
                color = cu.customUnit.color,
                name = cu.customUnit.name,
                unit = cu.customUnit.unit,
                componentNames = ArrayList(cu.doseComponents.mapNotNull { it.substanceName })
            )
        }
    }.getOrDefault(emptyList())
}
