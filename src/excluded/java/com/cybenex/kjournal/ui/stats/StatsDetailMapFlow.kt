/*
 * Wraps a SafeFlow so that collecting it sends each upstream value through a mapping collector
 * picked by classId. Id 0 uses StatsDetailMapCollector. Every other id uses
 * SettingsRepositoryMapCollector with a fixed selector number. Nothing runs until collect is
 * called, and the mapping is re-chosen on each collection.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.settings.SettingsRepositoryMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SafeFlow

internal class StatsDetailMapFlow(
    private val source: SafeFlow<Any?>,
    private val classId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Ids 1 to 5 map to selectors 2, 24, 25, 26 and 28. Any other id, including negatives,
        // falls through to 29.
        when (classId) {
            0 -> source.collect(StatsDetailMapCollector(collector, 0))
            1 -> source.collect(SettingsRepositoryMapCollector(collector, 2))
            2 -> source.collect(SettingsRepositoryMapCollector(collector, 24))
            3 -> source.collect(SettingsRepositoryMapCollector(collector, 25))
            4 -> source.collect(SettingsRepositoryMapCollector(collector, 26))
            5 -> source.collect(SettingsRepositoryMapCollector(collector, 28))
            else -> source.collect(SettingsRepositoryMapCollector(collector, 29))
        }
    }
}
