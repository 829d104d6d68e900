/*
 * Backs a statistics detail screen by turning journal ingestions and user filter choices into one
 * observable StatsDetailState. The init block loads the substance catalog, custom units, dose
 * components and companion colors once into mutable flows. The resolver is rebuilt from those, and
 * the in-range ingestions are reloaded whenever the preset or custom range changes. Both are
 * combined with the filter config and the substance list into a Base, and then into the state.
 * accumulate folds resolved entries into one accumulator per substance name, and alignBucket snaps
 * dates to bucket starts.
 */
package com.cybenex.kjournal.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.domain.stats.StatsAggregation
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.domain.stats.SubstanceResolver
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StatsDetailViewModel(
    val dao: JournalDao,
    val substanceRepository: SubstanceRepository
) : ViewModel() {

    // Cached catalog + units + per-unit components (loaded once).
    val _catalog = MutableStateFlow<SubstanceCatalog?>(null)
    /**
     * Read-only view of _catalog; it stays null until the first catalog load in init finishes.
     */
    val catalog: StateFlow<SubstanceCatalog?> = _catalog.asStateFlow()
    // Keyed by the unit's own id.
    val customUnits = MutableStateFlow<Map<Int, CustomUnit>>(emptyMap())
    // Keyed by the parent custom unit id of each component.
    val doseComponents = MutableStateFlow<Map<Int, List<DoseComponent>>>(emptyMap())

    // Substance companions: name → color.
    val companions = MutableStateFlow<Map<String, AdaptiveColor>>(emptyMap())

    // Filter config
    val statsType = MutableStateFlow(StatsType.EXPERIENCE)
    val preset = MutableStateFlow(StatsRangePreset.DEFAULT)
    val customBucketSize = MutableStateFlow(StatsBucketSize.MONTH)
    /**
     * Null while no custom range is set; enableCustomRange fills it from the current preset.
     */
    val dateRange = MutableStateFlow<StatsDateRange?>(null)
    /**
     * Names the user has excluded; an empty set means every substance is included.
     */
    val deselected = MutableStateFlow<Set<String>>(emptySet())

    // Every ingestion, shared by the substance picker and the empty-state flag.
    private val allIngestions = flow { collectAllIngestions(dao, this) }

    /**
     * Stays null until the catalog arrives. Units and components may still be empty at first, so
     * the resolver can be rebuilt once they load.
     */
    private val resolver = combine(_catalog, customUnits, doseComponents) { catalog, units, components ->
        catalog?.let { SubstanceResolver(catalog = it, customUnits = units, doseComponents = components) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Reports false until the ingestion load emits, so the screen does not claim data before it
     * has any.
     */
    private val hasIngestions = allIngestions
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Until the catalog loads, the resolver is null and the list is empty; afterwards it holds the
     * display names of every resolved entry.
     */
    val allSubstances = combine(allIngestions, resolver) { ingestions, r -> substanceNamesOf(ingestions, r) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Ingestions inside the selected window; a newer range cancels a running load.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ingestions = combine(dateRange, preset) { custom, p -> rangeOrDefault(custom, p) }
        .mapLatest { (start, end) ->
            val zone = ZoneId.systemDefault()
            // The end bound is the last millisecond of the end day. For an end on the 10th, the
            // 11th at midnight minus 1 ms gives 23:59:59.999 on the 10th, so the whole day is
            // included.
            dao.getIngestionsInRange(
                start.atStartOfDay(zone).toInstant().toEpochMilli(),
                end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
            )
        }

    private val config = combine(
        statsType,
        preset,
        dateRange,
        customBucketSize,
        deselected
    ) { type, p, custom, cb, deselected -> detailConfigOf(type, p, custom, cb, deselected) }

    /**
     * One snapshot of everything except the empty-state flag and companion colors, so the state
     * step gets a single consistent set of inputs.
     */
    internal data class Base(
        val cfg: DetailConfig,
        val ingestions: List<Ingestion>,
        val resolver: SubstanceResolver?,
        val substances: List<String>
    )

    /**
     * combine waits until each source has emitted once; ingestions only emit after the first range
     * query returns.
     */
    private val base = combine(config, ingestions, resolver, allSubstances) { cfg, ingestions, resolved, substances ->
        baseOf(cfg, ingestions, resolved, substances)
    }

    /**
     * WhileSubscribed(5000) keeps the pipeline running for five seconds after the last collector
     * leaves. The initial value covers the time before the first combined emission, with defaults
     * that match the flows' starting values.
     */
    val state: StateFlow<StatsDetailState> = combine(base, hasIngestions, companions) { b, hasData, companionColors ->
        StatsDetailStateLambda(this@StatsDetailViewModel)(b, hasData, companionColors)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = StatsDetailState(
                StatsType.EXPERIENCE,
                StatsRangePreset.DEFAULT,
                StatsRangePreset.DEFAULT.bucket,
                null,
                "",
                emptySet(),
                emptyList(),
                emptyList(),
                emptyList(),
                0.0,
                emptyMap(),
                false,
                0,
                false
            )
        )

    init {
        // Each launch fills one source independently, so the flows may receive their values in any
        // order.
        viewModelScope.launch { _catalog.value = substanceRepository.catalog() }
        viewModelScope.launch {
            customUnits.value = dao.getCustomUnitsSortedByCreationDate().associateBy { it.id }
        }
        viewModelScope.launch {
            val all = dao.getAllDoseComponents()
            // Groups the components by parent unit id, which gives the lookup the resolver
            // expects.
            doseComponents.value = all.groupBy { it.parentCustomUnitId }
        }
        viewModelScope.launch {
            val all = dao.getSubstanceCompanions()
            // Only the companion colors are kept from the lookup result; it is given the catalog,
            // the stored companions and an empty set.
            companions.value = lookupEnvironment(substanceRepository.catalog(), all, emptySet()).companions
        }
    }

    fun setStatsType(type: StatsType) {
        statsType.value = type
    }

    fun setPreset(p: StatsRangePreset) {
        preset.value = p
    }

    fun setBucketSize(size: StatsBucketSize) {
        customBucketSize.value = size
    }

    /** Turns the custom range on, starting from the range of the current preset. */
    fun enableCustomRange() {
        // Setting a non-null range moves the range source from the preset to dateRange.
        dateRange.value = rangeOrDefault(null, preset.value)
    }

    fun selectAll() {
        deselected.value = emptySet()
    }

    fun deselectAll() {
        // Copies the names as they are now; if the list has not loaded yet, this leaves nothing
        // deselected.
        deselected.value = allSubstances.value.toSet()
    }

    fun toggleSubstance(name: String) {
        // Adds the name if it is absent and removes it if present, so two calls restore the
        // original selection.
        deselected.value = if (name in deselected.value) deselected.value - name else deselected.value + name
    }

    /**
     * One accumulator per resolved entry name, in first-seen order: ingestions per route, the
     * experiences, and per route and unit the summed doses and doses in common doses (a dose
     * divided by the midpoint of the common and strong minimum, as in the trend chart).
     */
    internal fun accumulate(resolver: SubstanceResolver, ingestions: List<Ingestion>): List<StatsAggregation.Accumulator> {
        // A LinkedHashMap keeps the first-seen order of names, and the returned list follows it.
        val byName = linkedMapOf<String, StatsAggregation.Accumulator>()
        for (ingestion in ingestions) for (e in resolver.entriesOf(ingestion)) {
            val acc = byName.getOrPut(e.name) { StatsAggregation.Accumulator(e.name) }
            // Once any entry for the name is a custom unit, the flag stays true.
            acc.isCustomUnit = acc.isCustomUnit || e.isCustomUnit
            acc.routeCounts.merge(e.administrationRoute, 1, Int::plus)
            acc.experiences += ingestion.experienceId.toLong()
            // Doses are only summed within the same route and unit, so amounts in different units
            // never mix.
            val dose = acc.dosage.getOrPut(StatsAggregation.RouteUnitKey(e.administrationRoute, e.unit)) { StatsAggregation.DoseAcc() }
            dose.isEstimate = dose.isEstimate || e.isEstimate
            // Keeps the first non-null dose range seen for this route and unit.
            dose.roaDose = dose.roaDose ?: e.roaDose
            // Entries without a dose still count toward routes and experiences but add nothing to
            // the sums.
            val amount = e.dose ?: continue
            dose.doseSum += amount
            // A missing standard deviation adds 0.0.
            dose.standardDeviationSum += e.estimatedStandardDeviation ?: 0.0
            dose.hasDose = true
            val roa = e.roaDose ?: continue
            val commonMin = roa.commonMin ?: continue
            val strongMin = roa.strongMin ?: continue
            // For example, commonMin 10 and strongMin 30 give a common dose of 20, so a dose of 40
            // adds 2.0.
            val common = (commonMin + strongMin) / 2.0
            // Skips a zero or negative midpoint so the division cannot blow up or flip sign.
            if (common <= 0.0) continue
            dose.commonDoseSum += amount / common
            dose.hasCommonDose = true
        }
        return byName.values.toList()
    }

    companion object {
        // Snaps a date to the first day of the bucket that contains it.
        fun alignBucket(size: StatsBucketSize, date: LocalDate): LocalDate = when (size) {
            StatsBucketSize.DAY -> date
            StatsBucketSize.WEEK ->
                date.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
            // For example, the 17th of a month maps to the 1st.
            StatsBucketSize.MONTH -> date.withDayOfMonth(1)
            StatsBucketSize.YEAR -> date.withDayOfYear(1)
        }
    }
}
