/*
 * Builds the screen state for a single experience. Journal queries, settings, the substance
 * catalog and companion colours are merged into one ExperienceUiState through buildState, and into
 * a separate tolerance chart state through buildToleranceState. Each public state is shared with
 * WhileSubscribed(2_000), so upstream work stops two seconds after the last collector leaves and
 * restarts on the next one. The catalog, companions and custom RoA infos are read once per
 * collection through flow { emit(...) }, while the DAO query flows and settings flows keep
 * re-emitting. Writes each launch in viewModelScope, and their effects reach the UI by way of
 * those re-emitting flows.
 */
package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.alias.ExperienceWithIngestionsTimedNotesAndRatings
import com.cybenex.kjournal.data.room.alias.IngestionWithCompanionAndCustomUnit
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.InteractionChecker
import com.cybenex.kjournal.data.substances.InteractionLevel
import com.cybenex.kjournal.data.substances.InteractionWarning
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.data.substances.substanceRoa
import com.cybenex.kjournal.domain.tolerance.ChartToleranceInfo
import com.cybenex.kjournal.feature.menhera.MenheraIngredientLine
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import com.cybenex.kjournal.ui.journal.JournalTimeline
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor

import java.time.Instant
import java.time.ZoneId
import java.util.Locale

import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Scoped to experienceId: per-experience queries and writes use it, and the all-experiences query
 * is narrowed to it in buildState.
 */
class ExperienceViewModel(
    val dao: JournalDao,
    substanceRepository: SubstanceRepository,
    val settings: SettingsRepository,
    val experienceId: Int,
) : ViewModel() {
    /**
     * The two-second grace keeps the setting's upstream alive across a short gap in collectors,
     * and AUTO shows until the stored value arrives.
     */
    val timeDisplayOption: StateFlow<SavedTimeDisplayOption> = settings.timeDisplayOption.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = SavedTimeDisplayOption.AUTO,
    )

    val hideTimelineQuantityInfo: StateFlow<Boolean> = settings.hideTimelineQuantityInfo.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = false,
    )

    /**
     * Each of these three flows emits a single snapshot per collection, so later changes are seen
     * only after upstream restarts, for example once WhileSubscribed has timed out and a new
     * collector arrives.
     */
    private val catalogFlow = flow { emit(substanceRepository.catalog()) }
    private val companionsFlow = flow { emit(dao.getSubstanceCompanions()) }
    private val customRoaFlow = flow { emit(dao.getCustomRoaInfos()) }

    val isLiveNotificationEnabled: StateFlow<Boolean> = settings.isLiveNotificationEnabledAfterIngestion.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = false,
    )

    /**
     * combine emits only after all three sources have emitted once. The companion list becomes an
     * insertion-ordered name-to-colour map, and if a name appears twice the later colour
     * overwrites the earlier one.
     */
    private val environmentFlow = combine(
        catalogFlow,
        companionsFlow,
        settings.substanceInteractions,
    ) { catalog, companions, enabledInteractions ->
        ExperienceEnvironment(catalog, companions.associateTo(LinkedHashMap()) { it.substanceName to it.color }, enabledInteractions)
    }

    /**
     * customRoaFlow emits once, so after the first pair every new emission here comes from changes
     * to the custom units query.
     */
    private val unitDataFlow = combine(dao.getCustomUnitsWithDoseComponents(), customRoaFlow) { units, customRoaInfos ->
        units to customRoaInfos
    }

    /**
     * Stays null until all five sources have emitted, and becomes null again whenever buildState
     * cannot find experienceId among the journals, for example after deletion. Any change in any
     * source rebuilds the whole state.
     */
    val state: StateFlow<ExperienceUiState?> = combine(
        dao.getExperiencesWithIngestionsTimedNotesAndRatings(),
        dao.getIngestionsWithCompanionAndCustomUnit(experienceId),
        unitDataFlow,
        settings.areSubstanceHeightsIndependent,
        environmentFlow,
    ) { journals, ingestionRows, unitData, independentHeights, environment ->
        buildState(
            journals = journals,
            ingestions = ingestionRows,
            units = unitData.first,
            customRoaInfos = unitData.second,
            independentHeights = independentHeights,
            environment = environment,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = null,
    )

    /**
     * Collected separately by toleranceChartFlow, toleranceRange and toleranceState, so each reads
     * the setting on its own.
     */
    private val experienceToleranceChartRangeOption = settings.experienceToleranceChartRangeOption

    /**
     * On every range change, mapLatest cancels a pending query and takes a single first() snapshot
     * of ingestions in [now minus option.days, now]. Ingestions added later appear only after the
     * option changes again or upstream restarts. With 30 days, the window opens 30 days before the
     * moment of evaluation.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val toleranceChartFlow: StateFlow<List<Ingestion>> =
        experienceToleranceChartRangeOption.mapLatest { option ->
            val now = Instant.now()
            dao.getIngestionsBetween(now.minus(option.days.toLong(), ChronoUnit.DAYS), now).first()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000),
            initialValue = emptyList(),
        )

    val toleranceChartHidden: StateFlow<Boolean> = settings.isExperienceToleranceChartHidden.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = false,
    )

    val toleranceRange: StateFlow<ToleranceChartRangeOption> =
        experienceToleranceChartRangeOption.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000),
            initialValue = ToleranceChartRangeOption.DEFAULT_EXPERIENCE,
        )

    /**
     * Rows are reduced to bare Ingestion entities, and Instant.now() is read on each
     * recomputation, so the chart's "now" moves only when an input emits. This collects its own
     * copy of the per-experience ingestion query, separate from the one in state.
     */
    internal val toleranceState: StateFlow<ExperienceToleranceState?> = combine(
        environmentFlow,
        experienceToleranceChartRangeOption,
        toleranceChartFlow,
        unitDataFlow,
        dao.getIngestionsWithCompanionAndCustomUnit(experienceId),
    ) { environment, option, rangeIngestions, unitData, rows ->
        buildToleranceState(environment, option, rangeIngestions, unitData.first, rows.map { it.ingestion }, Instant.now())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = null,
    )

    /**
     * Runs in this order: find the experience, build one row per ingestion, group rows into
     * cumulative doses, build the timeline, collect interaction warnings and their explanations,
     * then flag missing duration data. The catalog may be null, and every catalog lookup below
     * degrades to null or empty in that case.
     */
    private fun buildState(
        journals: List<ExperienceWithIngestionsTimedNotesAndRatings>,
        ingestions: List<IngestionWithCompanionAndCustomUnit>,
        units: List<CustomUnitWithDoseComponents>,
        customRoaInfos: List<CustomRoaInfo>,
        independentHeights: Boolean,
        environment: ExperienceEnvironment,
    ): ExperienceUiState? {
        val catalog = environment.catalog
        val companions = environment.companions

        val journal = journals.firstOrNull { it.experience.id == experienceId } ?: return null
        // unitMap names child custom units inside dose components. customRoaMap is keyed by
        // (custom unit id, route), and for duplicate keys the last entry wins.
        val unitMap = units.associateBy({ it.customUnit.id }, { it.customUnit.name })
        val customRoaMap = customRoaInfos.associateBy { it.customUnitId to it.administrationRoute }

        val rows = ingestions.map { row ->
            val isPlacebo = MenheraSource.isMenhera(row.ingestion.substanceName)
            val ingestion = row.ingestion
            // Prefers the catalog's non-blank dose unit for this route and otherwise uses the unit
            // stored on the ingestion. It is null only when both are missing.
            val rawUnits = catalog?.find(ingestion.substanceName)
                .substanceRoa(ingestion.administrationRoute)
                ?.dose
                ?.units
                ?.takeIf { it.isNotBlank() }
                ?: ingestion.units
            val customUnit = row.customUnit
            // For rows where isPlacebo holds, the display unit comes from the active ingredients.
            // For other rows it is the ingestion's unit, else the custom unit's unit.
            val msUnit = if (isPlacebo) {
                val placeboUnits = if (rawUnits == null) null else {
                    // Strength of the first active ingredient, e.g. "50mg"
                    val doseQuantity = MenheraSource.activeIngredients(ingestion.substanceName).firstOrNull()
                        ?.let { ingredient ->
                            ingredient.value?.let { value ->
                                val unitPart = MenheraSource.unitPart(ingredient.unit)
                                // Whole values drop the trailing ".0": if unitPart returns "mg",
                                // value 50.0 gives "50mg" and 2.5 gives "2.5mg". An empty unit
                                // part yields no strength.
                                if (unitPart.isNotEmpty()) {
                                    (if (value == Math.rint(value)) value.toLong().toString() else value.toString()) + unitPart
                                } else null
                            }
                        }
                    // Without a strength, fall back to the first mass or volume unit among the ingredients
                    val ingredientUnit = if (doseQuantity == null && !MenheraSource.isMassOrVolumeUnit(rawUnits)) {
                        MenheraSource.activeIngredients(ingestion.substanceName).firstNotNullOfOrNull { ingredient ->
                            MenheraSource.unitPart(ingredient.unit)
                                .takeIf { it.isNotEmpty() && MenheraSource.isMassOrVolumeUnit(it) }
                        }
                    } else null
                    // Priority order: a mass or volume ingredient unit (looked for only when no
                    // strength was found), then rawUnits with the strength in parentheses, e.g.
                    // "tablet" and "50mg" give "tablet(50mg)", or "tablet()" when the ingestion
                    // has no dose, then rawUnits unchanged.
                    when {
                        !ingredientUnit.isNullOrEmpty() -> ingredientUnit
                        doseQuantity != null && !MenheraSource.isMassOrVolumeUnit(rawUnits) ->
                            if (ingestion.dose == null) "$rawUnits()" else "$rawUnits($doseQuantity)"
                        else -> rawUnits
                    }
                }
                placeboUnits ?: ingestion.units
            } else ingestion.units ?: customUnit?.unit
            // Rows where isPlacebo holds get one component per active ingredient, with amount =
            // factor × dose and dose defaulting to 1.0. For example, factor 50 with dose 2 gives
            // 100. A null factor leaves the amount null. These components never carry a colour.
            val components = if (isPlacebo) {
                MenheraSource.activeIngredients(ingestion.substanceName).map { ingredient ->
                    var name = ingredient.name
                    var factor = ingredient.value
                    val ingredientUnit: String?
                    if (factor != null) {
                        ingredientUnit = MenheraSource.unitPart(ingredient.unit).ifEmpty { rawUnits }
                    } else if (MenheraSource.isMassOrVolumeUnit(rawUnits)) {
                        // With no ingredient value but a mass or volume rawUnits, factor 1.0 makes
                        // the component amount equal to the ingestion dose.
                        factor = 1.0
                        ingredientUnit = MenheraSource.unitPart(rawUnits).ifEmpty { rawUnits }
                    } else {
                        // With neither a value nor a mass or volume unit, the strength text is
                        // folded into the name instead, so the amount stays null.
                        val strengthText = ingredient.strengthText
                        if (!strengthText.isNullOrEmpty()) {
                            name = "$strengthText ${ingredient.name}"
                        }
                        ingredientUnit = rawUnits
                    }
                    MenheraIngredientLine(name, factor, ingredientUnit)
                }.map { line ->
                    IngestionComponentRow(
                        line.factor?.let { it * (ingestion.dose ?: 1.0) },
                        line.unit,
                        line.name,
                        null,
                    )
                }
            } else row.doseComponents.map { component ->
                val substanceName = component.substanceName
                    ?: component.childCustomUnitId?.let { unitMap[it] }
                    ?: ""
                // The amount is the component dose × the ingestion dose. When the component dose
                // is null it is the ingestion dose, and when that is also null it is 1.0. For
                // example, component 10 with dose 3 gives 30. The name falls back to the child
                // unit's name, then "", and blank names get no colour.
                IngestionComponentRow(
                    component.dose?.times(ingestion.dose ?: 1.0) ?: ingestion.dose ?: 1.0,
                    component.substanceUnit,
                    substanceName,
                    substanceName.takeIf { it.isNotBlank() }?.let { name ->
                        companions.companionColor(name, null)
                    },
                )
            }
            val ingestionSubstance = ingestion.substanceName
            // The row's substances are the ingestion's own substance, else the non-empty component
            // names, else the custom unit's name, else an empty list.
            val rowSubstances = if (!ingestionSubstance.isNullOrBlank()) {
                listOf(ingestionSubstance)
            } else if (components.isNotEmpty()) {
                components.map { it.name }.filter { it.isNotEmpty() }
            } else {
                listOfNotNull(customUnit?.name)
            }
            val rowColorName = rowSubstances.firstOrNull { it.isNotBlank() }
            // Colour comes from the first non-blank substance name. A row with none is drawn BLUE.
            val rowColor = if (rowColorName != null && rowColorName.isNotBlank()) {
                companions.companionColor(rowColorName, null)
            } else AdaptiveColor.BLUE
            // Dots compare this single ingestion's dose against the thresholds for its route.
            val rowDotCount = dotCountForDose(catalog, rowColorName, ingestion, ingestion.dose, customRoaMap)
            ExperienceIngestionRow(
                ingestion,
                ingestion.customUnitId != null,
                isPlacebo,
                customUnit?.name,
                components,
                rowSubstances,
                msUnit,
                rowColor,
                rowDotCount,
            )
        }

        // Rows are grouped by (display name, route) in order of first appearance. The raw name is
        // the first non-blank substance, else the custom unit name, else the ingestion substance,
        // and rows with none of these are left out of every group.
        val groupedRows = LinkedHashMap<Pair<String, AdministrationRoute>, MutableList<ExperienceIngestionRow>>()
        for (row in rows) {
            val raw = row.substanceNames.firstOrNull { it.isNotBlank() }
                ?: row.customUnitName?.takeIf { it.isNotBlank() }
                ?: row.ingestion.substanceName?.takeIf { it.isNotBlank() }
                ?: continue
            val displayName = MenheraSource.displayName(raw) ?: raw
            val name = if (displayName.isNotBlank()) displayName else raw
            groupedRows.getOrPut(name to row.ingestion.administrationRoute) { ArrayList() }.add(row)
        }
        // For rows where menhera is set, the group uses the component named exactly like the
        // group, else one whose name ends with it, taking that component's amount and unit. Other
        // rows use the ingestion dose and the row's display unit.
        val cumulativeDoses = groupedRows
            .map { (keyPair, groupRows) ->
                val name = keyPair.first
                val administrationRoute = keyPair.second
                val componentValues = groupRows.map { row ->
                    val component = if (row.menhera) {
                        row.components.firstOrNull { it.name == name }
                            ?: row.components.firstOrNull { it.name.endsWith(name) }
                    } else null
                    if (component != null) {
                        component.amount to (component.units ?: row.displayUnits)
                    } else row.ingestion.dose to row.displayUnits
                }
                // Sums only the non-null amounts: 10, null and 5 give 15. If every amount is null,
                // the total is null rather than 0.
                val total = componentValues.mapNotNull { it.first }.takeIf { it.isNotEmpty() }?.sum()
                CumulativeDoseGroup(
                    name = name,
                    administrationRoute = administrationRoute,
                    totalDose = total,
                    displayUnits = componentValues.firstNotNullOfOrNull { it.second?.takeIf { units -> units.isNotBlank() } },
                    rows = groupRows,
                )
            }
            .map { group ->
                // Another substance of the group's rows, used as the color fallback
                val colorName = group.rows.firstNotNullOfOrNull {
                    it.substanceNames.firstOrNull { sub -> sub.isNotBlank() && sub != group.name }
                }
                // Colour lookup tries the group name, then another substance of its rows, then the
                // group name's default colour.
                val color = companions.companionColor(group.name, colorName)
                // The first row's ingestion supplies the custom unit and route, and the dose
                // compared is the group total.
                val dotCount = dotCountForDose(
                    catalog,
                    group.name,
                    group.rows.first().ingestion,
                    group.totalDose,
                    customRoaMap,
                )
                CumulativeDoseRow(
                    group.name,
                    group.totalDose,
                    group.displayUnits,
                    group.administrationRoute,
                    color,
                    dotCount,
                )
            }
        // The timeline draws from the journal's full ingestion list, not from the rows built
        // above.
        val timelineItems = JournalTimeline.build(
            journal.ingestions,
            journal.timedNotes,
            journal.ratings,
            catalog,
            independentHeights,
            companions,
            units,
            customRoaInfos,
        )
        // With no catalog the list is empty. The names checked are every row substance plus the
        // interaction names enabled in settings, trimmed, with blanks dropped and duplicates
        // removed, and each unordered pair is tested once because j starts past i.
        val interactionWarnings = if (catalog == null) emptyList() else {
            val names = (rows.flatMap { it.substanceNames } + environment.enabledInteractions)
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
            val foundWarnings = ArrayList<InteractionWarning>()
            if (names.size >= 2) {
                val seenPairs = LinkedHashSet<String>()
                for (i in names.indices) {
                    for (j in i + 1 until names.size) {
                        val name1 = names[i]
                        val name2 = names[j]
                        // The more severe of both directions wins
                        val level: InteractionLevel? = if (name1 == name2) null else {
                            val forward = InteractionChecker.match(catalog, name1, name2)
                            val backward = InteractionChecker.match(catalog, name2, name1)
                            // Both directions are matched, and the more severe result is kept. On
                            // equal severity the forward match wins.
                            if (forward != null && (backward == null || forward.severity >= backward.severity)) forward else backward
                        }
                        // seenPairs keys on the sorted pair plus the level, so one pair at one
                        // level is recorded once.
                        if (level != null &&
                            seenPairs.add(listOf(name1, name2).sorted().joinToString("|") + "|" + level.name)
                        ) {
                            foundWarnings.add(InteractionWarning(name1, name2, level))
                        }
                    }
                }
            }
            // A second pass swaps names for their interaction labels. It drops pairs whose two
            // labels coincide and keeps one warning per ordered label pair. The NUL separator
            // keeps a key such as "ab" with "c" apart from "a" with "bc".
            val seenLabels = HashSet<String>()
            val labelledWarnings = ArrayList<InteractionWarning>()
            for (warning in foundWarnings) {
                val substanceLabel = MenheraSource.interactionLabel(warning.substanceName) ?: warning.substanceName
                val otherLabel = MenheraSource.interactionLabel(warning.otherName) ?: warning.otherName
                if (substanceLabel != otherLabel && seenLabels.add(substanceLabel + "\u0000" + otherLabel)) {
                    labelledWarnings.add(InteractionWarning(substanceLabel, otherLabel, warning.level))
                }
            }
            // sortedByDescending is stable, so warnings of equal severity keep the order in which
            // they were found.
            labelledWarnings.sortedByDescending { it.level.severity }
        }
        val notes = journal.timedNotes.sortedBy { note -> note.time }
        // One explanation for each distinct name in the warnings, in first-seen order, linking to
        // the catalog page's interactions anchor. Labels the catalog cannot find produce no entry.
        val interactionExplanations = if (catalog != null) {
            val involvedNames = LinkedHashSet<String>()
            for (warning in interactionWarnings) {
                involvedNames.add(warning.substanceName)
                involvedNames.add(warning.otherName)
            }
            involvedNames.mapNotNull { name ->
                catalog.find(name)?.let { substance ->
                    InteractionExplanation(substance.name, "${substance.url}#Dangerous_interactions")
                }
            }
        } else emptyList()
        // Set when a row has no known substance or lacks a complete duration for its route
        val isMissingDurationInfo = rows.isNotEmpty() && (catalog == null || rows.any { row ->
            row.substanceNames.isEmpty() || row.substanceNames.any { name ->
                val duration = catalog.find(name)?.roas?.firstOrNull { roa ->
                    val route = roa.name?.trim()?.uppercase(Locale.ROOT)?.replace(' ', '_')?.let { key ->
                        AdministrationRoute.entries.firstOrNull { it.name == key }
                    }
                    // A RoA name is trimmed, uppercased and has spaces turned into underscores
                    // before it is matched to an AdministrationRoute entry name, so "x y" matches
                    // an entry named X_Y. Names that match no entry never count as this row's
                    // route.
                    route == row.ingestion.administrationRoute
                }?.duration
                duration == null || duration.onset == null || duration.comeup == null ||
                    duration.peak == null || duration.offset == null
            }
        })
        // Null when the experience has no ingestions.
        val lastIngestionTime = rows.maxOfOrNull { it.ingestion.time }
        return ExperienceUiState(
            journal.experience,
            rows,
            cumulativeDoses,
            notes,
            journal.ratings,
            timelineItems,
            interactionWarnings,
            interactionExplanations,
            isMissingDurationInfo,
            lastIngestionTime,
        )
    }

    /**
     * Deletes run one after another in a single coroutine: ingestions, ratings, each timed note,
     * then the experience if it still exists. onDeleted runs only after all of them finish, and it
     * does not run if a call throws or the scope is cancelled first.
     */
    fun deleteExperience(onDeleted: () -> Unit) {
        viewModelScope.launch {
            dao.deleteIngestionsForExperience(experienceId)
            dao.deleteRatingsForExperience(experienceId)
            dao.getTimedNotesForExperience(experienceId).forEach { dao.deleteTimedNoteEntity(it) }
            dao.getExperience(experienceId)?.let { dao.deleteExperience(it) }
            onDeleted()
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        viewModelScope.launch {
            // Reads the experience and writes back a copy with the new flag. It does nothing if
            // the experience is gone.
            dao.getExperience(experienceId)?.copy(isFavorite = isFavorite)?.let { dao.updateExperience(it) }
        }
    }

    fun setTimeDisplayOption(option: SavedTimeDisplayOption) {
        viewModelScope.launch {
            settings.setTimeDisplayOption(option)
        }
    }

    /**
     * Only ever sets the flag to true; this ViewModel has no call that clears it.
     */
    fun setTimelineQuantityInfoHidden() {
        viewModelScope.launch {
            settings.setTimelineQuantityInfoHidden(true)
        }
    }

    fun setLiveNotificationEnabled(value: Boolean) {
        viewModelScope.launch {
            settings.setLiveNotificationEnabledAfterIngestion(value)
        }
    }

    /**
     * The saved option reaches toleranceChartFlow, toleranceRange and toleranceState by way of the
     * settings flow.
     */
    fun setToleranceRange(option: ToleranceChartRangeOption) {
        viewModelScope.launch {
            settings.setExperienceToleranceChartRangeOption(option)
        }
    }

    /**
     * buildToleranceState depends only on its arguments, including now, so it runs the same way
     * outside the ViewModel.
     */
    companion object {
        /**
         * Lanes for the substances of this experience from the ingestions of the chosen range and
         * of the experience; the axis runs from the range start to the latest zero-tolerance end.
         */
        internal fun buildToleranceState(
            environment: ExperienceEnvironment,
            option: ToleranceChartRangeOption,
            rangeIngestions: List<Ingestion>,
            units: List<CustomUnitWithDoseComponents>,
            experienceIngestions: List<Ingestion>,
            now: Instant,
        ): ExperienceToleranceState? {
            // Without a catalog there is no tolerance data, so there is no chart.
            val catalog = environment.catalog ?: return null
            val unitSubstances = units.associate { it.customUnit.id to it.customUnit.substanceName }
            // An ingestion's name is its substance, else the substance of its custom unit.
            fun nameOf(ingestion: Ingestion) = ingestion.substanceName ?: ingestion.customUnitId?.let { unitSubstances[it] }
            // Only substances taken in this experience get lanes, even though range ingestions
            // cover others.
            val names = experienceIngestions.mapNotNull(::nameOf).toSet()
            // here is the experience's earliest ingestion. With no ingestions the chart state is
            // null.
            val here = experienceIngestions.minOfOrNull { it.time } ?: return null
            val missingNames = ArrayList<String>()
            val lanes = ArrayList<ExperienceToleranceLane>()
            // The holder lets the helper move the axis end. It starts at now and only ever moves
            // later.
            val lastEnd = Ref.ObjectRef<Instant>().apply { element = now }
            // Range and experience ingestions overlap, so duplicates are removed by id. Sorting by
            // time appends each lane's windows in chronological order.
            for (ingestion in (rangeIngestions + experienceIngestions).distinctBy { it.id }.sortedBy { it.time }) {
                val name = nameOf(ingestion)?.takeIf { it in names } ?: continue
                // A missing half tolerance enters as 0.0. A catalog substance without tolerance
                // data passes null, and the helper then lists it as missing.
                val info = catalog.find(name)?.tolerance?.let { ChartToleranceInfo(it.halfToleranceInHours ?: 0.0, it.zeroToleranceInHours) }
                buildToleranceStateAddLane(missingNames, lastEnd, lanes, environment.companions, name, MenheraSource.displayName(name) ?: name, info, ingestion)
            }
            // The axis runs from now minus the range's days to the latest zero-tolerance end.
            // Missing names are reported once each.
            return ExperienceToleranceState(option.label, now.minus(option.days.toLong(), ChronoUnit.DAYS), lastEnd.element, now, here, lanes, missingNames.distinct())
        }

        /**
         * Appends one tolerance window for an ingestion to the lane of its display name, creating
         * the lane on first use, and pushes the shared axis end forward when needed.
         */
        private fun buildToleranceStateAddLane(
            missingNames: ArrayList<String>,
            lastEndHolder: Ref.ObjectRef<Instant>,
            lanes: ArrayList<ExperienceToleranceLane>,
            substanceColors: LinkedHashMap<String, AdaptiveColor>,
            groupKey: String,
            groupName: String,
            chartToleranceInfo: ChartToleranceInfo?,
            ingestion: Ingestion,
        ) {
            // Groups with neither half nor zero get no lane and are listed as missing.
            if (chartToleranceInfo == null || (chartToleranceInfo.half == null && chartToleranceInfo.zero == null)) {
                missingNames.add(groupName)
                return
            }
            // Hours become whole seconds with truncation: 1.5 h gives 5400 s.
            val halfSecs = ((chartToleranceInfo.half ?: 0.0) * 3600).toLong()
            val zeroSecs = ((chartToleranceInfo.zero ?: 0.0) * 3600).toLong()
            // Windows start at local midnight of the ingestion day in the system zone, so an
            // ingestion at 21:00 is drawn from 00:00 of that day.
            val anchor = ingestion.time
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
            // Without a half value the half window is empty. Without a zero value the zero end
            // falls back to the half length. For example, half 24 h and zero 72 h from Monday
            // midnight end at Tuesday and Thursday midnight.
            val halfEnd = if (chartToleranceInfo.half != null) anchor.plusSeconds(halfSecs) else anchor
            val zeroEnd = anchor.plusSeconds(if (chartToleranceInfo.zero != null) zeroSecs else halfSecs)
            val window = ExperienceToleranceSpan(anchor, halfEnd, zeroEnd)
            if (zeroEnd.isAfter(lastEndHolder.element)) {
                lastEndHolder.element = zeroEnd
            }
            // Lanes are keyed by display name, so different keys that share a display name share
            // one lane, and that lane keeps the colour of its first key.
            val laneIndex = lanes.indexOfFirst { it.name == groupName }
            if (laneIndex >= 0) {
                lanes[laneIndex] = lanes[laneIndex].copy(windows = lanes[laneIndex].windows + window)
                return
            }
            val groupColor = substanceColors.companionColor(MenheraSource.displayName(groupKey) ?: groupKey, groupKey)
            lanes.add(
                ExperienceToleranceLane(
                    name = groupName,
                    color = groupColor,
                    windows = listOf(window),
                )
            )
        }
    }
}

/** The user's colour for [name], else for [fallbackName], else the name's default colour. */
internal fun Map<String, AdaptiveColor>.companionColor(name: String, fallbackName: String?): AdaptiveColor =
    this[name] ?: fallbackName?.let { this[it] } ?: defaultSubstanceColor(name)

/** Dose dots for [dose] against the custom unit's RoA thresholds, else the catalog's for the route. */
internal fun dotCountForDose(
    catalog: SubstanceCatalog?,
    name: String?,
    ingestion: Ingestion,
    dose: Double?,
    customRoaMap: Map<Pair<Int, AdministrationRoute>, CustomRoaInfo>,
): Int? {
    // A custom unit's RoA thresholds for this route take precedence and return immediately.
    ingestion.customUnitId?.let { customRoaMap[it to ingestion.administrationRoute] }?.let {
        return MenheraSource.dotCount(dose, it.lightMinDose, it.commonMinDose, it.strongMinDose, it.heavyMinDose)
    }
    // Otherwise the catalog thresholds for the route apply. The result is null when the catalog,
    // the substance or its route dose is missing.
    val roaDose = catalog?.find(name).substanceRoa(ingestion.administrationRoute)?.dose ?: return null
    return MenheraSource.dotCount(dose, roaDose.lightMin, roaDose.commonMin, roaDose.strongMin, roaDose.heavyMin)
}
