package com.cybenex.kjournal.ui.addingestion

import com.cybenex.kjournal.data.room.converter.AdaptiveColor

data class CustomUnitResult(
    val id: Int,
    val color: AdaptiveColor?,
    val name: String,
    val unit: String,
    val componentNames: List<String>,
) {
    // Hash and text use the order id, name, componentNames, unit, color.
    override fun hashCode(): Int {
        // Same fields as the generated equals, so equal results share a hash.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Lists hash by content, so changing componentNames changes this hash.
        result = 31 * result + componentNames.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CustomUnitResult(id=$id, name=$name, componentNames=$componentNames, unit=$unit, color=$color)"
}
