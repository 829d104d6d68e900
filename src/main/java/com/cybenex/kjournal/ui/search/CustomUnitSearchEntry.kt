/*
 * Data class for one custom unit search hit, with a hand-written hashCode and toString that both
 * list color last.
 */
package com.cybenex.kjournal.ui.search

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

internal data class CustomUnitSearchEntry(
    val id: Int,
    val color: AdaptiveColor?,
    val name: String,
    val unit: String,
    val componentNames: ArrayList<String>
) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + unit.hashCode()
        result = result * 31 + componentNames.hashCode()
        // Each field is folded in as result*31 plus its hash, and a null color adds 0 in this last
        // step.
        result = result * 31 + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CustomUnitSearchEntry(id=$id, name=$name, unit=$unit, componentNames=$componentNames, color=$color)"
}
