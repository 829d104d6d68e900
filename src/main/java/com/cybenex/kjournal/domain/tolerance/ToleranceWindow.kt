package com.cybenex.kjournal.domain.tolerance

import java.time.Instant

/**
 * 물질 하나의 내성 구간. [startInstant]부터 [endInstant]까지 [toleranceType] 내성이 있다고 본다.
 *
 * [dose]는 이 구간을 만든 기준 도스값이다(없으면 null).
 */
data class ToleranceWindow(
    val substanceName: String,
    val startInstant: Instant,
    val endInstant: Instant,
    val toleranceType: ToleranceType,
    val dose: Double?,
)
