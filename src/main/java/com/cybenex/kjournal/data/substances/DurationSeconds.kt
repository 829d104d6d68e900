package com.cybenex.kjournal.data.substances

import com.cybenex.kjournal.data.room.converter.DurationUnits

/** [value] in [units] as seconds: 1.5 hours gives 5400. */
fun toSeconds(value: Double, units: DurationUnits): Float = (value * when (units) {
    DurationUnits.SECONDS -> 1
    DurationUnits.MINUTES -> 60
    DurationUnits.HOURS -> 3_600
    DurationUnits.DAYS -> 86_400
}).toFloat()

/** The range in whole seconds; null without a range or when its units name no [DurationUnits]. */
fun DurationRangeDto?.rangeSeconds(): LongRange? {
    if (this == null) return null
    val unit = DurationUnits.entries.firstOrNull { it.name == units.trim().uppercase() } ?: return null
    return toSeconds(min, unit).toLong()..toSeconds(max, unit).toLong()
}
