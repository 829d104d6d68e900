/*
 * Declares an empty final class with no fields or methods.
 */
package com.cybenex.kjournal.ui.stats;

public final class StatsRangePreset$Companion {
}
