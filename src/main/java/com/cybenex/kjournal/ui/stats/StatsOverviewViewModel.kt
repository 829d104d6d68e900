/*
 * Builds the two Stats overview charts from journal ingestions: a weekly stacked count of distinct
 * experiences per substance over the last six months, and per-substance tolerance lanes over a
 * range kept in settings. The init block loads the catalog, custom units, dose components and
 * companion colors into state flows. Chart flows combine those with ingestion queries and rebuild
 * on Dispatchers.Default. Until the catalog and units load, the most-used chart stays empty and
 * toleranceState stays null. Both charts only read the loaded maps and never write them back.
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
import com.cybenex.kjournal.domain.stats.SubstanceEntry
import com.cybenex.kjournal.domain.stats.SubstanceResolver
import com.cybenex.kjournal.domain.tolerance.ChartToleranceInfo
import com.cybenex.kjournal.domain.tolerance.ToleranceType
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Stats 概览页的 ViewModel:最常用物品图表与耐受度图表。 */
@OptIn(ExperimentalCoroutinesApi::class)
class StatsOverviewViewModel(
    private val dao: JournalDao,
    private val substanceRepository: SubstanceRepository,
    private val settings: SettingsRepository,
) : ViewModel() {

    // ---- 基础数据:目录、自定义单位、剂量成分、伴随色 ----

    private val _catalog = MutableStateFlow<SubstanceCatalog?>(null)
    /**
     * Stays null until the init block finishes loading the catalog from the repository.
     */
    val catalog: StateFlow<SubstanceCatalog?> = _catalog.asStateFlow()

    /**
     * Custom units keyed by their id, used to recognise ingestions that carry a customUnitId.
     */
    private val customUnits = MutableStateFlow<Map<Int, CustomUnit>>(emptyMap())
    /**
     * Dose components grouped by parentCustomUnitId, so a custom unit's id finds its parts.
     */
    private val doseComponents = MutableStateFlow<Map<Int, List<DoseComponent>>>(emptyMap())

    // resolver:把任意 ingestion 的组成成分展开为 SubstanceEntry。供 mostUsedChart 用。
    private val resolver: StateFlow<SubstanceResolver?> = combine(
        _catalog, customUnits, doseComponents,
    ) { cat, units, components ->
        cat?.let { SubstanceResolver(it, units, components) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), null)

    // companions:物质名 -> 颜色。
    private val companions = MutableStateFlow<Map<String, AdaptiveColor>>(emptyMap())

    // ---- 近 6 个月最常用物品 ----

    private val mostUsedIngestions: Flow<List<Ingestion>> = flow {
        // The time is read once per collection, so the six-month window is fixed until the flow
        // restarts after its two-second subscriber timeout.
        val now = Instant.now().atZone(ZoneId.systemDefault())
        val recentMonths = 6L
        val persistentRange = now.minusMonths(recentMonths).toInstant()..now.toInstant()
        emitAll(dao.getIngestionsBetween(persistentRange.start, persistentRange.endInclusive))
    }

    /**
     * Shared so the DAO query runs once while mostUsedChart is observed.
     */
    private val mostUsedIngestionsState: StateFlow<List<Ingestion>> =
        mostUsedIngestions.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), emptyList())

    /**
     * Turns ingestions into weekly buckets whose segment counts are distinct experience ids per
     * label, plus a legend of the three labels seen in the most experiences.
     */
    private fun buildMostUsedChart(
        ingestions: List<Ingestion>,
        r: SubstanceResolver?,
        comp: Map<String, AdaptiveColor>,
    ): MostUsedChartState {
        // Without a resolver there is no way to expand ingestions into entries, so an empty chart
        // is returned.
        if (r == null || ingestions.isEmpty()) return MostUsedChartState("", emptyList(), 0)

        val zone = ZoneId.systemDefault()
        // ISO weeks start on Monday, so a Wednesday maps back to the Monday before it and a Monday
        // maps to itself.
        val weekStart = WeekFields.ISO.firstDayOfWeek

        // 按周累积每个物品出现过的 experience id。
        val weekKeys = mutableMapOf<LocalDate, MutableMap<String, MutableSet<Int>>>()
        // Counts distinct experiences per label across all weeks; only the legend ranking uses it.
        val perSubstanceIds: MutableMap<String, MutableSet<Int>> = mutableMapOf()
        val customUnitNames = mutableMapOf<String, String>() // 成分名 -> 摄入记录的物品名

        for (ingestion in ingestions) {
            val instant = ingestion.time
            val date = instant.atZone(zone).toLocalDate()
            val weekStartDate = date.with(TemporalAdjusters.previousOrSame(weekStart))

            // 把 这一条 ingestion 的每个组成成分归属进对应周的 bucket。
            for (entry: SubstanceEntry in r.entriesOf(ingestion)) {
                // Menhera 成分用其显示名。
                val menheraDisplayName = MenheraSource.displayName(entry.name)
                val labelKey = menheraDisplayName ?: entry.name
                // Blank labels are skipped, so they reach neither a week bucket nor the legend.
                if (labelKey.isBlank()) continue // 全空白名 直接丢
                if (!entry.isCustomUnit) {
                    val itemName = ingestion.substanceName?.takeIf { it.isNotBlank() }
                    if (itemName != null && itemName != labelKey) {
                        // putIfAbsent keeps the first item name seen for a label, giving
                        // companionColor a second name to try.
                        customUnitNames.putIfAbsent(labelKey, itemName)
                    }
                }
                // 记录该物品在这一周出现过的体验。
                val weekMap = weekKeys.getOrPut(weekStartDate) { mutableMapOf() }
                // Sets hold experience ids, so several ingestions from one experience in the same
                // week count once.
                weekMap.getOrPut(labelKey) { mutableSetOf() }.add(ingestion.experienceId)
                perSubstanceIds.getOrPut(labelKey) { mutableSetOf() }.add(ingestion.experienceId)
            }
        }

        // Reached when every entry had a blank label.
        if (perSubstanceIds.isEmpty()) return MostUsedChartState("", emptyList(), 0)

        // 按 weekKeys 从最早到最新 排相对周数 offset。
        val orderedWeeks = weekKeys.keys.sorted()
        // Offsets are measured from the earliest week, so the first bucket sits at 0.
        val firstWeek = orderedWeeks.first()

        val buckets = orderedWeeks.map { weekDate ->
            val relativeWeeks = ChronoUnit.WEEKS.between(firstWeek, weekDate).toInt()
            val weekMap = weekKeys.getValue(weekDate)
            val segments = weekMap.map { (name, ids) ->
                MostUsedSegment(
                    name = name,
                    count = ids.size,
                    color = companionColor(comp, name, customUnitNames[name]),
                )
            }
            MostUsedBucket(relativeWeeks, ArrayList(segments))
        }

        // y 轴满刻度 = 单周堆叠的最大值,至少为 1。
        val maxValue = buckets.maxOfOrNull { bucket ->
            bucket.segments.sumOf { it.count }
        }?.takeIf { it >= 1 } ?: 1

        // 图例:按出现过的体验数从多到少取前 3 名。
        val withoutTop = perSubstanceIds.entries.sortedByDescending { it.value.size }.take(3)
        val derivedComponents = withoutTop.map { it.key }

        return MostUsedChartState(
            names = derivedComponents.joinNames(),
            buckets = buckets,
            maxTotal = maxValue,
        )
    }

    val mostUsedChart: StateFlow<MostUsedChartState> = combine(
        mostUsedIngestionsState, resolver, companions,
    ) { ingestions, r, comp ->
        buildMostUsedChart(ingestions, r, comp)
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), MostUsedChartState("", emptyList(), 0))

    /**
     * Mirrors the legend text of mostUsedChart for callers that need only the label.
     */
    val mostUsedSubstancesLabel: StateFlow<String> =
        mostUsedChart.map { it.names }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), "")

    // ---- 耐受度图表 ----
    // 范围保存在设置中,由 setToleranceRange 修改。

    /** 容差 展示 范围(日 option)— 由 settings 持有。 */
    val toleranceRange: StateFlow<ToleranceChartRangeOption> =
        settings.toleranceChartRangeOption.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2_000),
            ToleranceChartRangeOption.DEFAULT_OVERALL,
        )

    /** 当前范围内的摄入记录。 */
    private val toleranceIngestions: StateFlow<List<Ingestion>> = toleranceRange.mapLatest { option ->
        val now = Instant.now()
        // first() takes a single snapshot of the query, and mapLatest cancels a pending query when
        // the range option changes.
        dao.getIngestionsBetween(now.minus(option.days.toLong(), ChronoUnit.DAYS), now).first()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), emptyList())

    /**
     * Groups ingestions into tolerance rows, turns each row's ingestion days into merged windows,
     * and reports which lanes cover the current moment.
     */
    private fun buildToleranceState(
        cat: SubstanceCatalog,
        comp: Map<String, AdaptiveColor>,
        option: ToleranceChartRangeOption,
        ingestions: List<Ingestion>,
        units: Map<Int, CustomUnit>,
    ): ToleranceCardState {
        val now = Instant.now()
        val displayStart = now.minus(option.days.toLong(), ChronoUnit.DAYS)
        val zone = ZoneId.systemDefault()

        // Starts at now and only moves later, so the chart never ends before the present.
        var effectiveEnd = now

        // 按物品聚合摄入记录;自定义单位优先用自身的耐受度数据,否则按其剂量成分拆开。
        data class ChartRow(
            val keyName: String,
            val displayName: String,
            val info: ChartToleranceInfo?,
            val rows: List<Ingestion>,
        )
        // Insertion order is kept, so hidden names come out in the order their rows were first
        // registered.
        val byKey = linkedMapOf<String, ChartRow>()

        fun register(key: String, display: String, info: ChartToleranceInfo?, ingestion: Ingestion) {
            /**
             * The first registration of a key fixes its display name and tolerance info; later
             * ingestions only append rows.
             */
            byKey[key] = byKey[key]?.let { existing -> existing.copy(rows = existing.rows + ingestion) }
                ?: ChartRow(key, display, info, listOf(ingestion))
        }

        for (ingestion in ingestions) {
            val unitId = ingestion.customUnitId
            val unit = unitId?.let { units[it] }
            if (unit != null) {
                // 自定义单位自带耐受度时直接使用(天 -> 小时)。
                val halfDays = unit.halfToleranceInDays
                val zeroDays = unit.zeroToleranceInDays
                val directInfo = if (halfDays == null && zeroDays == null) {
                    null
                } else {
                    // Days become hours: a unit with 2 half days and no zero value gives half 48.0
                    // and zero 0.0.
                    ChartToleranceInfo((halfDays ?: 0.0) * 24.0, (zeroDays ?: 0.0) * 24.0)
                }
                if (directInfo != null) {
                    // The trailing * marks a row whose tolerance comes from the custom unit
                    // itself.
                    register(unit.name, "${unit.name}*", directInfo, ingestion)
                    continue
                }
                // 否则按剂量成分逐个登记。
                val unitComponents = doseComponents.value[unit.id].orEmpty()
                for (component in unitComponents) {
                    val substanceName = component.substanceName?.takeIf { it.isNotBlank() } ?: continue
                    // When the catalog has no tolerance for the name, info is null and the row is
                    // later hidden.
                    val info = cat.find(substanceName)?.tolerance?.let { tolerance -> ChartToleranceInfo(tolerance.halfToleranceInHours ?: 0.0, tolerance.zeroToleranceInHours) }
                    register(substanceName, substanceName, info, ingestion)
                }
            } else {
                // 普通物品;Menhera 物质的显示名加 * 后缀。
                val substanceName = ingestion.substanceName?.takeIf { it.isNotBlank() } ?: continue
                val displayName = if (MenheraSource.isMenhera(substanceName)) {
                    "${MenheraSource.displayName(substanceName) ?: substanceName}*"
                } else {
                    substanceName
                }
                val info = cat.find(substanceName)?.tolerance?.let { tolerance -> ChartToleranceInfo(tolerance.halfToleranceInHours ?: 0.0, tolerance.zeroToleranceInHours) }
                register(substanceName, displayName, info, ingestion)
            }
        }

        val builtRows = mutableListOf<ToleranceLane>()
        val hiddenNames = mutableListOf<String>()

        for (row in byKey.values) {
            val (keyName, displayName, info, itemIngestions) = row
            // Rows with no usable tolerance figures are listed by display name and get no lane.
            if (info == null || (info.half == null && info.zero == null)) {
                hiddenNames.add(displayName)
                continue
            }
            val halfRange = info.half
            val zeroRange = info.zero

            // 每个摄入日一个窗口,从当天零点起算。
            val dates = itemIngestions.map { ingestion -> ingestion.time.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant() }.toSet().sorted()

            val fullSpans = dates.map { start ->
                if (halfRange != null) {
                    // With half set to 24 and zero to 72, an ingestion day gets a FULL window from
                    // midnight to 24 hours later.
                    ToleranceWindowSpan(start, start, start.plusSeconds((halfRange * 3600).toLong()), ToleranceType.FULL)
                } else {
                    // Reached only when half is null and zero is set, given the check above.
                    ToleranceWindowSpan(start, start, start.plusSeconds((zeroRange!! * 3600).toLong()), ToleranceType.ZERO)
                }
            }
            // 零量时长大于半量时,再加一段从半量点到零量点的 HALF 窗口。
            val halfSpans = if (halfRange != null && zeroRange != null && zeroRange > halfRange) {
                // Fractional seconds are dropped by toLong.
                val halfSecs = (halfRange * 3600).toLong()
                val zeroSecs = (zeroRange * 3600).toLong()
                mergeSpans(
                    dates.map { start ->
                        ToleranceWindowSpan(start, start.plusSeconds(halfSecs), start.plusSeconds(zeroSecs), ToleranceType.HALF)
                    },
                )
            } else {
                emptyList()
            }

            // FULL and HALF spans are merged separately, so the two kinds can overlap each other
            // in one lane.
            val spans = mergeSpans(fullSpans) + halfSpans

            // 图表终点延伸到最晚的窗口结束时间。
            for (span in spans) {
                if (effectiveEnd.isBefore(span.end)) effectiveEnd = span.end
            }

            // 颜色按 Menhera 显示名和原始名查找。
            val baseName = MenheraSource.displayName(keyName) ?: keyName
            // The Menhera display name is tried first, then the raw key name.
            val color = companionColor(comp, baseName, keyName)
            builtRows.add(ToleranceLane(name = displayName, color = color, windows = spans))
        }

        // 收集当前时刻落在窗口内的物品名。
        val currentFullOrHalf = mutableSetOf<String>()
        val currentZero = mutableSetOf<String>()
        for (ln: ToleranceLane in builtRows) for (span in ln.windows) {
            when (span.type) {
                // Both bounds are inclusive, so a window ending exactly now still counts as
                // current.
                ToleranceType.FULL, ToleranceType.HALF -> if (!now.isBefore(span.start) && !now.isAfter(span.end)) currentFullOrHalf.add(ln.name)
                ToleranceType.ZERO -> if (!now.isBefore(span.start) && !now.isAfter(span.end)) currentZero.add(ln.name)
            }
        }

        // The end passed on is the later of effectiveEnd and now.
        return ToleranceCardState(
            option.label,
            displayStart,
            if (effectiveEnd.isAfter(now)) effectiveEnd else now,
            now,
            builtRows.sortedBy { it.name },
            hiddenNames.toSet().toList(),
            ArrayList(currentFullOrHalf.toList() + currentZero.toList()),
        )
    }

    val toleranceState: StateFlow<ToleranceCardState?> = combine(
        catalog, companions, toleranceRange, toleranceIngestions, customUnits.combine(doseComponents) { units, _ -> units },
    ) { cat, comp, option, ingestions, units ->
        if (cat == null) return@combine null
        buildToleranceState(cat, comp, option, ingestions, units)
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), null)

    /**
     * Each load runs in its own coroutine, so the four maps can fill in any order, and each
     * arrival triggers a rebuild.
     */
    init {
        // Catalog
        viewModelScope.launch {
            _catalog.value = substanceRepository.catalog()
        }
        // 加载自定义单位
        viewModelScope.launch {
            customUnits.value = dao.getCustomUnitsSortedByCreationDate().associateBy { it.id }
        }
        // DoseComponents 按 custom unit grouping
        viewModelScope.launch {
            doseComponents.value = dao.getAllDoseComponents().groupBy { it.parentCustomUnitId }
        }
        // 加载 substance companions
        viewModelScope.launch {
            companions.value = dao.getSubstanceCompanions().associate { it.substanceName to it.color }
        }
    }

    /** Persist the tolerance-chart range the user picked on the Stats screen. */
    fun setToleranceRange(option: ToleranceChartRangeOption) {
        // Only settings is written; toleranceRange picks up the new option from its flow and the
        // ingestion query reruns.
        viewModelScope.launch {
            settings.setToleranceChartRangeOption(option)
        }
    }

    companion object {
        /** 按开始时间排序,合并重叠或相接的窗口;合并结果沿用前一个窗口的类型。 */
        fun mergeSpans(spans: List<ToleranceWindowSpan>): List<ToleranceWindowSpan> {
            // Empty and single-span lists are returned unchanged, without sorting.
            if (spans.size < 2) return spans
            val sorted = spans.sortedBy { it.start }
            val merged = mutableListOf<ToleranceWindowSpan>()
            for (span in sorted) {
                val last = merged.lastOrNull()
                if (last == null) {
                    merged.add(span); continue
                }
                // 与上一个窗口不相交时另起一段,否则延长上一个窗口。
                if (span.start.isAfter(last.end)) {
                    merged.add(span)
                } else if (span.end.isAfter(last.end)) {
                    // The merged span keeps the earlier span's ingestion time and type.
                    merged[merged.lastIndex] =
                        ToleranceWindowSpan(last.ingestionTime, last.start, span.end, last.type)
                }
            }
            return merged
        }
    }
}
