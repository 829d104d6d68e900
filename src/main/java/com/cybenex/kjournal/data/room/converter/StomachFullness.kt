package com.cybenex.kjournal.data.room.converter

/** How full the stomach was at an oral ingestion, stored by name. */
enum class StomachFullness {
    EMPTY,
    HALF_FULL,
    FULL,
    VERY_FULL,
}
