/*
 * Pure conversions used to build the journal timeline. They turn duration bounds into second
 * ranges, doses into a height factor and a horizontal weight, and an equivalent dose into display
 * text. None of them keeps state.
 */
package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.rangeSeconds
import com.cybenex.kjournal.data.substances.toSeconds
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// Timeline helpers of JournalTimeline.build and readoutAt (moved here from kotlin/ResultKt.kt).

fun customRange(min: Double?, max: Double?, units: DurationUnits): TimelineRange? {
    // A missing bound gives no range. The bounds are ordered after conversion, so 3 and 1 hours
    // still yield the 1-to-3-hour span in seconds.
    if (min == null || max == null) return null
    val minSeconds = toSeconds(min, units)
    val maxSeconds = toSeconds(max, units)
    return TimelineRange(minOf(minSeconds, maxSeconds), maxOf(minSeconds, maxSeconds))
}

/**
 * Without dose info, the dose is divided by 10 (25 gives 2.5). With dose info, the dose is
 * measured against the midpoint of commonMin and strongMin: common 10 and strong 30 give 20, so a
 * dose of 30 gives 1.5. Any missing value, or a non-positive midpoint, gives 1.
 */
fun doseHeight(dose: Double?, doseInfo: DoseDto?): Float {
    if (doseInfo == null) {
        if (dose == null) return 1f
        return (dose / 10.0).toFloat()
    }
    if (dose == null) return 1f
    val commonMin = doseInfo.commonMin ?: return 1f
    val strongMin = doseInfo.strongMin ?: return 1f
    val reference = (strongMin + commonMin) / 2.0
    if (reference <= 0.0) return 1f
    return (dose / reference).toFloat()
}

fun formatEquivalentDose(value: Double, unit: String): String {
    var rounded = 0.0
    if (value != 0.0) {
        // Keep three significant digits above 1, two below
        val significantDigits = if (value > 1.0) 3 else 2
        // Setting the scale to scale plus wanted digits minus precision rounds to that many
        // significant digits. For example, 1234.5 has scale 1 and precision 5, so the new scale is
        // -1 and the result is 1230. Exactly 1, and every negative value, gets two digits.
        val decimal = BigDecimal(value)
        rounded = decimal.setScale(decimal.scale() + significantDigits - decimal.precision(), RoundingMode.HALF_UP)
            .toDouble()
    }
    // US symbols keep '.' as the decimal point whatever the device locale. Grouping is off,
    // trailing zeros are dropped, and at most six fraction digits show.
    val format = DecimalFormat().apply {
        decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        isDecimalSeparatorAlwaysShown = false
        minimumFractionDigits = 0
        maximumFractionDigits = 6
        isGroupingUsed = false
    }
    val text = format.format(rounded)
    // A blank unit returns the bare number.
    if (unit.isBlank()) return text
    return "$text $unit"
}

fun range(duration: DurationRangeDto): TimelineRange? {
    val seconds = duration.rangeSeconds() ?: return null
    return TimelineRange(seconds.first.toFloat(), seconds.last.toFloat())
}

/**
 * The dose gets the step of the first present threshold it falls below: under lightMin 0, under
 * commonMin 0.25, under strongMin 0.5, under heavyMin 0.75, and at or above heavyMin 1. Absent
 * thresholds are skipped. Anything else falls to 0.5, including a dose above every threshold when
 * heavyMin is absent.
 */
fun doseHorizontalWeight(dose: Double?, doseInfo: DoseDto?): Float {
    if (dose != null && doseInfo != null) {
        val lightMin = doseInfo.lightMin
        if (lightMin != null && dose < lightMin) return 0f
        val commonMin = doseInfo.commonMin
        if (commonMin != null && dose < commonMin) return 0.25f
        val strongMin = doseInfo.strongMin
        if (strongMin != null && dose < strongMin) return 0.5f
        val heavyMin = doseInfo.heavyMin
        if (heavyMin != null && dose < heavyMin) return 0.75f
        if (heavyMin != null) return 1f
    }
    return 0.5f
}
