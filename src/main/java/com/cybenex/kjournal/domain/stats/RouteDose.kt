/*
 * Dose data for one administration route, including an estimate flag and a nullable dose, unit,
 * standard deviation, roaDose and average common dose.
 */
package com.cybenex.kjournal.domain.stats

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseDto

data class RouteDose(
    val dose: Double?,
    val isEstimate: Boolean,
    val estimatedStandardDeviation: Double?,
    val pluralizableUnit: String?,
    val administrationRoute: AdministrationRoute,
    val roaDose: DoseDto?,
    val avgCommonDose: Double?
)
