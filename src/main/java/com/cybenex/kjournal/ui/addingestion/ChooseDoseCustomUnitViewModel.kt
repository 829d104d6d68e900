/*
 * Loads one custom unit and its dose components once at creation, exposes them and a
 * route-specific info entry as state flows, and inserts ingestions that point at that unit. Values
 * are read from the flows when recording, so the unit's label is only filled in once the initial
 * load has finished.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.repository.JournalRepository
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The custom unit id is fixed for the lifetime of the view model, and every query and insert uses
 * it.
 */
class ChooseDoseCustomUnitViewModel(
    private val dao: JournalDao,
    private val journalRepository: JournalRepository,
    private val customUnitId: Int,
) : ViewModel() {

    private val _unit = MutableStateFlow<CustomUnit?>(null)
    val unit: StateFlow<CustomUnit?> = _unit.asStateFlow()

    /**
     * Stays null until loadRoaInfo runs, and remains null when the unit has no entry for the
     * requested route.
     */
    private val _roaInfo = MutableStateFlow<CustomRoaInfo?>(null)
    val roaInfo: StateFlow<CustomRoaInfo?> = _roaInfo.asStateFlow()
    private val _components = MutableStateFlow<List<DoseComponent>>(emptyList())
    val components: StateFlow<List<DoseComponent>> = _components.asStateFlow()
    init {
        // One coroutine loads the unit first, then its components; both flows keep their empty
        // defaults until it completes.
        viewModelScope.launch {
            _unit.value = dao.getCustomUnit(customUnitId)
            _components.value = dao.getDoseComponentsForParentCustomUnit(customUnitId)
        }
    }

    suspend fun loadRoaInfo(route: AdministrationRoute) {
        val customUnitRoaInfoList = dao.getCustomRoaInfosForCustomUnit(customUnitId)
        // find keeps the first entry whose route matches, so duplicate entries for a route are
        // ignored.
        _roaInfo.value = customUnitRoaInfoList.find { it.administrationRoute == route }
    }

    suspend fun record(
        experienceId: Int,
        route: AdministrationRoute,
        dose: Double?,
        isEstimate: Boolean,
        estimatedDoseStandardDeviation: Double?,
    ) {
        // One instant serves as ingestion time, creation date and the date used to pick an
        // experience.
        val time = Instant.now()
        // A non-positive id means no experience was chosen, so one is found or created for today
        val resolvedExperienceId = if (experienceId > 0)
            experienceId
        else
            journalRepository.ensureExperienceForDate(time)

        val ingestion = Ingestion(
            substanceName = null,
            time = time,
            endTime = null,
            creationDate = time,
            administrationRoute = route,
            dose = dose,
            isDoseAnEstimate = isEstimate,
            estimatedDoseStandardDeviation = estimatedDoseStandardDeviation,
            units = _unit.value?.unit,
            experienceId = resolvedExperienceId,
            notes = null,
            stomachFullness = null,
            consumerName = null,
            customUnitId = customUnitId,
        )
        dao.insertIngestion(ingestion)
    }

    /**
     * Always records with no standard deviation, whatever isEstimate is.
     */
    suspend fun save(dose: Double, experienceId: Int, route: AdministrationRoute, isEstimate: Boolean) =
        record(experienceId, route, dose, isEstimate, null)
}
