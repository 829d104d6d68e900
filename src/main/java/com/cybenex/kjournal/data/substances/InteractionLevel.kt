package com.cybenex.kjournal.data.substances

/** How risky a combination is, most severe first. */
enum class InteractionLevel { DANGEROUS, UNSAFE, UNCERTAIN }
