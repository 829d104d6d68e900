/*
 * A click callback that reports now shifted by a fixed number of minutes. For example, minutes =
 * 15 reports a quarter hour ahead.
 */
package com.cybenex.kjournal.ui.addingestion

import java.time.Duration
import java.time.Instant

class TimeQuickChipsLambda(
    private val minutes: Long,
    private val onChange: (Instant) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onChange(Instant.now().plus(Duration.ofMinutes(minutes)))
    }
}
