/*
 * Orders substances by ascending rank, looked up by name in the rank map.
 */
package com.cybenex.kjournal.ui.search

import com.cybenex.kjournal.data.substances.SubstanceDto

import java.util.Comparator
import java.util.LinkedHashMap

class UsageRankComparator(val rank: LinkedHashMap<String, Int>, val classId: Int) : Comparator<SubstanceDto> {
    override fun compare(o: SubstanceDto, o2: SubstanceDto): Int {
        // Substances without a usage rank sort last.
        fun rankOf(d: SubstanceDto) = rank[d.name] ?: Int.MAX_VALUE
        return when (classId) {
            // With rank {A=0, B=3}, A sorts before B, and both sort before any name missing from
            // rank; two missing names compare equal.
            0 -> compareValues(rankOf(o), rankOf(o2))
            else -> compareValues(rankOf(o), rankOf(o2))
        }
    }
}
