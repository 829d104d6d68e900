/*
 * Optional duration ranges for each phase plus a total; each defaults to null, so serialized input
 * may omit any of them.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.Serializable

@Serializable
data class DurationDto(
    val onset: DurationRangeDto? = null,
    val comeup: DurationRangeDto? = null,
    val peak: DurationRangeDto? = null,
    val offset: DurationRangeDto? = null,
    val total: DurationRangeDto? = null,
    val afterglow: DurationRangeDto? = null,
)
