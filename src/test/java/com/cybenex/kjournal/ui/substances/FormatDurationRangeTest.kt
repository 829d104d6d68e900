/*
 * Checks that formatDurationRange drops only a whole-number ".0", shortens "hours" and "MINUTES"
 * to h and m whatever their case, and leaves "weeks" without any suffix.
 */
package com.cybenex.kjournal.ui.substances

import com.cybenex.kjournal.data.substances.DurationRangeDto
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatDurationRangeTest {
    @Test
    fun onlyATrailingZeroFractionIsDropped() {
        assertEquals("1.05-2h", formatDurationRange(DurationRangeDto(1.05, 2.0, "hours")))
        assertEquals("0.05-10.5m", formatDurationRange(DurationRangeDto(0.05, 10.5, "MINUTES")))
        assertEquals("3-4", formatDurationRange(DurationRangeDto(3.0, 4.0, "weeks")))
    }
}
