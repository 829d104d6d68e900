package com.cybenex.kjournal.data.room.converter

/** Unit of a duration phase, stored by name; catalog units are matched upper-cased. */
enum class DurationUnits {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS,
}
