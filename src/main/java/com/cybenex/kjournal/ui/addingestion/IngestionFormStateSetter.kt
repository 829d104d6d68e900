/*
 * Adapts MutableState holders into plain callbacks. Each callback replaces the whole value instead
 * of changing it in place, so Compose sees a new list or value.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.DoseComponent

class IngestionFormStateSetter<T>(val state: MutableState<T>): Function1<T, Unit> {
    override fun invoke(p1: T) {
        state.value = p1
    }

}

class DoseComponentRemover(val state: MutableState<List<DoseComponent>>): Function1<DoseComponent, Unit> {
    override fun invoke(component: DoseComponent) {
        // List minus removes only the first element equal to component. If no element matches, the
        // list is equal to the old one and nothing is removed.
        state.value = state.value - component
    }
}

class CustomRoaInfoAdder(val state: MutableState<List<CustomRoaInfo>>): Function1<CustomRoaInfo, Unit> {
    override fun invoke(roa: CustomRoaInfo) {
        // add a copy with the id reset to 0
        state.value = state.value + roa.copy(id = 0)
    }
}
