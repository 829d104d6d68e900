package com.cybenex.kjournal.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.domain.stats.StatsBucketSize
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
    val _catalog = MutableStateFlow<List<SubstanceInfo>?>(null)
    val catalog: StateFlow<List<SubstanceInfo>?> = _catalog.asStateFlow()
    // Keyed by the unit's own id.
    val customUnits = MutableStateFlow<Map<Int, CustomUnit>>(emptyMap())
    // Keyed by the parent custom unit id of each component.
    val doseComponents = MutableStateFlow<Map<Int, List<DoseComponent>>>(emptyMap())

    // Substance companions: name → color.
    val companions = MutableStateFlow<Map<String, String?>>(emptyMap())

    // Filter config
    val statsType = MutableStateFlow(StatsType.EXPERIENCE)
    val preset = MutableStateFlow(StatsRangePreset.DEFAULT)
    val customBucketSize = MutableStateFlow(StatsBucketSize.MONTH)
    val dateRange = MutableStateFlow<Pair<LocalDate, LocalDate>?>(null)
    /**
     * Names listed here are left out of visibleSubstances.
     */
    val deselected = MutableStateFlow<Set<String>>(emptySet())

    // Every ingestion, shared by the substance picker and the empty-state flag.
    private val allIngestions = flow { emit(dao.getIngestionsInRange(0, Long.MAX_VALUE)) }

    /**
     * This stays null until the catalog arrives. Units or components that load later rebuild the
     * resolver.
     */
    private val resolver = combine(_catalog, customUnits, doseComponents) { catalog, units, components ->
        catalog?.let { SubstanceResolver(catalog = it, customUnits = units, doseComponents = components) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * allIngestions is a cold flow, so this collector and allSubstances each run their own query.
     */
    private val hasIngestions = allIngestions
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Until the catalog loads, the resolver is null and every ingested name is listed; afterwards
     * only first-class names remain.
     */
    val allSubstances = combine(allIngestions, resolver) { ingestions, r ->
        ingestions.asSequence()
            .map { it.name }
            .filter { r == null || r.isFirstClass(it) }
            .distinct()
            .sorted()
            .toList()
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Ingestions inside the selected window; a newer range cancels a running load.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ingestions = combine(dateRange, preset) { custom, p -> custom ?: p.range() }
        .mapLatest { (start, end) ->
            val zone = ZoneId.systemDefault()
            // The upper bound is one millisecond before the next local midnight, so the whole end
            // day is included; a one-day range spans 86,399,999 ms on a day without a clock
            // change.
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
    ) { type, p, custom, cb, deselected ->
        DetailConfig(
            type = type, preset = p, customDateRange = custom,
            customBucketSize = cb, deselectedSubstances = deselected
        )
    }

    private data class Base(
        val cfg: DetailConfig,
        val ingestions: List<Ingestion>,
        val resolver: SubstanceResolver?,
        val substances: List<String>
    )

    /**
     * Grouped here so that `state` combines only three flows.
     */
    private val base = combine(config, ingestions, resolver, allSubstances) { cfg, ingestions, resolved, substances ->
        Base(cfg, ingestions, resolved, substances)
    }

    val state: StateFlow<StatsDetailState> = combine(base, hasIngestions, companions) { b, hasData, companionColors ->
        val cfg = b.cfg
        // A custom bucket size applies only with a custom range; presets always use their own
        // bucket.
        val bucketSize = if (cfg.customDateRange != null) cfg.customBucketSize else cfg.preset.bucket
        val (start, end) = cfg.customDateRange ?: cfg.preset.range()
        val visibleSubstances = b.substances.filterNot { it in cfg.deselectedSubstances }
        StatsDetailState(
            cfg.type,
            cfg.preset,
            bucketSize,
            cfg.customDateRange,
            "",
            cfg.deselectedSubstances,
            buildBuckets(start, end, bucketSize),
            b.ingestions,
            visibleSubstances,
            0.0,
            companionColors,
            hasData,
            visibleSubstances.size,
            b.resolver != null
        )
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

    /**
     * These loads run independently and may finish in any order; until each finishes, its flow
     * keeps its empty or null start value.
     */
    init {
        viewModelScope.launch { _catalog.value = substanceRepository.catalog() }
        viewModelScope.launch {
            // If two units share an id, the last one wins.
            customUnits.value = dao.getCustomUnitsSortedByCreationDate().associateBy { it.id }
        }
        viewModelScope.launch {
            val all = dao.getAllDoseComponents()
            // Units without components have no entry here.
            doseComponents.value = all.groupBy { it.parentCustomUnitId }
        }
        viewModelScope.launch {
            val all = dao.getSubstanceCompanions()
            // A repeated substance name keeps the last color.
            companions.value = all.associate { it.substanceName to it.color }
        }
    }

    // Start dates of every bucket from the bucket holding `start` up to `end`.
    private fun buildBuckets(start: LocalDate, end: LocalDate, size: StatsBucketSize): List<LocalDate> {
        // Snaps a date to the first day of the bucket that contains it.
        fun alignBucket(size: StatsBucketSize, date: LocalDate): LocalDate = when (size) {
            StatsBucketSize.DAY -> date
            StatsBucketSize.WEEK ->
                date.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
            StatsBucketSize.MONTH -> date.withDayOfMonth(1)
            StatsBucketSize.YEAR -> date.withDayOfYear(1)
        }

        val buckets = mutableListOf<LocalDate>()
        var current = alignBucket(size, start)
        // The first bucket can start before `start`, e.g. a MONTH range starting on the 15th
        // yields a first bucket on the 1st. The list is empty only when the aligned start falls
        // after `end`.
        while (!current.isAfter(end)) {
            buckets += current
            current = when (size) {
                StatsBucketSize.DAY -> current.plusDays(1)
                StatsBucketSize.WEEK -> current.plusWeeks(1)
                StatsBucketSize.MONTH -> current.plusMonths(1)
                StatsBucketSize.YEAR -> current.plusYears(1)
            }
        }
        return buckets
    }
}
