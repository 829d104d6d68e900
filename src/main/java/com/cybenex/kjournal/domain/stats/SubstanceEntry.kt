package com.cybenex.kjournal.domain.stats

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseDto

/**
 * 분석용으로 정규화한 본복약 한 건.
 *
 * [isCustomUnit]은 커스텀 유닛에서 나온 항목인지를 나타낸다. [administrationRoute]는 그 복용의 투여경로이고,
 * [roaDose]는 카탈로그에서 찾은 해당 투여경로의 참고용 도스다(없으면 null).
 */
data class SubstanceEntry(
    val name: String,
    val dose: Double?,
    val unit: String?,
    val isEstimate: Boolean,
    val estimatedStandardDeviation: Double?,
    val isCustomUnit: Boolean,
    val administrationRoute: AdministrationRoute,
    val roaDose: DoseDto?,
)
