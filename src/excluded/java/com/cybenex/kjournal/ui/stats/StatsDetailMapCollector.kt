/*
 * Passes each upstream value downstream after a change picked by classId: a list becomes its
 * non-emptiness, a chart state its names.
 */
package com.cybenex.kjournal.ui.stats

import kotlinx.coroutines.flow.FlowCollector

internal class StatsDetailMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> downstream.emit((value as List<*>).isNotEmpty())
            1 -> downstream.emit((value as MostUsedChartState).names)
            else -> if (value != null) downstream.emit(value)
        }
    }
}
