package com.cybenex.kjournal.data.substances

/** How risky a combination is, most severe first; severity counts the warning icons a row shows. */
enum class InteractionLevel(val colorArgb: Long, val severity: Int) {
    DANGEROUS(0xFFFF3B30, 3),
    UNSAFE(0xFFFF9500, 2),
    UNCERTAIN(0xFFFFCC00, 1),
}
