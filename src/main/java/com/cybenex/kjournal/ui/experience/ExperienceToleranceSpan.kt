/*
 * One tolerance window and the ingestion time it belongs to.
 */
package com.cybenex.kjournal.ui.experience

import java.time.Instant

internal data class ExperienceToleranceSpan(val ingestionTime: Instant, val start: Instant, val end: Instant)
