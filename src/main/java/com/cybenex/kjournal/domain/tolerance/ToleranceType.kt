package com.cybenex.kjournal.domain.tolerance

/** Stage of a tolerance window: full tolerance, on the way from half to none, or until none. */
enum class ToleranceType { FULL, HALF, ZERO }
