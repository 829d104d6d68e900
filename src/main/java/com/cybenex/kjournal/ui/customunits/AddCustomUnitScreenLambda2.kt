/*
 * A callback that applies an edit to one dose component, and kind decides where the edit goes.
 * Kind 0 treats target as a Compose state holding the component list and rewrites it. Any other
 * kind passes the edit to a CustomUnitEditorViewModel.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.data.room.entity.DoseComponent

class AddCustomUnitScreenLambda2(
    private val kind: Int,
    private val target: Any?,
) : (DoseComponent, String, Double?, String?) -> Unit {

    override fun invoke(cmp: DoseComponent, name: String, qty: Double?, units: String?) {
        val components = target
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                components as MutableState<List<DoseComponent>>
                // Components are matched by identity (===), so only the exact instance passed in
                // is replaced, even if another entry is equal. A blank name is stored as null.
                components.value = components.value.map { c ->
                    if (c === cmp) c.copy(
                        dose = qty,
                        substanceUnit = units,
                        substanceName = name.ifBlank { null }
                    ) else c
                }
            }
            else -> {
                val vm = components as CustomUnitEditorViewModel
                // A null unit is passed on as an empty string.
                vm.updateComponent(name, cmp, qty, units.orEmpty())
            }
        }
    }
}
