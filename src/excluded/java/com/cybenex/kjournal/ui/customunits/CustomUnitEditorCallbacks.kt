/*
 * Routes one generic callback to three editor actions, chosen by the integer fixed at
 * construction. Each action casts its argument to the expected entity and hands it to the view
 * model's dao inside the view model's coroutine scope, so the caller returns before any database
 * work runs.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent
import kotlinx.coroutines.launch

// type 0 deletes a dose component, 1 updates a route entry, anything else inserts one for the current unit
private class CustomUnitEditorCallbacks(private val model: CustomUnitEditorViewModel, private val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> model.viewModelScope.launch {
                model._customUnit.value?.let { customUnit ->
                    val component = p1 as DoseComponent
                    val unit = customUnit.unit.copy(
                        doseComponentIds = customUnit.unit.doseComponentIds.filter { it != component.id })
                    // The component row is deleted first, then the unit is saved with that id
                    // removed from doseComponentIds; nothing runs if no custom unit is loaded.
                    model.dao.deleteDoseComponent(component)
                    model.dao.updateCustomUnit(unit)
                }
            }
            1 -> model.viewModelScope.launch {
                val r = p1 as CustomRoaInfo
                model.dao.updateCustomRoa(r)
            }
            else -> {
                val r = p1 as CustomRoaInfo
                // With no unitId the insert is skipped; otherwise the entry is stored under that
                // id, replacing whatever unitId it carried.
                model.unitId?.let {
                    model.viewModelScope.launch {
                        model.dao.upsertCustomRoa(r.copy(unitId = it))
                    }
                }
            }
        }
    }

}
