/*
 * Turns instants, durations and Shulgin ratings into display strings. relativeQuantity measures
 * the absolute gap between two instants and picks a unit by size. timeDisplayLabel picks, from the
 * saved display option, a relative label before or after now, a label relative to the experience
 * start, or a clock time with weekday. The date formatters are shared immutable top-level values.
 */
package com.cybenex.kjournal.ui.experience

import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * "EEE" gives the short weekday name in the Korean locale.
 */
val DayOnlyFormatter = DateTimeFormatter.ofPattern("EEE", Locale.KOREAN)!!
val ExperienceDateFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일", Locale.KOREAN)!!

/**
 * Formats to at most one decimal with a dot separator and no trailing zero: 2.0 gives "2", and
 * 1.25 gives "1.2" under the default half-even rounding.
 */
fun formatShortNumber(value: Double): String =
    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(value)

/**
 * Both the weekday and the time come from the system default zone, so the two parts agree.
 */
fun formatTimeWithDay(instant: Instant): String {
    val localTime = java.time.LocalDateTime.ofInstant(instant, java.time.ZoneId.systemDefault())
    val dayStr = DayOnlyFormatter.format(localTime)
    val formatter = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)
    return "$dayStr ${formatter.format(java.util.Date.from(instant))}"
}

/**
 * The absolute value drops direction, so callers add "before" or "after" themselves. For example,
 * 30 days gives 30/7, shown as "4.3 weeks"; 90 minutes is 1 whole hour, which is not above 1, so
 * it gives "90 min"; 45 seconds gives "45 s".
 */
fun relativeQuantity(from: Instant, to: Instant): String {
    val duration = java.time.Duration.between(from, to)
    val days = kotlin.math.abs(duration.toDays())

    return when {
        days > 500 -> "${formatShortNumber(days / 365.0)} years"
        days > 60 -> "${formatShortNumber(days / 30.0)} months"
        days > 20 -> "${formatShortNumber(days / 7.0)} weeks"
        days > 4 -> "$days days"
        else -> {
            val hours = kotlin.math.abs(duration.toHours())
            when {
                hours > 40 -> "${formatShortNumber(hours / 24.0)} days"
                hours > 1 -> "${formatShortNumber(kotlin.math.abs(duration.toMinutes()) / 60.0)} hr"
                else -> {
                    val minutes = kotlin.math.abs(duration.toMinutes())
                    if (minutes > 0) {
                        "$minutes min"
                    } else {
                        "${(kotlin.math.abs(duration.toMillis()) / 1000.0).toInt()} s"
                    }
                }
            }
        }
    }
}

fun timeDisplayLabel(
    instant: Instant,
    experienceStart: Instant,
    option: SavedTimeDisplayOption,
    now: Instant,
): String = when (option) {
    // Equal instants are not before now, so they fall into the "in" branch.
    SavedTimeDisplayOption.TIME_SINCE -> if (instant.isBefore(now)) {
        "${relativeQuantity(instant, now)} 전"
    } else {
        "in ${relativeQuantity(instant, now)}"
    }
    SavedTimeDisplayOption.TIME_FROM_START -> {
        val quantity = relativeQuantity(experienceStart, instant)
        // When the instant equals the start, isBefore is false and the label says "before start".
        val suffix = if (experienceStart.isBefore(instant)) " after start" else " before start"
        "$quantity$suffix"
    }
    else -> {
        formatTimeWithDay(instant)
    }
}

/**
 * A when over every enum value is checked for exhaustiveness, so a new rating value fails to
 * compile until it is mapped here and in shulginDescription.
 */
fun shulginSymbol(option: ShulginRatingOption): String = when (option) {
    ShulginRatingOption.NONE -> "-"
    ShulginRatingOption.MAYBE -> "±"
    ShulginRatingOption.CONFIRMED -> "+"
    ShulginRatingOption.PERSONALITY -> "++"
    ShulginRatingOption.UNEQUIVOCAL -> "+++"
    ShulginRatingOption.ASCENSION -> "++++"
}

fun shulginDescription(option: ShulginRatingOption): String = when (option) {
    ShulginRatingOption.NONE -> "no effects"
    ShulginRatingOption.MAYBE -> "maybe false positive"
    ShulginRatingOption.CONFIRMED -> "certainly active, nature not yet apparent"
    ShulginRatingOption.PERSONALITY -> "nature apparent, effects may be repressible"
    ShulginRatingOption.UNEQUIVOCAL -> "totally engaged, ignoring no longer an option"
    ShulginRatingOption.ASCENSION -> "rare and precious transcendental state"
}
