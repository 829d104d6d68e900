/*
 * Turns journal entities into Room insert statements, one table per adapter, with the table chosen
 * by the classId given at construction. Room builds the statement from createQuery and then calls
 * bind for each entity to fill its placeholders. The two when blocks must therefore agree on
 * classId and on column order. Values with their own type (instants, administration routes,
 * colors, duration units) go through the converters the dao holds. Booleans become 1 or 0, enums
 * are stored by constant name, and any null becomes SQL NULL. Every statement is INSERT OR
 * REPLACE, so a row whose key conflicts is overwritten rather than rejected.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.cybenex.kjournal.data.room.AppDatabase_Impl
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.converter.StomachFullness
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote

// classId selects the entity table this adapter inserts into.
class JournalDaoInsertAdapter(
    db: AppDatabase_Impl,
    private val dao: JournalDao_Impl,
    private val classId: Int,
) : EntityInsertionAdapter<Any>(db) {
  /**
   * Each branch lists its columns in exactly the order the matching bind branch fills placeholders
   * 1..n, so adding or moving a column means changing both places together. Any classId outside
   * 0–6 falls to the DoseComponent statement. With OR REPLACE, a key or unique conflict deletes
   * the existing row and writes the new one instead of raising an error.
   */
  public override fun createQuery(): String = when (classId) {
        // nullif(?, 0) writes an id of 0 as NULL so the database chooses the key, while any other
        // id is written as given. For example, an Experience with id 0 gets a new key, and one
        // with id 5 replaces the row keyed 5. The last three columns come from the entity's
        // location.
        0 -> "INSERT OR REPLACE INTO `Experience` (`id`,`title`,`text`,`creationDate`,`sortDate`,`isFavorite`,`name`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `Ingestion` (`id`,`substanceName`,`time`,`endTime`,`creationDate`,`administrationRoute`,`dose`,`isDoseAnEstimate`,`estimatedDoseStandardDeviation`,`units`,`experienceId`,`notes`,`stomachFullness`,`consumerName`,`customUnitId`,`isHiddenInTimeline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // This table has no id column and no nullif, so every value, substanceName included, is
        // written exactly as bound.
        2 -> "INSERT OR REPLACE INTO `SubstanceCompanion` (`substanceName`,`color`) VALUES (?,?)"
        3 -> "INSERT OR REPLACE INTO `ShulginRating` (`id`,`time`,`creationDate`,`option`,`experienceId`,`isHiddenInTimeline`) VALUES (nullif(?, 0),?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `TimedNote` (`id`,`creationDate`,`time`,`note`,`color`,`experienceId`,`isPartOfTimeline`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `CustomUnit` (`id`,`substanceName`,`name`,`creationDate`,`administrationRoute`,`dose`,`estimatedDoseStandardDeviation`,`isEstimate`,`isArchived`,`unit`,`unitPlural`,`originalUnit`,`note`,`color`,`areTimelinesOfSubcomponentsShown`,`areTolerancesOfSubcomponentsShown`,`halfToleranceInDays`,`zeroToleranceInDays`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `CustomRoaInfo` (`id`,`creationDate`,`administrationRoute`,`onsetMin`,`onsetMax`,`onsetUnit`,`comeupMin`,`comeupMax`,`comeupUnit`,`peakMin`,`peakMax`,`peakUnit`,`offsetMin`,`offsetMax`,`offsetUnit`,`lightMinDose`,`commonMinDose`,`strongMinDose`,`heavyMinDose`,`customUnitId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `DoseComponent` (`id`,`creationDate`,`dose`,`isEstimate`,`estimatedDoseStandardDeviation`,`note`,`substanceName`,`substanceUnit`,`childCustomUnitId`,`parentCustomUnitId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }

  /**
   * The entity is cast to the type of the branch taken, so an entity of another type throws
   * ClassCastException before anything is bound. Indices are SQLite's 1-based placeholder
   * positions and must follow the column order in createQuery.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
    when (classId) {
        0 -> {
            entity as Experience
            // The Int id is widened to Long. A value of 0 is still turned into NULL by the nullif
            // in the SQL, not here.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.title)
            statement.bindString(3, entity.text)
            // The converter returns a nullable Long. A null result is bound as SQL NULL instead of
            // a number, and the same pattern repeats for every converted field below.
            val _tmpValue = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpValue)
            }
            val _tmpValue_1 = dao.__converters.fromInstant(entity.sortDate)
            if (_tmpValue_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpValue_1)
            }
            // A Boolean is stored as an integer: isFavorite = true binds 1 and false binds 0.
            val _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            // Location is not a column itself. Its name, longitude and latitude fill placeholders
            // 7, 8 and 9 one by one, each becoming NULL when absent.
            val _tmpLocation: Location = entity.location
            val _tmpName: String? = _tmpLocation.name
            if (_tmpName == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, _tmpName)
            }
            val _tmpLongitude: Double? = _tmpLocation.longitude
            if (_tmpLongitude == null) {
                statement.bindNull(8)
            } else {
                statement.bindDouble(8, _tmpLongitude)
            }
            val _tmpLatitude: Double? = _tmpLocation.latitude
            if (_tmpLatitude == null) {
                statement.bindNull(9)
            } else {
                statement.bindDouble(9, _tmpLatitude)
            }
        }

        1 -> {
            // Ingestion binds 16 placeholders. Most are nullable and go through the null check,
            // while isDoseAnEstimate, experienceId and isHiddenInTimeline are always written as
            // values.
            entity as Ingestion
            statement.bindLong(1, entity.id.toLong())
            val _tmpSubstanceName: String? = entity.substanceName
            if (_tmpSubstanceName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpSubstanceName)
            }
            val _tmpValue_2 = dao.__converters.fromInstant(entity.time)
            if (_tmpValue_2 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpValue_2)
            }
            val _tmpValue_3 = dao.__converters.fromInstant(entity.endTime)
            if (_tmpValue_3 == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpValue_3)
            }
            val _tmpValue_4 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_4 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpValue_4)
            }
            // The administration route is stored as whatever string the converter yields, or NULL
            // if it yields none.
            val _tmpValue_5 = dao.__converters.fromAdministrationRoute(entity.administrationRoute)
            if (_tmpValue_5 == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmpValue_5)
            }
            val _tmpDose: Double? = entity.dose
            if (_tmpDose == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, _tmpDose)
            }
            val _tmp_1 = if (entity.isDoseAnEstimate) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            val _tmpEstimatedDoseStandardDeviation: Double? = entity.estimatedDoseStandardDeviation
            if (_tmpEstimatedDoseStandardDeviation == null) {
                statement.bindNull(9)
            } else {
                statement.bindDouble(9, _tmpEstimatedDoseStandardDeviation)
            }
            val _tmpUnits: String? = entity.units
            if (_tmpUnits == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, _tmpUnits)
            }
            // experienceId is non-null and bound directly, unlike customUnitId at placeholder 15,
            // which may be NULL.
            statement.bindLong(11, entity.experienceId.toLong())
            val _tmpNotes: String? = entity.notes
            if (_tmpNotes == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, _tmpNotes)
            }
            val _tmpStomachFullness: StomachFullness? = entity.stomachFullness
            // An enum is stored by its constant name. A null stomachFullness short-circuits
            // through ?. to null, which writes a NULL column.
            val _tmpName_1: String? = _tmpStomachFullness?.name
            if (_tmpName_1 == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, _tmpName_1)
            }
            val _tmpConsumerName: String? = entity.consumerName
            if (_tmpConsumerName == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, _tmpConsumerName)
            }
            val _tmpCustomUnitId: Int? = entity.customUnitId
            if (_tmpCustomUnitId == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, _tmpCustomUnitId.toLong())
            }
            val _tmp_2 = if (entity.isHiddenInTimeline) 1 else 0
            statement.bindLong(16, _tmp_2.toLong())
        }

        2 -> {
            // Only two placeholders here. substanceName is non-null and bound as text with no null
            // branch.
            entity as SubstanceCompanion
            statement.bindString(1, entity.substanceName)
            // The color goes through the color converter and is stored as text, or NULL when the
            // converter returns null.
            val _tmpValue_6 = dao.__converters.fromAdaptiveColor(entity.color)
            if (_tmpValue_6 == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpValue_6)
            }
        }

        3 -> {
            // ShulginRating binds six placeholders in the column order of createQuery's branch 3.
            entity as ShulginRating
            statement.bindLong(1, entity.id.toLong())
            val _tmpValue_7 = dao.__converters.fromInstant(entity.time)
            if (_tmpValue_7 == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpValue_7)
            }
            val _tmpValue_8 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_8 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpValue_8)
            }
            val _tmpOption: ShulginRatingOption? = entity.option
            // The rating option is stored by its enum constant name, or NULL when option is null.
            val _tmpName_2: String? = _tmpOption?.name
            if (_tmpName_2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpName_2)
            }
            statement.bindLong(5, entity.experienceId.toLong())
            val _tmp_3 = if (entity.isHiddenInTimeline) 1 else 0
            statement.bindLong(6, _tmp_3.toLong())
        }

        4 -> {
            // TimedNote orders creationDate before time, the reverse of ShulginRating, matching
            // its own column list.
            entity as TimedNote
            statement.bindLong(1, entity.id.toLong())
            val _tmpValue_9 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_9 == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpValue_9)
            }
            val _tmpValue_10 = dao.__converters.fromInstant(entity.time)
            if (_tmpValue_10 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpValue_10)
            }
            // note is non-null and bound as text directly.
            statement.bindString(4, entity.note)
            val _tmpValue_11 = dao.__converters.fromAdaptiveColor(entity.color)
            if (_tmpValue_11 == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmpValue_11)
            }
            statement.bindLong(6, entity.experienceId.toLong())
            // isPartOfTimeline is stored as 1 or 0.
            val _tmp_4 = if (entity.isPartOfTimeline) 1 else 0
            statement.bindLong(7, _tmp_4.toLong())
        }

        5 -> {
            // CustomUnit fills 18 placeholders. name, unit and note are non-null strings bound
            // directly, and the rest of the text fields may be NULL.
            entity as CustomUnit
            statement.bindLong(1, entity.id.toLong())
            val _tmpSubstanceName_1: String? = entity.substanceName
            if (_tmpSubstanceName_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpSubstanceName_1)
            }
            statement.bindString(3, entity.name)
            val _tmpValue_12 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_12 == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpValue_12)
            }
            val _tmpValue_13 = dao.__converters.fromAdministrationRoute(entity.administrationRoute)
            if (_tmpValue_13 == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmpValue_13)
            }
            val _tmpDose_1: Double? = entity.dose
            if (_tmpDose_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindDouble(6, _tmpDose_1)
            }
            val _tmpEstimatedDoseStandardDeviation_1: Double? = entity.estimatedDoseStandardDeviation
            if (_tmpEstimatedDoseStandardDeviation_1 == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, _tmpEstimatedDoseStandardDeviation_1)
            }
            val _tmpIsEstimate: Boolean? = entity.isEstimate
            // isEstimate is a nullable Boolean, so the column has three states: true binds 1,
            // false binds 0, and null binds NULL.
            val _tmp_5: Int? = _tmpIsEstimate?.let { if (it) 1 else 0 }
            if (_tmp_5 == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmp_5.toLong())
            }
            // isArchived is non-null and always written as 1 or 0.
            val _tmp_6 = if (entity.isArchived) 1 else 0
            statement.bindLong(9, _tmp_6.toLong())
            statement.bindString(10, entity.unit)
            val _tmpUnitPlural: String? = entity.unitPlural
            if (_tmpUnitPlural == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, _tmpUnitPlural)
            }
            val _tmpOriginalUnit: String? = entity.originalUnit
            if (_tmpOriginalUnit == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, _tmpOriginalUnit)
            }
            statement.bindString(13, entity.note)
            val _tmpValue_14 = dao.__converters.fromAdaptiveColor(entity.color)
            if (_tmpValue_14 == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, _tmpValue_14)
            }
            // Both subcomponent flags are non-null and stored as 1 or 0 at placeholders 15 and 16.
            val _tmp_7 = if (entity.areTimelinesOfSubcomponentsShown) 1 else 0
            statement.bindLong(15, _tmp_7.toLong())
            val _tmp_8 = if (entity.areTolerancesOfSubcomponentsShown) 1 else 0
            statement.bindLong(16, _tmp_8.toLong())
            // Both tolerance-day values are optional doubles and become NULL when unset.
            val _tmpHalfToleranceInDays: Double? = entity.halfToleranceInDays
            if (_tmpHalfToleranceInDays == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmpHalfToleranceInDays)
            }
            val _tmpZeroToleranceInDays: Double? = entity.zeroToleranceInDays
            if (_tmpZeroToleranceInDays == null) {
                statement.bindNull(18)
            } else {
                statement.bindDouble(18, _tmpZeroToleranceInDays)
            }
        }

        6 -> {
            // CustomRoaInfo binds 20 placeholders. Each of onset, comeup, peak and offset takes
            // three in a row: min, max, then the unit converted to text. For example, onset uses
            // 4, 5 and 6, and offset uses 13, 14 and 15.
            entity as CustomRoaInfo
            statement.bindLong(1, entity.id.toLong())
            val _tmpValue_15 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_15 == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpValue_15)
            }
            val _tmpValue_16 = dao.__converters.fromAdministrationRoute(entity.administrationRoute)
            if (_tmpValue_16 == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpValue_16)
            }
            val _tmpOnsetMin: Double? = entity.onsetMin
            if (_tmpOnsetMin == null) {
                statement.bindNull(4)
            } else {
                statement.bindDouble(4, _tmpOnsetMin)
            }
            val _tmpOnsetMax: Double? = entity.onsetMax
            if (_tmpOnsetMax == null) {
                statement.bindNull(5)
            } else {
                statement.bindDouble(5, _tmpOnsetMax)
            }
            // The duration unit is stored as the string from fromDurationUnits, or NULL if it
            // returns null.
            val _tmpValue_17 = dao.__converters.fromDurationUnits(entity.onsetUnit)
            if (_tmpValue_17 == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmpValue_17)
            }
            val _tmpComeupMin: Double? = entity.comeupMin
            if (_tmpComeupMin == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, _tmpComeupMin)
            }
            val _tmpComeupMax: Double? = entity.comeupMax
            if (_tmpComeupMax == null) {
                statement.bindNull(8)
            } else {
                statement.bindDouble(8, _tmpComeupMax)
            }
            val _tmpValue_18 = dao.__converters.fromDurationUnits(entity.comeupUnit)
            if (_tmpValue_18 == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmpValue_18)
            }
            val _tmpPeakMin: Double? = entity.peakMin
            if (_tmpPeakMin == null) {
                statement.bindNull(10)
            } else {
                statement.bindDouble(10, _tmpPeakMin)
            }
            val _tmpPeakMax: Double? = entity.peakMax
            if (_tmpPeakMax == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, _tmpPeakMax)
            }
            val _tmpValue_19 = dao.__converters.fromDurationUnits(entity.peakUnit)
            if (_tmpValue_19 == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, _tmpValue_19)
            }
            val _tmpOffsetMin: Double? = entity.offsetMin
            if (_tmpOffsetMin == null) {
                statement.bindNull(13)
            } else {
                statement.bindDouble(13, _tmpOffsetMin)
            }
            val _tmpOffsetMax: Double? = entity.offsetMax
            if (_tmpOffsetMax == null) {
                statement.bindNull(14)
            } else {
                statement.bindDouble(14, _tmpOffsetMax)
            }
            val _tmpValue_20 = dao.__converters.fromDurationUnits(entity.offsetUnit)
            if (_tmpValue_20 == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, _tmpValue_20)
            }
            // The four minimum-dose thresholds and customUnitId are non-null, so they are bound
            // with no NULL branch.
            statement.bindDouble(16, entity.lightMinDose)
            statement.bindDouble(17, entity.commonMinDose)
            statement.bindDouble(18, entity.strongMinDose)
            statement.bindDouble(19, entity.heavyMinDose)
            statement.bindLong(20, entity.customUnitId.toLong())
        }

        else -> {
            // Reached for every classId other than 0–6, so an unexpected classId ends up casting
            // to DoseComponent.
            entity as DoseComponent
            statement.bindLong(1, entity.id.toLong())
            val _tmpValue_21 = dao.__converters.fromInstant(entity.creationDate)
            if (_tmpValue_21 == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpValue_21)
            }
            val _tmpDose_2: Double? = entity.dose
            if (_tmpDose_2 == null) {
                statement.bindNull(3)
            } else {
                statement.bindDouble(3, _tmpDose_2)
            }
            // isEstimate is non-null here, unlike in CustomUnit, so only 1 or 0 is ever written.
            val _tmp_9 = if (entity.isEstimate) 1 else 0
            statement.bindLong(4, _tmp_9.toLong())
            val _tmpEstimatedDoseStandardDeviation_2: Double? = entity.estimatedDoseStandardDeviation
            if (_tmpEstimatedDoseStandardDeviation_2 == null) {
                statement.bindNull(5)
            } else {
                statement.bindDouble(5, _tmpEstimatedDoseStandardDeviation_2)
            }
            val _tmpNote: String? = entity.note
            if (_tmpNote == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmpNote)
            }
            val _tmpSubstanceName_2: String? = entity.substanceName
            if (_tmpSubstanceName_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, _tmpSubstanceName_2)
            }
            val _tmpSubstanceUnit: String? = entity.substanceUnit
            if (_tmpSubstanceUnit == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmpSubstanceUnit)
            }
            // childCustomUnitId is optional and may be NULL, while parentCustomUnitId at
            // placeholder 10 is always written.
            val _tmpChildCustomUnitId: Int? = entity.childCustomUnitId
            if (_tmpChildCustomUnitId == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpChildCustomUnitId.toLong())
            }
            statement.bindLong(10, entity.parentCustomUnitId.toLong())
        }
    }
  }
}
