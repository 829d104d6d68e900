/*
 * ViewModel state for adding or editing an ingestion. Journal data from the DAO and settings is
 * exposed as StateFlows that run only while collected and start from empty or default values. A
 * draft from the UI goes through save. On create, save finds or creates an experience for the
 * draft's time, inserts the row and gives the substance a colour companion. On edit, it updates
 * the given row. Start and end times for "add at the same time" pass through settings:
 * rememberIngestionAtSameTime writes them and consumeClonedIngestionTime reads and clears them.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.repository.JournalRepository
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.settings.IngestionTimeInputMode
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.SettingsRepository.Keys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Instant

class AddIngestionViewModel(
    private val journalRepository: JournalRepository,
    private val dao: JournalDao,
    val substanceRepository: SubstanceRepository,
    private val settings: SettingsRepository,
) : ViewModel() {
    /**
     * Pulls the DAO, repositories and settings out of the shared container, so callers only need
     * the container.
     */
    constructor(container: AppContainer) :
        this(container.journalRepository, container.database.journalDao(), container.substanceRepository, container.settings)

    /**
     * Holds at most the 1000 rows the DAO query returns, stays empty until the first emission, and
     * stops the query once nobody collects.
     */
    val recentIngestions: StateFlow<List<Ingestion>> =
        dao.getIngestionFlow(limit = 1000)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                emptyList(),
            )

    /**
     * Reads the custom units once each time collection starts, so units added while it is being
     * collected appear only after collectors leave and come back; maps each unit id to its name.
     */
    val customUnitNames: StateFlow<Map<Int, String>> =
        flow { emit(dao.getCustomUnitsSortedByCreationDate()) }
            .map { list -> list.associate { it.id to it.name } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    val customUnits: StateFlow<List<CustomUnit>> =
        flow { emit(dao.getCustomUnitsSortedByCreationDate()) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Maps substance name to stored colour from a one-time read; with associate, a later duplicate
     * name would overwrite an earlier one.
     */
    val substanceColors: StateFlow<Map<String, AdaptiveColor>> =
        flow { emit(dao.getSubstanceCompanions()) }
            .map { list -> list.associate { it.substanceName to it.color } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    /**
     * Same one-time read as customUnitNames, keyed by unit id to colour.
     */
    val customUnitColors =
        flow { emit(dao.getCustomUnitsSortedByCreationDate()) }
            .map { list -> list.associate { it.id to it.color } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    /** Each named consumer of the recent ingestions, once. */
    val consumerNames: StateFlow<List<String>> =
        recentIngestions
            .map { list -> list.mapNotNull { it.consumerName?.takeIf(String::isNotBlank) }.distinct() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Unlike the one-shot reads above, this follows whatever the DAO flow emits, giving each
     * custom unit id its dose components.
     */
    val customUnitDoseComponents =
        dao.getCustomUnitsWithDoseComponents()
            .map { list -> list.associate { it.customUnit.id to it.doseComponents } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    /**
     * Reports RECENT until the settings flow emits its first value.
     */
    val ingestionTimeInputMode =
        settings.ingestionTimeInputMode.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            IngestionTimeInputMode.RECENT,
        )

    val isLiveNotificationEnabled =
        settings.isLiveNotificationEnabledAfterIngestion.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false,
        )

    /**
     * Stays null until the load started in init finishes, so collectors must handle the null case.
     */
    private val _catalog = MutableStateFlow<SubstanceCatalog?>(null)
    val catalog: StateFlow<SubstanceCatalog?> = _catalog.asStateFlow()

    init {
        viewModelScope.launch {
            _catalog.value = substanceRepository.catalog()
        }
    }

    /**
     * Launches the write and returns at once, so a read right after may still see the old value.
     */
    fun setLiveNotificationEnabled(value: Boolean) {
        viewModelScope.launch {
            settings.edit { it[Keys.IS_LIVE_NOTIFICATION_ENABLED_AFTER_INGESTION] = value }
        }
    }

    /**
     * Stored values are epoch seconds, and zero or negative counts as unset, so a stored 0 gives
     * null. When either value is present, both keys are cleared, which makes the times one-shot: a
     * second call returns (null, null).
     */
    suspend fun consumeClonedIngestionTime(): Pair<Instant?, Instant?> {
        val prefs = settings.preferences.first()
        var clonedStart = prefs[Keys.CLONED_INGESTION_TIME]?.takeIf { it > 0 }?.let { Instant.ofEpochSecond(it) }
        val clonedEnd = prefs[Keys.CLONED_INGESTION_END_TIME]?.takeIf { it > 0 }?.let { Instant.ofEpochSecond(it) }

        // Clear them after reading
        if (clonedStart != null || clonedEnd != null) {
            settings.edit { it.remove(Keys.CLONED_INGESTION_TIME) }
            settings.edit { it.remove(Keys.CLONED_INGESTION_END_TIME) }
        }

        return Pair(clonedStart, clonedEnd)
    }

    /**
     * Returns early for null, blank, or a substance that already has a companion. Otherwise it
     * picks at random among the AdaptiveColor entries no companion uses yet, and once every entry
     * is taken any entry may repeat. For example, if all but two entries are in use, the choice is
     * between those two.
     */
    suspend fun ensureCompanionColour(substanceName: String?) {
        val name = substanceName ?: return
        if (name.isBlank()) return

        if (dao.getSubstanceCompanion(name) != null) return

        val usedColors = dao.getSubstanceCompanions().map { it.color }.toSet()
        val colors = AdaptiveColor.entries.filter { it !in usedColors }
        val pool = if (colors.isEmpty()) AdaptiveColor.entries else colors
        val randomColour = pool.random()

        dao.insertSubstanceCompanion(SubstanceCompanion(name, randomColour))
    }

    /**
     * Saves the start and optional end as epoch seconds for consumeClonedIngestionTime, and also
     * stores the start under the chip source key.
     */
    suspend fun rememberIngestionAtSameTime(
        time: Instant,
        endTime: Instant?,
    ) {
        settings.edit { it[Keys.CLONED_INGESTION_TIME] = time.epochSecond }
        settings.edit {
            if (endTime != null) {
                it[Keys.CLONED_INGESTION_END_TIME] = endTime.epochSecond
            } else {
                // Removing the key when there is no end stops an end time left by an earlier call
                // from being paired with this start.
                it.remove(Keys.CLONED_INGESTION_END_TIME)
            }
        }
        settings.edit { it[Keys.INGESTION_CHIP_SOURCE_TIME] = time.epochSecond }
    }

    suspend fun save(
        draft: IngestionDraft,
        editing: Ingestion?,
    ): Long {
        // Only new drafts get an experience resolved; an edit keeps the row's own experience.
        val d = if (editing != null) draft else withResolvedExperience(draft)
        // Unparseable text such as "abc" becomes null, while "0.5" becomes 0.5. The blank text
        // fields below are stored as null rather than as empty strings.
        val estimatedDoseStandardDeviation = d.estimatedDoseStandardDeviation.toDoubleOrNull()
        val units = d.units.takeIf { it.isNotBlank() }
        val notes = d.notes.takeIf { it.isNotBlank() }
        val consumerName = d.consumerName.takeIf { it.isNotBlank() }
        return if (editing != null) {
            // Edit path: keeps the existing id, creation date and experience.
            dao.updateIngestion(editing.copy(
                substanceName = d.substanceName,
                time = d.time,
                endTime = d.endTime,
                administrationRoute = d.administrationRoute,
                dose = d.doseValue,
                isDoseAnEstimate = d.isEstimate,
                estimatedDoseStandardDeviation = estimatedDoseStandardDeviation,
                units = units,
                notes = notes,
                stomachFullness = d.stomachFullness,
                consumerName = consumerName,
                customUnitId = d.customUnitId,
                isHiddenInTimeline = d.isHiddenInTimeline,
            ))
            // Returns the edited row's id, so both paths hand back a row id.
            editing.id.toLong()
        } else {
            // Create path: resolve the experience for this date, then insert.
            val newIngestion = Ingestion(
                time = d.time,
                endTime = d.endTime,
                creationDate = Instant.now(),
                administrationRoute = d.administrationRoute,
                dose = d.doseValue,
                isDoseAnEstimate = d.isEstimate,
                estimatedDoseStandardDeviation = estimatedDoseStandardDeviation,
                units = units,
                experienceId = d.experienceId,
                substanceName = d.substanceName,
                notes = notes,
                stomachFullness = d.stomachFullness,
                consumerName = consumerName,
                customUnitId = d.customUnitId,
                isHiddenInTimeline = d.isHiddenInTimeline,
            )
            // The insert runs before the colour step, so a failure in that step still leaves the
            // row saved.
            val newId = dao.insertIngestion(newIngestion)
            // Create a colour companion for this substance if it
            // doesn't have one yet.
            ensureCompanionColour(d.substanceName)
            newId
        }
    }

    /** Fills a new draft with the times "add at the same time" stored, once. */
    suspend fun prepareDraft(draft: IngestionDraft) = mutableStateOf(draft).also { finishIngestionTime(this, it) }.value

    suspend fun loadIngestion(id: Int) = dao.getIngestion(id)

    /**
     * Looks the row up by the draft's id and deletes it; does nothing when no such row exists.
     */
    suspend fun deleteDraft(draft: IngestionDraft) {
        dao.getIngestion(draft.id)?.let { dao.deleteIngestion(it) }
    }

    /**
     * Resolves first so that the experience id can be returned. When that id is positive, save's
     * own resolution step leaves it unchanged.
     */
    suspend fun saveResolvingExperience(draft: IngestionDraft): Int {
        val d = withResolvedExperience(draft)
        save(d, null)
        return d.experienceId
    }

    /**
     * An id above zero counts as already chosen. Otherwise the repository supplies an experience
     * for the draft's time, and the draft is copied with that id.
     */
    private suspend fun withResolvedExperience(draft: IngestionDraft): IngestionDraft {
        if (draft.experienceId > 0) return draft
        val experienceId = journalRepository.ensureExperienceForDate(draft.time)
        return draft.copy(experienceId = experienceId)
    }
}
