/*
 * Collects journal data into a self-contained summary for a watch, and can also render the current
 * timeline as a base64 PNG. `snapshot` reads the journal once and uses `ActiveExperiences.ids` to
 * pick the active experiences. It builds a `JournalTimeline` from their ingestions, notes and
 * ratings, then derives the peak, active substances, tolerance states, recent entries and day
 * counts from that timeline and the raw ingestion times. `timelinePngBase64` rebuilds the same
 * timeline through `buildTimeline` and draws it with `TimelineBitmapRenderer`. The two entry
 * points share no state and need no call order, because each call re-reads the repositories.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.domain.tolerance.ChartToleranceInfo
import com.cybenex.kjournal.domain.tolerance.ToleranceType
import com.cybenex.kjournal.domain.tolerance.ToleranceWindow
import com.cybenex.kjournal.service.notification.TimelineBitmapRenderer
import com.cybenex.kjournal.ui.journal.JournalTimeline
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorSwatches
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import java.io.ByteArrayOutputStream
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first





/**
 * 전체 JournalRepository 에서 self-contained 한 [WearSnapshot] 을 조합한다.
 */
class WearSnapshotSource(
    private val container: AppContainer,
    private val context: Context,
    private val zoneId: ZoneId = ZoneId.systemDefault(),
    private val clock: () -> Long = { System.currentTimeMillis() },
) : SnapshotSource {

    // `now` comes from the injected `clock`, but `today` comes from the system date in `zoneId`.
    // Streak, today's count and the week and month arrays are computed over every ingestion, not
    // only the active ones.
    override suspend fun snapshot(): WearSnapshot {
        val journalData = container.journalRepository.journalData.first()
        val allIngestions = journalData.ingestions
        val allInstants = allIngestions.map { it.time }

        val nowMillis = clock()
        val now = Instant.ofEpochMilli(nowMillis)
        val today = LocalDate.now(zoneId)
        // Ingestions are collapsed into distinct local dates, so several entries on the same day
        // count once toward the streak.
        val days = allInstants.mapTo(HashSet()) { it.atZone(zoneId).toLocalDate() }
        val streak = WearSummaryFormat.streakDays(days, today)
        val todayCount = allInstants.count { it.atZone(zoneId).toLocalDate() == today }

        // 활성 경험에 속한 투약·노트·평가만 타임라인에 쓴다.
        val colorsByName = container.journalRepository.dao.getSubstanceCompanions()
            .associate { companion -> companion.substanceName to companion.color }
        val catalog = container.substanceRepository.catalog()
        val perSubstance = container.settings.areSubstanceHeightsIndependent.first()
        val customUnits = container.journalRepository.customUnits()
        val customRoaInfos = container.journalRepository.dao.getCustomRoaInfos()
        val activeIds = ActiveExperiences.ids(
            journalData, now, today, zoneId, catalog, perSubstance, colorsByName, customUnits, customRoaInfos
        )
        val activeIngestions = allIngestions.filter { it.experienceId in activeIds }
        val activeTimedNotes = journalData.timedNotes.filter { it.experienceId in activeIds }
        val activeRatings = journalData.ratings.filter { it.experienceId in activeIds }

        // If building the timeline throws, it becomes null instead of failing the snapshot. Peak
        // then falls back to 0 and "", the active-substance list is empty, and the log line
        // reports tl=false.
        val timeline = runCatching {
            JournalTimeline.build(
                ingestions = activeIngestions,
                timedNotes = activeTimedNotes,
                ratings = activeRatings,
                catalog = catalog,
                independentSubstanceHeights = perSubstance,
                substanceColorOverrides = colorsByName,
                customUnits = customUnits,
                customRoaInfos = customRoaInfos,
            )
        }.getOrNull()

        val last = activeIngestions.maxByOrNull { it.time }
        val peak = peakFromTimeline(timeline, nowMillis)
        val weeklyCounts = weekCounts(allInstants, today)
        val weekdayLabels = weekLabels(today)
        val monthlyCounts = monthCounts(allInstants, today)
        val activeSubstances = activeSubstances(timeline, nowMillis)
        Log.i(
            TAG,
            "snapshot build: experiences=${journalData.experiences.size}, " +
                "activeIds=${activeIds.size}, activeIng=${activeIngestions.size}, " +
                "tl=${timeline != null}, contains=${timeline?.containsInstant(now)}, " +
                "readout=${timeline?.let { it.readoutAt(it.secondsOf(now)).size }}, " +
                "peak=${peak.first}, active=${activeSubstances.size}"
        )

        // Arguments are positional, so their order must match the `WearSnapshot` constructor
        // exactly. With no active ingestion, `last` is null and the name, units and route become
        // "" and the time becomes 0L.
        return WearSnapshot(
            nowMillis,
            resolveSubstanceName(last),
            WearSummaryFormat.formatDose(last?.dose),
            last?.units ?: "",
            last?.administrationRoute?.name ?: "",
            last?.time?.toEpochMilli() ?: 0L,
            todayCount,
            streak,
            allInstants.size,
            container.journalRepository.dao.countExperiences(),
            context.packageManager.getPackageInfo(context.packageName, 0).versionName,
            peak.first,
            peak.second,
            recentIngestions(activeIngestions, colorsByName),
            activeSubstances,
            weeklyCounts,
            weekdayLabels,
            monthlyCounts,
            monthlyCounts.sum(),
            toleranceStates(activeIngestions, colorsByName, nowMillis),
        )
    }

    // Any exception during building, rendering or encoding makes this return null, as does a
    // timeline with no content.
    suspend fun timelinePngBase64(
        maxWidthPx: Int = WATCH_TIMELINE_DEFAULT_WIDTH_PX,
        maxHeightPx: Int = WATCH_TIMELINE_DEFAULT_HEIGHT_PX,
        density: Float = WATCH_TIMELINE_DEFAULT_DENSITY,
    ): String? = runCatching {
        val timeline = buildTimeline()
        if (!timeline.hasContent) return@runCatching null
        // A width outside 200..1600 falls back to 450 instead of being clamped, so a request of
        // 100 yields 450.
        val w = maxWidthPx.let { if (it in WATCH_TIMELINE_MIN_WIDTH_PX..WATCH_TIMELINE_MAX_WIDTH_PX) it else WATCH_TIMELINE_DEFAULT_WIDTH_PX }
        // This keeps the 900×544 notification aspect ratio. For example, w = 450 gives 450·544/900
        // = 272, and w = 300 gives 181.33, which rounds to 181.
        val defaultH = (w * NOTIFICATION_TIMELINE_HEIGHT_PX / NOTIFICATION_TIMELINE_WIDTH_PX.toFloat()).roundToInt()
        val requestedH = maxHeightPx.let { if (it in WATCH_TIMELINE_MIN_HEIGHT_PX..WATCH_TIMELINE_MAX_HEIGHT_PX) it else WATCH_TIMELINE_DEFAULT_HEIGHT_PX }
        // The requested height is capped at the aspect height and raised to at least 120. For w =
        // 300 with the default request of 272, the result is min(272, 181) = 181.
        val safeH = minOf(requestedH, defaultH).coerceAtLeast(WATCH_TIMELINE_MIN_HEIGHT_PX)
        val safeDensity = density.let { if (it in WATCH_TIMELINE_MIN_DENSITY..WATCH_TIMELINE_MAX_DENSITY) it else WATCH_TIMELINE_DEFAULT_DENSITY }
        val bitmap = TimelineBitmapRenderer.render(context, timeline, Instant.now(), w, safeH, safeDensity, true)
        val png = ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        }
        // NO_WRAP produces a single base64 line with no embedded newlines.
        Base64.encodeToString(png, Base64.NO_WRAP)
    }.getOrNull()

    // Returns at most 6 entries, one per substance that has a tolerance window covering now, with
    // the fewest remaining hours first.
    private suspend fun toleranceStates(
        ingestions: List<Ingestion>,
        colorsByName: Map<String, AdaptiveColor>,
        nowMillis: Long,
    ): List<WearSnapshot.Tolerance> {
        val catalog = container.substanceRepository.catalog()
        val customUnits = container.journalRepository.customUnits().associateBy { it.customUnit.name }
        val now = Instant.ofEpochMilli(nowMillis)
        // Ingestions whose name resolves to "" are dropped; the rest are grouped under their
        // resolved name.
        val grouped = ingestions
            .mapNotNull { ingestion -> resolveSubstanceName(ingestion).takeIf { it.isNotEmpty() }?.let { it to ingestion } }
            .groupBy({ it.first }, { it.second })

        return grouped.mapNotNull { (substanceName, substanceIngestions) ->
            val custom = customUnits[substanceName]?.customUnit
            // A custom unit with that name takes priority if it sets either day value; days are
            // multiplied by 24 to get hours, and a missing value becomes 0.0. Otherwise the
            // catalog entry's tolerance hours are used.
            val tolerance = custom?.let {
                if (it.halfToleranceInDays != null || it.zeroToleranceInDays != null) {
                    ChartToleranceInfo(
                        (it.halfToleranceInDays ?: 0.0) * 24.0,
                        (it.zeroToleranceInDays ?: 0.0) * 24.0,
                    )
                } else null
            } ?: catalog.find(substanceName)?.tolerance?.let {
                ChartToleranceInfo(
                    it.halfToleranceInHours ?: 0.0,
                    it.zeroToleranceInHours,
                )
            }
            // A substance with no tolerance data, or with neither bound set, produces no entry.
            if (tolerance == null || (tolerance.half == null && tolerance.zero == null)) return@mapNotNull null
            // For each ingestion, a FULL window runs from the dose up to the half point. A HALF
            // window runs from the half point to the zero point, but only if zero is later. For
            // half = 24 h, zero = 72 h and a dose at T, this gives FULL [T, T+24h) and HALF
            // [T+24h, T+72h). With half = 0 the FULL window has zero length, so it never matches
            // now.
            val windows = buildList {
                val halfSeconds = ((tolerance.half ?: 0.0) * 3600.0).toLong()
                val zeroSeconds = ((tolerance.zero ?: 0.0) * 3600.0).toLong()
                substanceIngestions.forEach { ingestion ->
                    val start = ingestion.time
                    // A ZERO window covering the full span is used only when half is null.
                    if (tolerance.half != null) add(ToleranceWindow(substanceName, start, start.plusSeconds(halfSeconds), ToleranceType.FULL, ingestion.dose))
                    else if (tolerance.zero != null) add(ToleranceWindow(substanceName, start, start.plusSeconds(zeroSeconds), ToleranceType.ZERO, ingestion.dose))
                    if (tolerance.half != null && tolerance.zero != null && tolerance.zero > tolerance.half) {
                        add(ToleranceWindow(substanceName, start.plusSeconds(halfSeconds), start.plusSeconds(zeroSeconds), ToleranceType.HALF, ingestion.dose))
                    }
                }
            }
            // Windows are half-open, so an instant equal to the end is excluded. When several
            // windows cover now, such as overlapping doses, the one that started last wins.
            val active = windows.filter { window -> !now.isBefore(window.startInstant) && now.isBefore(window.endInstant) }.maxByOrNull { it.startInstant } ?: return@mapNotNull null
            val totalSeconds = Duration.between(active.startInstant, active.endInstant).seconds
            if (totalSeconds <= 0) return@mapNotNull null
            val elapsedSeconds = Duration.between(active.startInstant, now).seconds.coerceAtLeast(0)
            // Integer arithmetic that truncates. With 12 h elapsed in a 48 h window, the result is
            // 43200·100/172800 = 25.
            val percent = (elapsedSeconds * 100 / totalSeconds).toInt().coerceIn(0, 100)
            // Remaining minutes are rounded up to whole hours, so 90 minutes left becomes 2.
            val hoursLeft = ceil(Duration.between(now, active.endInstant).toMinutes() / 60.0).toInt().coerceAtLeast(0)
            WearSnapshot.Tolerance(
                substanceName,
                active.toleranceType.name,
                percent,
                hoursLeft,
                colorArgb(colorsByName[substanceName] ?: defaultSubstanceColor(substanceName)),
            )
        }.sortedBy { it.hoursLeft }.take(TOLERANCE_LIMIT)
    }

    // Repeats the active-experience selection from `snapshot` but does not catch build errors. It
    // relies on the `runCatching` in `timelinePngBase64`.
    private suspend fun buildTimeline(): JournalTimeline {
        val journalData = container.journalRepository.journalData.first()
        val now = Instant.ofEpochMilli(clock())
        val today = LocalDate.now(zoneId)
        val colorsByName = container.journalRepository.dao.getSubstanceCompanions()
            .associate { it.substanceName to it.color }
        val catalog = container.substanceRepository.catalog()
        val perSubstance = container.settings.areSubstanceHeightsIndependent.first()
        val customUnits = container.journalRepository.customUnits()
        val customRoaInfos = container.journalRepository.dao.getCustomRoaInfos()
        val activeIds = ActiveExperiences.ids(
            journalData, now, today, zoneId, catalog, perSubstance, colorsByName, customUnits, customRoaInfos
        )
        return JournalTimeline.build(
            ingestions = journalData.ingestions.filter { it.experienceId in activeIds },
            timedNotes = journalData.timedNotes.filter { it.experienceId in activeIds },
            ratings = journalData.ratings.filter { it.experienceId in activeIds },
            catalog = catalog,
            independentSubstanceHeights = perSubstance,
            substanceColorOverrides = colorsByName,
            customUnits = customUnits,
            customRoaInfos = customRoaInfos,
        )
    }

    /** 지금 작용 중(active-window)인 각 투약 물질과 그 순간 퍼센트. */
    private fun activeSubstances(timeline: JournalTimeline?, nowMillis: Long): List<WearSnapshot.Active> {
        // There is no readout when the timeline failed to build or does not span now. Entries
        // without a percent report 0.
        if (timeline == null) return emptyList()
        val now = Instant.ofEpochMilli(nowMillis)
        if (!timeline.containsInstant(now)) return emptyList()
        return timeline.readoutAt(timeline.secondsOf(now))
            .map { WearSnapshot.Active(it.name, it.text, it.percent ?: 0, colorArgb(it.adaptiveColor)) }
    }

    /** 최근 30일(오름차순) 날짜별 기록 수. */
    private fun monthCounts(instants: List<Instant>, today: LocalDate): IntArray =
        IntArray(30) { i ->
            val day = today.minusDays((29 - i).toLong())
            // Index 0 is 29 days ago and index 29 is today. Every ingestion is rescanned for each
            // of the 30 days.
            instants.count { it.atZone(zoneId).toLocalDate() == day }
        }

    private suspend fun resolveSubstanceName(ingestion: Ingestion?): String {
        if (ingestion == null) return ""
        // A blank substance name falls back to the custom unit's name. With neither available, the
        // result is "".
        ingestion.substanceName?.takeIf { it.isNotBlank() }?.let { return it }
        val customUnitId = ingestion.customUnitId ?: return ""
        return container.journalRepository.customUnitName(customUnitId) ?: ""
    }

    // Newest first, at most 8 entries. The color is looked up by the resolved name, so custom-unit
    // entries get a color from their unit name.
    private suspend fun recentIngestions(ingestions: List<Ingestion>, colorsByName: Map<String, AdaptiveColor>): List<WearSnapshot.Recent> =
        ingestions
            .sortedByDescending { it.time }
            .take(RECENT_LIMIT)
            .map {
                // `resolveSubstanceName` suspends, which works here because `map` is inline and
                // the enclosing function suspends.
                val name = resolveSubstanceName(it)
                WearSnapshot.Recent(
                    name,
                    WearSummaryFormat.formatDose(it.dose),
                    it.units ?: "",
                    it.administrationRoute.name,
                    it.time.toEpochMilli(),
                    colorArgb(colorsByName[name] ?: defaultSubstanceColor(name)),
                )
            }

    /** 최근 7일(오름차순) 날짜별 기록 수. */
    private fun weekCounts(instants: List<Instant>, today: LocalDate): IntArray =
        IntArray(7) { i ->
            val day = today.minusDays((6 - i).toLong())
            // Index 6 is today, which lines up with `weekLabels`.
            instants.count { it.atZone(zoneId).toLocalDate() == day }
        }

    // Labels use the same index-to-day mapping as `weekCounts`, so label i names the day counted
    // at index i.
    private fun weekLabels(today: LocalDate): Array<String> =
        Array(7) { i -> koreanDayLabel(today.minusDays((6 - i).toLong()).dayOfWeek) }

    /** 어댑티브 색 → 다크 스와치 ARGB, 스와치가 없으면 흰색. */
    private fun colorArgb(color: AdaptiveColor): Int =
        SubstanceColorSwatches[color]?.darkArgb?.toInt() ?: 0xFFFFFFFF.toInt()

    /** 현재 시각 readout 에서 퍼센트가 있는 첫 항목의 퍼센트 + 그 물질. */
    private fun peakFromTimeline(timeline: JournalTimeline?, nowMillis: Long): Pair<Int, String> {
        if (timeline == null) return 0 to ""
        val now = Instant.ofEpochMilli(nowMillis)
        if (!timeline.containsInstant(now)) return 0 to ""
        val readout = timeline.readoutAt(timeline.secondsOf(now))
        // Takes the first entry in readout order that has a percent, not the largest percent.
        val top = readout.firstOrNull { it.percent != null } ?: return 0 to ""
        return (top.percent ?: 0) to top.name
    }

    // The `when` is exhaustive over `DayOfWeek`, so it needs no else branch.
    private fun koreanDayLabel(day: DayOfWeek): String = when (day) {
        DayOfWeek.MONDAY -> "월"
        DayOfWeek.TUESDAY -> "화"
        DayOfWeek.WEDNESDAY -> "수"
        DayOfWeek.THURSDAY -> "목"
        DayOfWeek.FRIDAY -> "금"
        DayOfWeek.SATURDAY -> "토"
        DayOfWeek.SUNDAY -> "일"
    }

    private companion object {
        /**
         * Caps the length of the recent-ingestion list.
         */
        private const val RECENT_LIMIT = 8
        /**
         * Caps how many tolerance entries are sent after sorting.
         */
        private const val TOLERANCE_LIMIT = 6
        private const val TAG = "KJournalWear"

        /**
         * 450×272 has the same ratio as the 900×544 notification size.
         */
        private const val WATCH_TIMELINE_DEFAULT_WIDTH_PX = 450
        private const val WATCH_TIMELINE_DEFAULT_HEIGHT_PX = 272
        private const val WATCH_TIMELINE_DEFAULT_DENSITY = 2f
        /**
         * Width and height outside these ranges use the defaults, while density outside 1..4 uses
         * 2.
         */
        private const val WATCH_TIMELINE_MIN_WIDTH_PX = 200
        private const val WATCH_TIMELINE_MAX_WIDTH_PX = 1_600
        private const val WATCH_TIMELINE_MIN_HEIGHT_PX = 120
        private const val WATCH_TIMELINE_MAX_HEIGHT_PX = 1_600
        private const val WATCH_TIMELINE_MIN_DENSITY = 1f
        private const val WATCH_TIMELINE_MAX_DENSITY = 4f
        /**
         * Used only for the aspect ratio that caps the watch image height.
         */
        private const val NOTIFICATION_TIMELINE_WIDTH_PX = 900
        private const val NOTIFICATION_TIMELINE_HEIGHT_PX = 544
    }
}
