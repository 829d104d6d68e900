/*
 * Mutable holders for gathering statistics: an Accumulator per name collects route counts, a set
 * of Long ids and DoseAcc sums keyed by route and unit.
 */
package com.cybenex.kjournal.domain.stats

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseDto

internal class StatsAggregation {

    class RouteUnitKey(
        val route: AdministrationRoute,
        val unit: String?
    ) {
        override fun equals(other: Any?): Boolean {
            // The same route with unit "mg", "g" or null gives three distinct keys, so those doses
            // are summed apart.
            return other is RouteUnitKey && other.route == route && other.unit == unit
        }

        override fun hashCode(): Int {
            return route.hashCode() * 31 + (unit?.hashCode() ?: 0)
        }
    }

    class Accumulator(
        val name: String
    ) {
        var isCustomUnit: Boolean = false

        val routeCounts: MutableMap<AdministrationRoute, Int> = mutableMapOf()
        /**
         * This is a set, so adding the same id twice counts it once.
         */
        val experiences: MutableSet<Long> = mutableSetOf()
        val dosage: MutableMap<RouteUnitKey, DoseAcc> = mutableMapOf()
    }

    class DoseAcc {
        var doseSum: Double = 0.0
        var standardDeviationSum: Double = 0.0

        var commonDoseSum: Double = 0.0

        var hasDose: Boolean = false
        var hasCommonDose: Boolean = false
        var isEstimate: Boolean = false

        var roaDose: DoseDto? = null
    }

}
