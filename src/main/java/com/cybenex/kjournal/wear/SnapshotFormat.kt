/*
 * Turns an optional `WearSnapshot` into display strings using Android string resources. A null
 * snapshot reads as pending, zero or empty rather than failing. `relativeTime` chooses the
 * coarsest unit whose approximate threshold is passed and then shows a calendar-based count in the
 * system zone.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** Text rendering of a [WearSnapshot]. */
object SnapshotFormat {
    /**
     * @param nowEpochMillis reference instant the relative time is measured against.
     */
    fun lastDoseText(
        context: Context,
        snapshot: WearSnapshot?,
        nowEpochMillis: Long,
    ): String =
        when {
            // A null snapshot means none has arrived yet. A snapshot without a last ingestion
            // shows the "no record" text instead.
            snapshot == null -> context.getString(R.string.wear_sync_pending)
            !snapshot.hasLastIngestion() -> context.getString(R.string.wear_no_record)
            else -> relativeTime(context, snapshot.lastTime, nowEpochMillis)
        }

    /**
     * Prefers the first active entry's text; falls back to the peak
     * percentage, then to the "no peak" text.
     */
    fun peakLine(
        context: Context,
        snapshot: WearSnapshot?,
    ): String {
        val percent = snapshot?.peakPercent ?: 0
        // Trimming means a whitespace-only text falls through to the percentage.
        val activeText = snapshot?.active?.firstOrNull()?.text?.trim().orEmpty()
        return when {
            activeText.isNotEmpty() -> activeText
            // A percent of zero or below, or a missing snapshot, gives the "no peak" text.
            percent > 0 -> context.getString(R.string.wear_peak_progress, percent)
            else -> context.getString(R.string.wear_peak_none)
        }
    }

    fun streakLine(
        context: Context,
        snapshot: WearSnapshot?,
    ): String = context.getString(R.string.wear_streak, snapshot?.streakDays ?: 0)

    fun todayLine(
        context: Context,
        snapshot: WearSnapshot?,
    ): String = context.getString(R.string.wear_today_count, snapshot?.todayCount ?: 0)

    fun substanceLine(snapshot: WearSnapshot?): String {
        // Returns an empty string rather than a placeholder when there is nothing to show.
        if (snapshot == null || !snapshot.hasLastIngestion()) return ""
        return buildString {
            append(snapshot.lastSubstance)
            // The dose and unit are each added only if non-empty, giving "substance dose unit"
            // with single spaces.
            if (snapshot.lastDose.isNotEmpty()) {
                append(' ').append(snapshot.lastDose)
            }
            if (snapshot.lastUnit.isNotEmpty()) {
                append(' ').append(snapshot.lastUnit)
            }
        }
    }

    /** Compact relative time. */
    fun relativeTime(
        context: Context,
        epochMillis: Long,
        nowEpochMillis: Long,
    ): String {
        // A zero or negative epoch is treated as no record.
        if (epochMillis <= 0) return context.getString(R.string.wear_no_record)
        val instant = Instant.ofEpochMilli(epochMillis)
        val now = Instant.ofEpochMilli(nowEpochMillis)
        // Hours come from whole minutes. A future `epochMillis` gives negative values that fall
        // through to the minutes branch.
        val hours = Duration.between(instant, now).toMinutes().toDouble() / 60
        val days = hours / 24
        val weeks = days / 7
        // A month is taken as 4 weeks and a year as 48 weeks, but only for the thresholds. For
        // example, 10 days gives weeks of about 1.43, so the days branch shows 10.
        val months = weeks / 4
        val years = months / 12
        val zone = ZoneId.systemDefault()
        val before = instant.atZone(zone).toLocalDateTime()
        val after = now.atZone(zone).toLocalDateTime()
        return when {
            years > 2 -> context.getString(R.string.wear_years_ago, ChronoUnit.YEARS.between(before, after))
            months > 3 -> context.getString(R.string.wear_months_ago, ChronoUnit.MONTHS.between(before, after))
            weeks > 4 -> context.getString(R.string.wear_weeks_ago, ChronoUnit.WEEKS.between(before, after))
            days > 2 -> context.getString(R.string.wear_days_ago, ChronoUnit.DAYS.between(before, after))
            // Rounds half up, so 3.5 hours shows 4. Exactly 3 hours is not above 3 and shows 180
            // minutes.
            hours > 3 -> context.getString(R.string.wear_hours_ago, (hours + 0.5).toInt())
            else -> context.getString(R.string.wear_minutes_ago, ChronoUnit.MINUTES.between(before, after))
        }
    }
}
