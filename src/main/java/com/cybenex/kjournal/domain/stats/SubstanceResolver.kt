/*
 * Turns one Ingestion into zero or more SubstanceEntry values, choosing the source in a fixed
 * order: the custom unit's dose components, then the custom unit itself, then the ingestion's own
 * substanceName. Each entry's name goes through MenheraSource.displayName, falling back to the raw
 * name. Each entry also gets a reference dose looked up in the catalog for the ingestion's route.
 * The two maps given at construction are only read, keyed by custom unit id.
 */
package com.cybenex.kjournal.domain.stats

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.feature.menhera.MenheraSource

/**
 * 복용 기록에서 분석 대상 물질 항목을 뽑는 진입점. 커스텀 유닛, 성분 목록, substanceName을 차례로 보고
 * [SubstanceEntry] 목록을 만든다.
 */
class SubstanceResolver(
    private val catalog: SubstanceCatalog,
    private val customUnits: Map<Int, CustomUnit>,
    private val doseComponents: Map<Int, List<DoseComponent>>,
) {
    /**
     * 본복약을 분석 대상 [SubstanceEntry] 목록으로 환산한다. 성분이 등록된 커스텀 유닛은 성분별로 펼쳐 반환하고,
     * 이름이 비어 있는 항목은 제외한다.
     */
    fun entriesOf(ingestion: Ingestion): List<SubstanceEntry> {
        val route = ingestion.administrationRoute
        val unitId = ingestion.customUnitId
        if (unitId != null) {
            // A missing key and an empty component list are treated alike, so both fall through to
            // the custom unit itself.
            val components = doseComponents[unitId].orEmpty()
            if (components.isNotEmpty()) {
                // Components with a null or blank name are dropped, so if every component is blank
                // the result is an empty list and the unit itself is not used.
                return components.mapNotNull { component ->
                    val componentName = component.substanceName?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    val productDose = ingestion.dose
                    val componentDose = component.dose
                    SubstanceEntry(
                        name = MenheraSource.displayName(componentName) ?: componentName,
                        dose = if (productDose != null && componentDose != null) {
                            // The per-component dose is scaled by the ingestion dose; e.g.
                            // ingestion dose 2.0 and component dose 50.0 give 100.0.
                            productDose * componentDose
                        } else {
                            // If either value is null, the unscaled ingestion dose is used, and
                            // that may itself be null.
                            ingestion.dose
                        },
                        unit = component.substanceUnit,
                        isEstimate = component.isEstimate,
                        estimatedStandardDeviation = component.estimatedDoseStandardDeviation,
                        isCustomUnit = true,
                        administrationRoute = route,
                        roaDose = roaDoseFor(route, componentName),
                    )
                }
            }
            // An id with no components and no matching custom unit yields no entries.
            val unit = customUnits[unitId] ?: return emptyList()
            // A blank or null substanceName falls back to the unit's own name.
            val unitName = unit.substanceName?.takeIf { it.isNotBlank() } ?: unit.name
            return listOf(
                SubstanceEntry(
                    name = MenheraSource.displayName(unitName) ?: unitName,
                    dose = ingestion.dose,
                    unit = ingestion.units ?: unit.unit,
                    isEstimate = ingestion.isDoseAnEstimate,
                    estimatedStandardDeviation = ingestion.estimatedDoseStandardDeviation,
                    isCustomUnit = true,
                    administrationRoute = route,
                    roaDose = roaDoseFor(route, unitName),
                ),
            )
        }
        // Only reached when the ingestion has no custom unit id.
        val name = ingestion.substanceName?.takeIf { it.isNotBlank() } ?: return emptyList()
        return listOf(
            SubstanceEntry(
                name = MenheraSource.displayName(name) ?: name,
                dose = ingestion.dose,
                unit = ingestion.units,
                isEstimate = ingestion.isDoseAnEstimate,
                estimatedStandardDeviation = ingestion.estimatedDoseStandardDeviation,
                isCustomUnit = false,
                administrationRoute = route,
                roaDose = roaDoseFor(route, name),
            ),
        )
    }

    /** 본복약은 변환하지 않지만 참고용 RoA 투여량은 카탈로그에서 가져온다. */
    private fun roaDoseFor(route: AdministrationRoute, name: String): DoseDto? {
        // The catalog is searched with the raw name, not the display name.
        val dto = catalog.find(name) ?: return null
        // Returns null when the catalog entry has no roas or none match the route.
        return dto.roas?.firstOrNull {
            // The route is matched by its enum name, ignoring case, so ORAL matches "oral"; the
            // first matching roa wins.
            it.name.equals(route.name, ignoreCase = true) ||
                (route == AdministrationRoute.INSUFFLATED && it.name.equals("insufflated", ignoreCase = true))
        }?.dose
    }
}
