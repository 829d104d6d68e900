package com.cybenex.kjournal.data.substances

/** Where a dose falls among a route's thresholds. */
enum class DoseClass { THRESHOLD, LIGHT, COMMON, STRONG, HEAVY }
