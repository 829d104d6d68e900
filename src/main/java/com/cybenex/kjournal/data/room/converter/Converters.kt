/*
 * Room calls these paired functions to store and read column types that SQLite can't hold
 * directly. Instants become epoch-millisecond Longs, and each enum becomes its constant's name as
 * a String. Every function returns null for a null input.
 */
package com.cybenex.kjournal.data.room.converter

import androidx.room.TypeConverter
import java.time.Instant

/** Room type converters: instants as epoch milliseconds, enums by name. */
class Converters {
    /**
     * toEpochMilli drops any part below a millisecond, so an Instant read back can be slightly
     * earlier than the one stored.
     */
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)

    @TypeConverter
    fun fromAdministrationRoute(value: AdministrationRoute?): String? = value?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no constant. Renaming
     * or removing any enum constant therefore makes old rows unreadable.
     */
    @TypeConverter
    fun toAdministrationRoute(value: String?): AdministrationRoute? = value?.let(AdministrationRoute::valueOf)

    @TypeConverter
    fun fromAdaptiveColor(value: AdaptiveColor?): String? = value?.name

    @TypeConverter
    fun toAdaptiveColor(value: String?): AdaptiveColor? = value?.let(AdaptiveColor::valueOf)

    @TypeConverter
    fun fromDurationUnits(value: DurationUnits?): String? = value?.name

    @TypeConverter
    fun toDurationUnits(value: String?): DurationUnits? = value?.let(DurationUnits::valueOf)

    @TypeConverter
    fun fromStomachFullness(value: StomachFullness?): String? = value?.name

    @TypeConverter
    fun toStomachFullness(value: String?): StomachFullness? = value?.let(StomachFullness::valueOf)

    @TypeConverter
    fun fromShulginRatingOption(value: ShulginRatingOption?): String? = value?.name

    @TypeConverter
    fun toShulginRatingOption(value: String?): ShulginRatingOption? = value?.let(ShulginRatingOption::valueOf)
}
