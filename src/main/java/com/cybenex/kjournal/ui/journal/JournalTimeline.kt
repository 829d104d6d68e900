/*
 * Models one journal's timeline. build turns ingestions, timed notes and Shulgin ratings into
 * per-substance curve shapes and markers, all measured in seconds from the earliest event.
 * readoutAt later samples those shapes at a chosen second to describe how strong each substance
 * is. build groups ingestions, picks durations and dose info, computes raw heights, then rescales
 * them and takes the timeline length from the farthest shape end or marker. containsInstant and
 * secondsOf map between Instants and that seconds axis, so callers convert an instant with
 * secondsOf before passing it to readoutAt.
 */
package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.substanceRoa
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.ui.experience.shulginSymbol
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import java.time.Duration
import java.time.Instant
import java.util.Locale

data class JournalTimeline(
    val start: Instant,
    val durationSeconds: Float,
    val substances: List<TimelineSubstance>,
    val timedNotes: List<TimelineMarker>,
    val ratings: List<TimelineMarker>,
) {
    /**
     * Substances without shapes don't count, so a timeline holding only empty substances reports
     * no content.
     */
    val hasContent: Boolean
        get() = substances.any { it.shapes.isNotEmpty() } ||
            timedNotes.isNotEmpty() ||
            ratings.isNotEmpty()

    /**
     * The window is half-open, [start, start + duration), and the fractional part of
     * durationSeconds is dropped: with 90.7 seconds, an instant 90.5 s after start is outside.
     */
    fun containsInstant(instant: Instant): Boolean {
        if (instant.isBefore(start)) return false
        val end = start.plusSeconds(durationSeconds.toLong())
        return instant.isBefore(end)
    }

    /**
     * Keeps sub-second precision and goes negative before start: half a second earlier gives
     * seconds −1 plus 500,000,000 ns, which is −0.5.
     */
    fun secondsOf(instant: Instant): Float {
        val duration = Duration.between(start, instant)
        return duration.seconds.toFloat() + duration.nano / 1_000_000_000f
    }

    fun readoutAt(seconds: Float): List<TimelineReadoutItem> {
        // Substances whose summed height is zero are left out; items with a percent sort first,
        // and the stable sort keeps substance order within each group.
        return substances
            .mapNotNull { substance ->
                // Sum of every shape's curve height at the given second.
                val value = substance.shapes.fold(0f) { total, shape ->
                    val rawHeight = shape.rawHeightFraction
                    val shapeStart = shape.startSeconds
                    // A zero or negative raw height skips the curve math and adds nothing.
                    val height = if (rawHeight <= 0f) {
                        0f
                    } else if (shape.smooth) {
                        // A smooth shape is a parabola from its start to onset midpoint plus
                        // offset, peaking halfway: with start 0 and end 100, second 25 gives a
                        // normalized offset of −0.5 and a height of 0.75 of raw.
                        val end = shapeStart + shape.onset.midSeconds + (shape.offset?.at(shape.peakControlPercent) ?: 0f)
                        val half = (end - shapeStart) / 2f
                        if (half <= 0f || seconds <= shapeStart || seconds >= end) {
                            0f
                        } else {
                            val offset = seconds - ((shapeStart + end) / 2f)
                            val normalized = offset / half
                            rawHeight * (1f - normalized * normalized)
                        }
                    } else {
                        // Four-phase shapes form a trapezoid: zero until onset ends, a linear rise
                        // through comeup, flat through peak, then a linear fall through offset.
                        // With onset 10, comeup 20, peak 30 and offset 40, seconds 20 and 80 both
                        // give half height.
                        val startOnset = shapeStart + shape.onset.midSeconds
                        val startPeak = startOnset + shape.comeup.midSeconds
                        val startDecay = startPeak + shape.peak.at(shape.peakControlPercent)
                        val end = startDecay + (shape.offset?.at(shape.peakControlPercent) ?: 0f)
                        when {
                            seconds <= startOnset -> 0f
                            // A zero-length comeup jumps straight to full height instead of
                            // dividing by zero.
                            seconds < startPeak -> if (startPeak > startOnset) {
                                rawHeight * (seconds - startOnset) / (startPeak - startOnset)
                            } else {
                                rawHeight
                            }
                            seconds <= startDecay -> rawHeight
                            // The end > startDecay check guards the division when the offset is
                            // missing or zero.
                            seconds < end && end > startDecay -> rawHeight * (end - seconds) / (end - startDecay)
                            else -> 0f
                        }
                    }
                    total + height
                }
                // Overlapping ingestions can push value above the tallest single shape, so
                // relativePercent may exceed 1; coerceIn then caps the percent at 100.
                val maxValue = substance.shapes.maxOfOrNull { it.rawHeightFraction } ?: 0f
                if (value <= 0f || maxValue <= 0f) return@mapNotNull null

                val relativePercent = value / maxValue
                // Values under half a percent are dropped; otherwise the lower bound of coerceIn
                // would show them as 1%.
                if (relativePercent < 0.005f) return@mapNotNull null
                val percent = Math.round(relativePercent * 100f).coerceIn(1, 100)

                val name = substance.readoutName ?: substance.name
                val route = substance.route
                    ?.let { " " + RouteLabels.label(it).lowercase(Locale.ROOT) }
                    .orEmpty()
                // Only four-phase shapes keep fullTimeline true, so a substance made only of
                // smooth curves or dots gets the plain name-and-route text and no percent.
                val hasFullTimeline = substance.shapes.any { it.fullTimeline }
                TimelineReadoutItem(
                    name = name,
                    adaptiveColor = substance.adaptiveColor,
                    text = if (hasFullTimeline) {
                        // Multiplying by the factor turns summed height back into the ingestion's
                        // dose units: a dose of 2 at raw height 0.5 gives factor 4, so a height of
                        // 0.25 reads as 1.
                        val equivalent = substance.equivalentFactor?.toDouble()?.let { factor ->
                            val dose = value * factor
                            val units = substance.equivalentUnits
                            val originalUnit = substance.equivalentUnitName
                            val originalPerUnit = substance.equivalentPerUnit
                            if (
                                originalUnit != null &&
                                originalPerUnit != null &&
                                units.isNotBlank() &&
                                !MenheraSource.isMassOrVolumeUnit(originalUnit)
                            ) {
                                // The singular unit name is used only for exactly 1.0, otherwise
                                // the plural when set; the parenthesised amount multiplies by the
                                // per-unit dose, so 2 units of 10 show 20.
                                val originalText = originalUnit.takeIf { dose == 1.0 }
                                    ?: substance.equivalentUnitPlural
                                    ?: originalUnit
                                val equivalentText = formatEquivalentDose(originalPerUnit * dose, units)
                                "${formatEquivalentDose(dose, originalText)}($equivalentText) 상당"
                            } else {
                                "${formatEquivalentDose(dose, units)} 상당"
                            }
                        }
                        "피크 ${percent}%도달".let { text ->
                            equivalent?.let { "$text - $it · $name$route" } ?: "$text · $name$route"
                        }
                    } else {
                        "$name$route 복용 중"
                    },
                    percent = if (hasFullTimeline) percent else null,
                )
            }
            .sortedBy { it.percent == null }
    }

    companion object {
        /**
         * One substance per name, route and custom unit, in order of first ingestion; hidden
         * ingestions and ratings, overall ratings and notes outside the timeline are left out.
         * Durations come from the custom unit's RoA info, else the catalog. With onset, comeup, peak
         * and offset a shape is full; with total but one of them missing it is one smooth curve to
         * the end of total; else only a dot. Heights are doses relative to the middle of common and
         * strong, scaled to the tallest shape of the timeline or, when independent, of the substance.
         */
        fun build(
            ingestions: List<Ingestion>,
            timedNotes: List<TimedNote>,
            ratings: List<ShulginRating>,
            catalog: SubstanceCatalog?,
            independentSubstanceHeights: Boolean,
            substanceColorOverrides: Map<String, AdaptiveColor>,
            customUnits: List<CustomUnitWithDoseComponents>,
            customRoaInfos: List<CustomRoaInfo>,
        ): JournalTimeline {
            // Hidden items are filtered before start is taken, so they never shift the zero point.
            val shown = ingestions.filterNot { it.isHiddenInTimeline }.sortedBy { it.time }
            val notes = timedNotes.filter { it.isPartOfTimeline }
            // Ratings without a time can't be placed and are dropped.
            val rated = ratings.filterNot { it.isHiddenInTimeline }.mapNotNull { rating -> rating.time?.let { it to rating } }
            // EPOCH is used only when all three lists are empty, which then yields a timeline of
            // length 0.
            val start = (shown.map { it.time } + notes.map { it.time } + rated.map { it.first }).minOrNull() ?: Instant.EPOCH
            fun secondsAt(instant: Instant) = Duration.between(start, instant).toMillis() / 1000f
            val units = customUnits.associate { it.customUnit.id to it.customUnit }
            val zero = TimelineRange(0f, 0f)
            // The key includes the custom unit itself, so one substance and route logged in two
            // custom units becomes two substances.
            val substances = shown.groupBy { ingestion ->
                val unit = ingestion.customUnitId?.let { units[it] }
                Triple(ingestion.substanceName ?: unit?.substanceName ?: unit?.name, ingestion.administrationRoute, unit)
            }.mapNotNull { (key, group) ->
                val (name, route, unit) = key
                // Groups whose name resolves to null or blank are dropped along with all their
                // ingestions.
                if (name.isNullOrBlank()) return@mapNotNull null
                val roaInfo = customRoaInfos.firstOrNull { unit != null && it.customUnitId == unit.id && it.administrationRoute == route }
                val roa = catalog?.find(name).substanceRoa(route)
                // A matching custom RoA info replaces both the catalog dose and durations, even
                // with some duration units missing; its list ends with null total and afterglow,
                // so such a substance can't fall back to a smooth curve.
                val doseInfo = roaInfo?.run { DoseDto(unit?.originalUnit.orEmpty(), lightMinDose, commonMinDose, strongMinDose, heavyMinDose) } ?: roa?.dose
                val ranges = roaInfo?.run {
                    listOf(
                        onsetUnit?.let { customRange(onsetMin, onsetMax, it) }, comeupUnit?.let { customRange(comeupMin, comeupMax, it) },
                        peakUnit?.let { customRange(peakMin, peakMax, it) }, offsetUnit?.let { customRange(offsetMin, offsetMax, it) }, null, null,
                    )
                } ?: roa?.duration.let { listOf(it?.onset, it?.comeup, it?.peak, it?.offset, it?.total, it?.afterglow).map { range -> range?.let(::range) } }
                // Destructuring takes only the first five entries; ranges[5] is the afterglow.
                val (onset, comeup, peak, offset, total) = ranges
                // A dose in a custom unit is that many units' worth of the unit's own dose.
                val drawn = group.map { ingestion ->
                    val amount = ingestion.dose?.let { dose -> unit?.dose?.let { dose * it } ?: dose }
                    val raw = doseHeight(amount, doseInfo)
                    val weight = doseHorizontalWeight(amount, doseInfo)
                    val at = secondsAt(ingestion.time)
                    ingestion to when {
                        onset != null && comeup != null && peak != null && offset != null ->
                            TimelineShape(at, onset, comeup, peak, offset, ranges[5], raw, smooth = false, peakControlPercent = weight)
                        // rest is total minus the onset midpoint, floored at zero: total 240–360
                        // with onset midpoint 30 gives 210–330, so the curve ends near the total.
                        total != null -> (onset ?: zero).let { o ->
                            val rest = TimelineRange((total.minSeconds - o.midSeconds).coerceAtLeast(0f), (total.maxSeconds - o.midSeconds).coerceAtLeast(0f))
                            TimelineShape(at, o, zero, zero, rest, ranges[5], raw, fullTimeline = false, peakControlPercent = weight)
                        }
                        else -> TimelineShape(at, zero, zero, zero, null, null, raw, smooth = false, fullTimeline = false)
                    }
                }
                // Colour precedence is the user override by name, then the custom unit's colour,
                // then the default.
                TimelineSubstance(
                    name = name,
                    adaptiveColor = substanceColorOverrides[name] ?: unit?.color ?: defaultSubstanceColor(name),
                    shapes = drawn.map { it.second },
                    readoutName = unit?.name,
                    route = route,
                    // Height back to the ingestion's own units: raw height × factor = dose.
                    equivalentFactor = drawn.firstNotNullOfOrNull { (ingestion, shape) ->
                        ingestion.dose?.takeIf { shape.rawHeightFraction > 0f }?.div(shape.rawHeightFraction)
                    },
                    equivalentUnits = (if (unit != null) unit.originalUnit else group.firstNotNullOfOrNull { it.units }) ?: doseInfo?.units.orEmpty(),
                    equivalentUnitName = unit?.unit,
                    equivalentUnitPlural = unit?.unitPlural,
                    equivalentPerUnit = unit?.dose,
                )
            }
            val tallest = substances.flatMap { it.shapes }.maxOfOrNull { it.rawHeightFraction } ?: 0f
            val scaled = substances.map { substance ->
                val top = if (independentSubstanceHeights) substance.shapes.maxOf { it.rawHeightFraction } else tallest
                // A top of 0 sets every height to 0 instead of dividing.
                substance.copy(shapes = substance.shapes.map { it.copy(heightFraction = if (top > 0f) it.rawHeightFraction / top else 0f) })
            }
            val noteMarkers = notes.map { TimelineMarker(secondsAt(it.time), it.note) }
            val ratingMarkers = rated.map { (time, rating) -> TimelineMarker(secondsAt(time), shulginSymbol(rating.option)) }
            // The length runs to the farthest shape end or marker and is 0 when nothing is shown.
            val end = scaled.flatMap { s -> s.shapes.map { it.startSeconds + it.contentWidthSeconds } } +
                noteMarkers.map { it.seconds } + ratingMarkers.map { it.seconds }
            return JournalTimeline(start, end.maxOrNull() ?: 0f, scaled, noteMarkers, ratingMarkers)
        }
    }
}
