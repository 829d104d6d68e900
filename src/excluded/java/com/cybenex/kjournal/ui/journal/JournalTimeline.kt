package com.cybenex.kjournal.ui.journal

import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.feature.menhera.MenheraSource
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
    val hasContent: Boolean
        get() = substances.any { it.shapes.isNotEmpty() } ||
            timedNotes.isNotEmpty() ||
            ratings.isNotEmpty()

    fun containsInstant(instant: Instant): Boolean {
        if (instant.isBefore(start)) return false
        // toLong truncates, so a duration of 90.9 seconds ends at 90 seconds, and the end instant
        // itself is outside.
        val end = start.plusSeconds(durationSeconds.toLong())
        return instant.isBefore(end)
    }

    fun secondsOf(instant: Instant): Float {
        val duration = Duration.between(start, instant)
        // Duration keeps nano non-negative, so -0.5 s is stored as -1 second plus 0.5, and the sum
        // is still -0.5.
        return duration.seconds.toFloat() + duration.nano / 1_000_000_000f
    }

    /**
     * Items with a percent come first; sortedBy is stable, so substance order holds within each
     * group.
     */
    fun readoutAt(seconds: Float): List<TimelineReadoutItem> {
        return substances
            .mapNotNull { substance ->
                // Sum of every shape's curve height at the given second.
                val value = substance.shapes.fold(0f) { total, shape ->
                    val rawHeight = shape.rawHeightFraction
                    val shapeStart = shape.startSeconds
                    val height = if (rawHeight <= 0f) {
                        0f
                    } else if (shape.smooth) {
                        // A smooth shape is one parabola from start to this end, reaching
                        // rawHeight halfway; comeup and peak spans are ignored.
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
                        val startOnset = shapeStart + shape.onset.midSeconds
                        val startPeak = startOnset + shape.comeup.midSeconds
                        val startDecay = startPeak + shape.peak.at(shape.peakControlPercent)
                        val end = startDecay + (shape.offset?.at(shape.peakControlPercent) ?: 0f)
                        when {
                            seconds <= startOnset -> 0f
                            // A zero-length comeup would divide by zero, so the height jumps
                            // straight to rawHeight.
                            seconds < startPeak -> if (startPeak > startOnset) {
                                rawHeight * (seconds - startOnset) / (startPeak - startOnset)
                            } else {
                                rawHeight
                            }
                            seconds <= startDecay -> rawHeight
                            // The end > startDecay check keeps a zero-length offset from dividing
                            // by zero.
                            seconds < end && end > startDecay -> rawHeight * (end - seconds) / (end - startDecay)
                            else -> 0f
                        }
                    }
                    total + height
                }
                val maxValue = substance.shapes.maxOfOrNull { it.rawHeightFraction } ?: 0f
                // Heights are summed across overlapping shapes but divided by the tallest single
                // shape, so two 0.4 peaks meeting give 0.8 / 0.4 = 200%, clamped to 100 below.
                if (value <= 0f || maxValue <= 0f) return@mapNotNull null

                val relativePercent = value / maxValue
                // Values under 0.5% are dropped; anything from 0.5% up rounds to at least 1.
                if (relativePercent < 0.005f) return@mapNotNull null
                val percent = Math.round(relativePercent * 100f).coerceIn(1, 100)

                val name = substance.readoutName ?: substance.name
                val route = substance.route
                    ?.let { " " + RouteLabels.label(it).lowercase(Locale.ROOT) }
                    .orEmpty()
                val hasFullTimeline = substance.shapes.any { it.fullTimeline }
                TimelineReadoutItem(
                    name = name,
                    adaptiveColor = substance.adaptiveColor,
                    text = if (hasFullTimeline) {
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
                                // The singular unit name is used only when the dose is exactly
                                // 1.0.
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
}
