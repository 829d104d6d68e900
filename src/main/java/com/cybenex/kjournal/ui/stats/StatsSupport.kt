/*
 * Small helpers shared by the stats screens. They join names into a sentence, print decimals, give
 * stat types a label, read the name of any stat item and pick a companion colour with fallbacks.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.ui.text.style.LineBreak

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

import com.cybenex.kjournal.domain.stats.DosageStatItem
import com.cybenex.kjournal.domain.stats.ExperienceStatItem
import com.cybenex.kjournal.domain.stats.IngestionStatItem
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor

val kjournalWordBreak: LineBreak = LineBreak.Heading

/**
 * For example, ["A","B","C"] gives "A, B and C", ["A","B"] gives "A and B", and an empty list
 * gives "".
 */
fun List<String>.joinNames(): String {
    when (size) {
        0 -> return ""
        1 -> return get(0)
        2 -> return get(0) + " and " + get(1)
        else -> return dropLast(1).joinToString(", ") + " and " + last()
    }
}

/**
 * Whole values drop the fraction: 3.0 gives "3". Others use one decimal in the default locale:
 * 1.26 gives "1.3".
 */
fun Double.formatDecimal(): String {
    if (this % 1.0 == 0.0) {
        return toLong().toString()
    }
    return String.format("%.1f", this)
}

/**
 * The label is chosen by ordinal, so reordering StatsType entries changes which label each gets.
 */
val StatsType.label: String
    get() = when (ordinal) {
        0 -> "섭취"
        1 -> "경험"
        2 -> "복용량"
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Each of the three stat item types yields its own name; any other object yields an empty string.
 */
fun statItemName(item: Any): String {
    if (item is IngestionStatItem) {
        return item.nameOfSubstanceOrCustomUnit
    }
    if (item is ExperienceStatItem) {
        return item.nameOfSubstanceOrCustomUnit
    }
    return if (item is DosageStatItem) item.nameOfSubstanceOrCustomUnit else ""
}

/** The companion colour of [name], else of [altName] (the ingested name), else the default colour. */
fun companionColor(companions: Map<String, AdaptiveColor>, name: String, altName: String?): AdaptiveColor =
    companions[name] ?: altName?.let { companions[it] } ?: defaultSubstanceColor(altName ?: name)
