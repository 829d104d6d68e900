/*
 * Turns the view model's base snapshot into one screen state for the statistics detail view.
 * Ingestions are first filtered against the deselected names. They are then grouped by the view
 * model's accumulate for the chosen stat type into list items, which are sorted and scaled against
 * the largest one. The same ingestions are also spread over date buckets aligned by
 * StatsDetailViewModel.alignBucket to build a bar chart of up to 31 bars. Deselection is checked
 * against MenheraSource display names throughout. The class keeps no state of its own beyond the
 * view model reference.
 */
package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.domain.stats.DosageStatItem
import com.cybenex.kjournal.domain.stats.ExperienceStatItem
import com.cybenex.kjournal.domain.stats.IngestionStatItem
import com.cybenex.kjournal.domain.stats.RouteDose
import com.cybenex.kjournal.domain.stats.RouteIngestionCount
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.feature.menhera.MenheraSource

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Derives the detail screen state from the base data, whether any ingestion exists and the color map. */
internal class StatsDetailStateLambda(private val viewModel: StatsDetailViewModel) {

    /**
     * Each call rebuilds the whole state from its arguments and caches nothing. With a null
     * resolver the list and chart come out empty, but the period label, the counts and the colors
     * are still filled in.
     */
    operator fun invoke(base: StatsDetailViewModel.Base, hasAnyIngestions: Boolean, companionColors: Map<String, AdaptiveColor>): com.cybenex.kjournal.ui.stats.StatsDetailState {
        val cfg = base.cfg
        // Drops ingestions whose display name is deselected; ingestions without a name are kept.
        val selectedIngestions =
            base.ingestions.filter { ing ->
                val name = ing.substanceName
                // The name is mapped to its display name before the check because cfg.deselected
                // is compared with display names everywhere in this method. A name with no display
                // mapping is checked as it is.
                val canonical = if (name != null) {
                    MenheraSource.displayName(name) ?: name
                } else {
                    null
                }
                (if (canonical != null) {
                    canonical !in cfg.deselected
                } else {
                    true
                })
            }
        val resolver = base.resolver
        val rawItems =
            if (resolver != null) {
                when (cfg.statsType) {
                    StatsType.INGESTION -> {
                        // accumulate is a member extension of the view model, so it is called
                        // inside with(viewModel). All three branches pass the same
                        // already-filtered ingestions.
                        val rows = with(viewModel) { accumulate(resolver, selectedIngestions) }
                        // The maximum is clamped to at least 1 so the division below never divides
                        // by zero. For example, totals of 4 and 2 give relative sizes 1.0 and 0.5.
                        val maxTotal = rows.maxOfOrNull { it.routeCounts.values.sum() }?.takeIf { it >= 1 } ?: 1
                        rows
                            .sortedByDescending { it.routeCounts.values.sum() }
                            .map { a ->
                                val total = a.routeCounts.values.sum()
                                IngestionStatItem(
                                    nameOfSubstanceOrCustomUnit = a.name,
                                    isCustomUnit = a.isCustomUnit,
                                    relativeSize = total.toDouble() / maxTotal.toDouble(),
                                    totalIngestionCount = total,
                                    routeIngestionCount =
                                    a.routeCounts.entries
                                        .sortedBy { it.key.ordinal }
                                        .map { RouteIngestionCount(it.key, it.value) },
                                )
                            }
                    }

                    StatsType.EXPERIENCE -> {
                        val rows = with(viewModel) { accumulate(resolver, selectedIngestions) }
                        // The same clamp as for ingestions applies here. An empty row list gives
                        // 1, but then nothing is mapped.
                        val maxCount = rows.maxOfOrNull { it.experiences.size }?.takeIf { it >= 1 } ?: 1
                        rows
                            .sortedByDescending { it.experiences.size }
                            .map { a ->
                                ExperienceStatItem(
                                    nameOfSubstanceOrCustomUnit = a.name,
                                    isCustomUnit = a.isCustomUnit,
                                    relativeSize = a.experiences.size.toDouble() / maxCount.toDouble(),
                                    experienceCount = a.experiences.size,
                                )
                            }
                    }

                    StatsType.DOSAGE -> {
                        val rows = with(viewModel) { accumulate(resolver, selectedIngestions) }
                        val dtos =
                            rows.map { a ->
                                // Doses stay per route and unit; only the common doses are summed up.
                                val doses =
                                    a.dosage.entries
                                        .map { (k, acc) ->
                                            RouteDose(
                                                dose = acc.doseSum.takeIf { acc.hasDose },
                                                isEstimate = acc.isEstimate,
                                                estimatedStandardDeviation =
                                                acc.standardDeviationSum
                                                    .takeIf { acc.standardDeviationSum != 0.0 && acc.isEstimate },
                                                pluralizableUnit = k.unit,
                                                administrationRoute = k.route,
                                                roaDose = acc.roaDose,
                                                avgCommonDose = acc.commonDoseSum.takeIf { acc.hasCommonDose },
                                            )
                                        }
                                // relativeSize is set in the second pass below, once the maximum
                                // over all items is known.
                                DosageStatItem(
                                    nameOfSubstanceOrCustomUnit = a.name,
                                    isCustomUnit = a.isCustomUnit,
                                    relativeSize = 0.0,
                                    totalCommonDoses = doses.mapNotNull { it.avgCommonDose }.sum(),
                                    routeDoses = doses,
                                )
                            }
                                .sortedByDescending { it.totalCommonDoses }
                        // If the list is empty or every total is 0, the divisor is 1.0, so all
                        // sizes come out 0.0 rather than NaN. For example, totals of 3.0 and 1.5
                        // give 1.0 and 0.5.
                        val max = dtos.maxOfOrNull { it.totalCommonDoses }?.takeIf { it > 0.0 } ?: 1.0
                        dtos.map {
                            it.copy(
                                // Relative to the substance with the largest total of common doses.
                                relativeSize = it.totalCommonDoses / max,
                            )
                        }
                    }
                }
            } else {
                // Without a resolver no entries can be derived from the ingestions.
                emptyList()
            }
        // Shows the display names in the list.
        val items =
            rawItems.map { item ->
                when (item) {
                    is IngestionStatItem ->
                        item.copy(
                            nameOfSubstanceOrCustomUnit = MenheraSource.displayName(
                                item.nameOfSubstanceOrCustomUnit,
                            )
                                ?: item.nameOfSubstanceOrCustomUnit,
                        )

                    is ExperienceStatItem ->
                        item.copy(
                            nameOfSubstanceOrCustomUnit = MenheraSource.displayName(
                                item.nameOfSubstanceOrCustomUnit,
                            )
                                ?: item.nameOfSubstanceOrCustomUnit,
                        )

                    is DosageStatItem ->
                        item.copy(
                            nameOfSubstanceOrCustomUnit = MenheraSource.displayName(
                                item.nameOfSubstanceOrCustomUnit,
                            )
                                ?: item.nameOfSubstanceOrCustomUnit,
                        )

                    else -> item
                }
            }
        // Deselected substances are left out of the list.
        val visibleItems =
            items.filterNot {
                // The first filter only looked at each ingestion's substance name. The items are
                // named by what accumulate produced, now turned into display names, so they are
                // checked against the deselected names again here.
                statItemName(it) in cfg.deselected
            }

        // Ingestion instants become local dates in the device's zone, so bucket boundaries follow
        // that zone.
        val zone = ZoneId.systemDefault()
        var trendChart: List<StatsBucketBar>
        var tooManyBuckets = false
        trendChart = run {
            // The custom bucket size applies only when a custom range is set. If that size is
            // null, the elvis falls back to the preset's bucket.
            val bucket = cfg.customRange?.let { cfg.customBucketSize } ?: cfg.preset.bucket
            val range = cfg.range
            val startUnit = StatsDetailViewModel.alignBucket(bucket, range.start)
            val endUnit = StatsDetailViewModel.alignBucket(bucket, range.end)
            val unit = bucket.unit
            // Both ends are aligned to bucket starts, so between counts whole buckets, and the +1
            // includes the end bucket. For example, daily buckets from the 1st to the 7th give 7
            // bars.
            val count = (unit.between(startUnit, endUnit) + 1).toInt()
            // This flag is set inside run as a side effect. A count of 0 or less also yields an
            // empty chart, but the flag stays false.
            tooManyBuckets = count > 31
            // At most 31 bars are drawn.
            if (count !in
                1..31
            ) {
                emptyList()
            } else {
                val totals = Array(count) { mutableMapOf<String, Double>() }
                // Experience ids are kept per bucket and per name, so an experience with several
                // ingestions of one substance counts once.
                val experienceIds = Array(count) { mutableMapOf<String, MutableSet<Any?>>() }
                if (resolver != null) {
                    // display name -> linked substance name, used for the segment colors
                    val altNames = mutableMapOf<String, String>()
                    selectedIngestions.forEach { ing ->
                        val day = ing.time.atZone(zone).toLocalDate()
                        // Both ends of the range are inclusive.
                        if (!day.isBefore(range.start) && !day.isAfter(range.end)) {
                            val b = unit.between(startUnit, StatsDetailViewModel.alignBucket(bucket, day)).toInt()
                            // Only an index inside 0..count-1 is used, so a bucket that aligns
                            // outside the chart is skipped.
                            if (b in 0..<count)
                                // One ingestion can resolve to several entries, and each entry is
                                // counted under its own display name.
                                resolver.entriesOf(ing).forEach { e ->
                                    val name = MenheraSource.displayName(e.name) ?: e.name
                                    if (!e.isCustomUnit) {
                                        // When the display name differs from the ingestion's
                                        // non-blank substance name, that substance name is
                                        // recorded for the color lookup. putIfAbsent keeps the
                                        // first mapping found, and custom-unit entries are never
                                        // recorded.
                                        val linked = ing.substanceName?.takeIf { it.isNotBlank() }
                                        if (linked != null && linked != name) altNames.putIfAbsent(name, linked)
                                    }
                                    // The alternate name above is still recorded for deselected
                                    // entries, but they add nothing to the totals.
                                    if (name !in cfg.deselected)
                                        when (cfg.statsType) {
                                            // Each entry counts 1.0, so an ingestion that resolves
                                            // to two entries of one name adds 2.0.
                                            StatsType.INGESTION ->
                                                totals[b].merge(name, 1.0) { a, x -> a + x }

                                            // Number of distinct experiences per substance in the bucket.
                                            StatsType.EXPERIENCE -> {
                                                val ids =
                                                    experienceIds[b]
                                                        .getOrPut(name) { mutableSetOf() }
                                                ids.add(ing.experienceId)
                                                // The total is overwritten with the current set size
                                                // rather than added to.
                                                totals[b][name] = ids.size.toDouble()
                                            }

                                            // Dose as a multiple of the midpoint between common and strong minimum.
                                            StatsType.DOSAGE -> {
                                                val dose = e.dose
                                                val common =
                                                    e.roaDose?.let { r ->
                                                        val cm = r.commonMin
                                                        val sg = r.strongMin
                                                        // A dose range with no common or strong minimum
                                                        // gives no midpoint. For example, commonMin 10 and
                                                        // strongMin 30 give 20, so a dose of 30 adds 1.5 to
                                                        // the bucket.
                                                        if (cm == null || sg == null) {
                                                            null
                                                        } else {
                                                            (cm + sg) /
                                                                2.0
                                                        }
                                                    }
                                                // A missing or non-positive midpoint drops the entry
                                                // instead of dividing by zero or a negative value.
                                                val denom = common?.takeIf { it > 0 }
                                                val value =
                                                    if (dose == null || denom == null) {
                                                        null
                                                    } else {
                                                        dose / denom
                                                    }
                                                if (value != null) totals[b].merge(name, value) { a, x -> a + x }
                                            }
                                        }
                                }
                        }
                    }
                    (0 until count).map { b ->
                        val day = startUnit.plus(b.toLong(), unit)
                        val label =
                            when (bucket) {
                                // Month labels leave out the year when the bucket lies in the
                                // current year by the system clock. Otherwise the pattern with the
                                // year is used.
                                StatsBucketSize.MONTH ->
                                    if (day.year == LocalDate.now().year) {
                                        day.format(DateTimeFormatter.ofPattern("M\uC6D4"))
                                    } else {
                                        day.format(DateTimeFormatter.ofPattern("yyyy\uB144 M\uC6D4"))
                                    }

                                // The year bucket shows only the four-digit year. Day and week
                                // buckets fall to the else branch, whose "d MMM" month names
                                // follow the default locale.
                                StatsBucketSize.YEAR -> day.format(DateTimeFormatter.ofPattern("yyyy"))

                                else -> day.format(DateTimeFormatter.ofPattern("d MMM"))
                            }
                        // Zero totals are dropped and segments are ordered from the largest value
                        // down. Each segment's color is looked up by its display name, with the
                        // recorded substance name passed as the alternate.
                        StatsBucketBar(
                            b,
                            label,
                            ArrayList(
                                totals[b]
                                    .filterValues { it > 0.0 }
                                    .entries
                                    .sortedByDescending { it.value }
                                    .map { (name, dose) ->
                                        StatsBucketSegment(name, dose, companionColor(companionColors, name, altNames[name]))
                                    },
                            ),
                        )
                    }
                } else {
                    emptyList()
                }
            }
        }
        var periodLabel: String
        // The same bucket choice as in the chart is made again here, since the bucket is also part
        // of the returned state.
        val bucket = cfg.customRange?.let { cfg.customBucketSize } ?: cfg.preset.bucket

        // The label depends only on the range start. The when covers every bucket size, so there
        // is no else branch.
        periodLabel = run {
            val range = cfg.range
            val start = range.start

            when (bucket) {
                StatsBucketSize.DAY, StatsBucketSize.WEEK -> {
                    start.format(DateTimeFormatter.ofPattern("M\uC6D4 d\uC77C"))
                }

                StatsBucketSize.MONTH -> {
                    start.format(DateTimeFormatter.ofPattern("yyyy\uB144 M\uC6D4"))
                }

                StatsBucketSize.YEAR -> {
                    start.format(DateTimeFormatter.ofPattern("yyyy"))
                }
            }
        }
        // Largest bar total, used as the chart's scale.
        val chartMax =
            trendChart
                .maxOfOrNull { it.total }
                ?.takeIf {
                    // An empty chart or an all-zero chart scales to 1.0, so bars are never divided
                    // by zero.
                    it >
                        0.0
                } ?: 1.0

        // Arguments are passed by position, so their order must match StatsDetailState's
        // constructor. The ingestion count covers all base ingestions, including deselected ones.
        return StatsDetailState(
            cfg.statsType,
            cfg.preset,
            bucket,
            cfg.customRange,
            periodLabel,
            cfg.deselected,
            base.substances,
            visibleItems,
            trendChart,
            chartMax,
            companionColors,
            hasAnyIngestions,
            base.ingestions.size,
            tooManyBuckets,
        )
    }
}
