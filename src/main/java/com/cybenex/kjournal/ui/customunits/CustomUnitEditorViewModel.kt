/*
 * Loads one custom unit and its related rows from the journal DAO into read-only state flows, and
 * writes edits back through the same DAO. When an id is given, init fills the unit, its
 * components, the components found by the child-unit query, its route infos and one snapshot of
 * its ingestions. Every write runs in viewModelScope. Component and route edits re-query their
 * list afterwards, while create, update and delete report completion through callbacks instead.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * A null unitId leaves every flow at its empty initial value, so refresh steps guarded by unitId
 * do nothing in that case.
 */
class CustomUnitEditorViewModel(private val dao: JournalDao, val unitId: Int?) : ViewModel() {
    private val _unit = MutableStateFlow<CustomUnit?>(null)
    val unit: StateFlow<CustomUnit?> = _unit.asStateFlow()

    private val _components = MutableStateFlow<List<DoseComponent>>(emptyList())
    val components: StateFlow<List<DoseComponent>> = _components.asStateFlow()

    private val _ingestions = MutableStateFlow<List<Ingestion>>(emptyList())
    val ingestions: StateFlow<List<Ingestion>> = _ingestions.asStateFlow()

    private val _childReferences = MutableStateFlow<List<DoseComponent>>(emptyList())
    val childReferences: StateFlow<List<DoseComponent>> = _childReferences.asStateFlow()

    private val _roaInfos = MutableStateFlow<List<CustomRoaInfo>>(emptyList())
    val roaInfos: StateFlow<List<CustomRoaInfo>> = _roaInfos.asStateFlow()

    init {
        unitId?.let { id ->
            viewModelScope.launch {
                // The loads run one after another in a single coroutine, so an observer can see
                // the unit before its lists arrive.
                _unit.value = dao.getCustomUnit(id)
                _components.value = dao.getDoseComponentsForParentCustomUnit(id)
                _childReferences.value = dao.getDoseComponentsForChildCustomUnit(id)
                _roaInfos.value = dao.getCustomRoaInfosForCustomUnit(id)
                // SELECT * FROM ingestion WHERE customUnitId = ?
                _ingestions.value = dao.getIngestionsForCustomUnit(id).first()
            }
        }
    }

    fun create(draft: CustomUnitDraft, pending: List<DoseComponent>, pendingRoaInfos: List<CustomRoaInfo>, onSaved: () -> Unit) {
        viewModelScope.launch {
            // The unit must be inserted first because the returned row id, narrowed from Long to
            // Int, becomes the parent id of every pending component and route info.
            val id = dao.insertCustomUnit(draft.toEntity(null)).toInt()
            pending.forEach { dao.insertDoseComponent(it.copy(parentCustomUnitId = id)) }
            // Each route info gets id 0 and the new unit's id before insertion.
            pendingRoaInfos.forEach { dao.insertCustomRoaInfo(it.copy(id = 0, customUnitId = id)) }
            // Runs only after every insert has finished, and no flow is refreshed here.
            onSaved()
        }
    }

    fun update(draft: CustomUnitDraft, existing: CustomUnit, onSaved: () -> Unit) {
        viewModelScope.launch {
            // The entity is built from the draft together with the existing row, and _unit keeps
            // its old value.
            dao.updateCustomUnit(draft.toEntity(existing))
            onSaved()
        }
    }

    fun setArchived(unit: CustomUnit, archived: Boolean) {
        // _unit is set inside also, before the DAO update runs, so observers see the new archived
        // state immediately.
        viewModelScope.launch { dao.updateCustomUnit(unit.copy(isArchived = archived).also { _unit.value = it }) }
    }

    /**
     * Dependent rows are removed first: ingestions, then components under this unit, then
     * components returned by the child-unit query, then route infos. The unit itself is deleted
     * last, and onDeleted runs only after all of these.
     */
    fun delete(unit: CustomUnit, onDeleted: () -> Unit) {
        viewModelScope.launch {
            val id = unit.id
            dao.deleteIngestionsForCustomUnit(id)
            dao.getDoseComponentsForParentCustomUnit(id).forEach { dao.deleteDoseComponentEntity(it) }
            dao.getDoseComponentsForChildCustomUnit(id).forEach { child ->
                dao.deleteDoseComponentEntity(child)
            }
            dao.getCustomRoaInfosForCustomUnit(id).forEach { roa ->
                dao.deleteCustomRoaInfo(roa)
            }
            dao.deleteCustomUnit(unit)
            onDeleted()
        }
    }

    /**
     * The unitId parameter shadows the property, so this works even when the view model was built
     * without an id. A blank substance name is stored as null.
     */
    fun addComponent(dose: Double?, substanceName: String, substanceUnit: String, unitId: Int) {
        viewModelScope.launch {
            dao.insertDoseComponent(
                DoseComponent(
                    creationDate = Instant.now(),
                    dose = dose,
                    isEstimate = false,
                    estimatedDoseStandardDeviation = null,
                    note = null,
                    substanceName = substanceName.ifBlank { null },
                    substanceUnit = substanceUnit,
                    childCustomUnitId = null,
                    parentCustomUnitId = unitId,
                )
            )
            _components.value = dao.getDoseComponentsForParentCustomUnit(unitId)
        }
    }

    fun updateComponent(substanceName: String, component: DoseComponent, dose: Double?, substanceUnit: String) {
        viewModelScope.launch {
            dao.updateDoseComponent(
                component.copy(dose = dose, substanceName = substanceName.ifBlank { null }, substanceUnit = substanceUnit)
            )
            // Without a constructor id the change is still saved, but the components flow is not
            // refreshed.
            unitId?.let { id ->
                _components.value = dao.getDoseComponentsForParentCustomUnit(id)
            }
        }
    }

    fun deleteComponent(component: DoseComponent) {
        viewModelScope.launch {
            dao.deleteDoseComponentEntity(component)
            unitId?.let { id ->
                _components.value = dao.getDoseComponentsForParentCustomUnit(id)
            }
        }
    }

    /**
     * Like addComponent, this uses the given unitId rather than the property.
     */
    fun insertRoa(roa: CustomRoaInfo, unitId: Int) {
        viewModelScope.launch {
            dao.insertCustomRoaInfo(roa.copy(id = 0, customUnitId = unitId))
            _roaInfos.value = dao.getCustomRoaInfosForCustomUnit(unitId)
        }
    }

    fun updateRoa(roa: CustomRoaInfo) {
        viewModelScope.launch {
            dao.updateCustomRoaInfo(roa)
            unitId?.let { id ->
                _roaInfos.value = dao.getCustomRoaInfosForCustomUnit(id)
            }
        }
    }
}
