/*
 * Pairs a custom unit with an optional subtitle for display in a list row.
 */
package com.cybenex.kjournal.ui.customunits

import com.cybenex.kjournal.data.room.entity.CustomUnit

data class CustomUnitRowModel(
    val unit: CustomUnit,
    val subtitle: String?,
)
