/*
 * Writes one entity back to its table through a single parameterized UPDATE OR REPLACE statement,
 * with [classId] choosing both the entity type and the SQL. Room's EntityInsertionAdapter gets the
 * statement text from createQuery and calls bind to fill its placeholders for each entity passed
 * in, so the two when blocks must stay aligned branch for branch and column for column. Values
 * with no direct SQLite type go through the dao's shared converters, booleans become 1 or 0, and
 * nullable fields become NULL. Every SET list also writes the key column and repeats that key in
 * the WHERE clause.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.cybenex.kjournal.data.room.AppDatabase_Impl
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote

/**
 * Update adapter shared by several entity types; [classId] selects the entity and its query.
 */
class JournalDaoUpdateAdapter(
    database: AppDatabase_Impl,
    private val dao: JournalDao_Impl,
    private val classId: Int
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Fills placeholders by 1-based SQLite index, in exactly the column order of the matching
     * createQuery string. The last index is always the key matched by the WHERE clause, and it is
     * bound from the same field as the first key column, so the row's key is written back
     * unchanged. The cast at the start of each branch throws ClassCastException when the entity
     * type does not match [classId].
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Values 0 to 6 pick a specific entity, and any other value, including a negative one,
        // falls to the DoseComponent branch, just as it does in createQuery.
        when (classId) {
            0 -> {
                val experience = entity as Experience
                statement.bindLong(1, experience.id.toLong())
                statement.bindString(2, experience.title)
                statement.bindString(3, experience.text)
                // The dao's converters turn Instants into Long values, and whenever a converter
                // returns null the column gets SQL NULL instead of a number.
                val converters = dao.__converters
                val creationDateValue = converters.fromInstant(experience.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, creationDateValue)
                }
                val sortDateValue = converters.fromInstant(experience.sortDate)
                if (sortDateValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, sortDateValue)
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(6, if (experience.isFavorite) 1 else 0)
                // The embedded location's fields map to the plain name, longitude and latitude
                // columns at indexes 7 to 9, and each of them may be null independently of the
                // others.
                val embedded = experience.location
                val name = embedded.name
                if (name == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, name)
                }
                val longitude = embedded.longitude
                if (longitude == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, longitude)
                }
                val latitude = embedded.latitude
                if (latitude == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, latitude)
                }
                // Index 10 is the WHERE `id` placeholder: 9 SET columns plus this key make 10
                // parameters.
                statement.bindLong(10, experience.id.toLong())
            }
            // Sixteen SET columns plus the WHERE key give 17 placeholders. For example,
            // experienceId lands on index 11 and the repeated id on index 17.
            1 -> {
                val ingestion = entity as Ingestion
                statement.bindLong(1, ingestion.id.toLong())
                val substanceName = ingestion.substanceName
                if (substanceName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, substanceName)
                }
                val converters = dao.__converters
                val timeValue = converters.fromInstant(ingestion.time)
                if (timeValue == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, timeValue)
                }
                val endTimeValue = converters.fromInstant(ingestion.endTime)
                if (endTimeValue == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, endTimeValue)
                }
                val creationDateValue = converters.fromInstant(ingestion.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, creationDateValue)
                }
                // The administration route is stored in the converter's string form, and a null
                // result leaves the column NULL.
                val roaValue = converters.fromAdministrationRoute(ingestion.administrationRoute)
                if (roaValue == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, roaValue)
                }
                val dose = ingestion.dose
                if (dose == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, dose)
                }
                statement.bindLong(8, if (ingestion.isDoseAnEstimate) 1 else 0)
                val estimatedDoseStandardDeviation = ingestion.estimatedDoseStandardDeviation
                if (estimatedDoseStandardDeviation == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, estimatedDoseStandardDeviation)
                }
                val units = ingestion.units
                if (units == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, units)
                }
                statement.bindLong(11, ingestion.experienceId.toLong())
                val notes = ingestion.notes
                if (notes == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, notes)
                }
                val stomachFullness = ingestion.stomachFullness
                // The stomach fullness enum is saved by its constant name, so renaming a constant
                // changes what gets written. A missing value writes NULL.
                val stomachFullnessName = stomachFullness?.name
                if (stomachFullnessName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, stomachFullnessName)
                }
                val consumerName = ingestion.consumerName
                if (consumerName == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, consumerName)
                }
                // The nullable Int is widened to Long for binding, and a null value binds NULL at
                // index 15.
                val customUnitId = ingestion.customUnitId
                if (customUnitId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, customUnitId.toLong())
                }
                statement.bindLong(16, if (ingestion.isHiddenInTimeline) 1 else 0)
                statement.bindLong(17, ingestion.id.toLong())
            }
            // SubstanceCompanion has no numeric id. Its substanceName is both the first SET column
            // and the WHERE key at index 3, and its color goes through the converter at index 2.
            2 -> {
                val companion = entity as SubstanceCompanion
                statement.bindString(1, companion.substanceName)
                val colorValue = dao.__converters.fromAdaptiveColor(companion.color)
                if (colorValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, colorValue)
                }
                statement.bindString(3, companion.substanceName)
            }
            3 -> {
                val rating = entity as ShulginRating
                statement.bindLong(1, rating.id.toLong())
                val converters = dao.__converters
                val timeValue = converters.fromInstant(rating.time)
                if (timeValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, timeValue)
                }
                val creationDateValue = converters.fromInstant(rating.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, creationDateValue)
                }
                // Like stomach fullness, the rating option is written by its enum constant name,
                // or as NULL when there is no option.
                val optionName = rating.option?.name
                if (optionName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, optionName)
                }
                statement.bindLong(5, rating.experienceId.toLong())
                statement.bindLong(6, if (rating.isHiddenInTimeline) 1 else 0)
                // Six SET columns plus this key make 7 placeholders.
                statement.bindLong(7, rating.id.toLong())
            }
            4 -> {
                // The note text at index 4 is bound directly with bindString and has no NULL path.
                // The isPartOfTimeline flag becomes 1 or 0 at index 7, and the key is repeated at
                // index 8.
                val note = entity as TimedNote
                statement.bindLong(1, note.id.toLong())
                val converters = dao.__converters
                val creationDateValue = converters.fromInstant(note.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, creationDateValue)
                }
                val timeValue = converters.fromInstant(note.time)
                if (timeValue == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, timeValue)
                }
                statement.bindString(4, note.note)
                // The color goes through the same converter used for companions, and a null result
                // writes NULL at index 5.
                val colorValue = converters.fromAdaptiveColor(note.color)
                if (colorValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, colorValue)
                }
                statement.bindLong(6, note.experienceId.toLong())
                statement.bindLong(7, if (note.isPartOfTimeline) 1 else 0)
                statement.bindLong(8, note.id.toLong())
            }
            5 -> {
                // CustomUnit binds 18 SET columns plus the WHERE key, for 19 placeholders in
                // total.
                val unit = entity as CustomUnit
                statement.bindLong(1, unit.id.toLong())
                val substanceName = unit.substanceName
                if (substanceName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, substanceName)
                }
                // The name, unit and note fields are bound directly with bindString and have no
                // NULL branch, unlike substanceName, unitPlural and originalUnit.
                statement.bindString(3, unit.name)
                val converters = dao.__converters
                val creationDateValue = converters.fromInstant(unit.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, creationDateValue)
                }
                val roaValue = converters.fromAdministrationRoute(unit.administrationRoute)
                if (roaValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, roaValue)
                }
                val dose = unit.dose
                if (dose == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(6, dose)
                }
                val estimatedDoseStandardDeviation = unit.estimatedDoseStandardDeviation
                if (estimatedDoseStandardDeviation == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, estimatedDoseStandardDeviation)
                }
                // isEstimate is a nullable Boolean, so three states can reach the column: null
                // binds NULL at index 8, false binds 0 and true binds 1.
                val isEstimateValue = unit.isEstimate?.let { if (it) 1 else 0 }
                if (isEstimateValue == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, isEstimateValue.toLong())
                }
                statement.bindLong(9, if (unit.isArchived) 1 else 0)
                statement.bindString(10, unit.unit)
                val unitPlural = unit.unitPlural
                if (unitPlural == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, unitPlural)
                }
                val originalUnit = unit.originalUnit
                if (originalUnit == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, originalUnit)
                }
                statement.bindString(13, unit.note)
                val colorValue = converters.fromAdaptiveColor(unit.color)
                if (colorValue == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, colorValue)
                }
                // Both subcomponent display flags are non-null and are stored as 1 or 0 at indexes
                // 15 and 16.
                statement.bindLong(15, if (unit.areTimelinesOfSubcomponentsShown) 1 else 0)
                statement.bindLong(16, if (unit.areTolerancesOfSubcomponentsShown) 1 else 0)
                // The two tolerance durations are optional doubles at indexes 17 and 18, and each
                // binds NULL on its own when it is absent.
                val halfToleranceInDays = unit.halfToleranceInDays
                if (halfToleranceInDays == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, halfToleranceInDays)
                }
                val zeroToleranceInDays = unit.zeroToleranceInDays
                if (zeroToleranceInDays == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindDouble(18, zeroToleranceInDays)
                }
                statement.bindLong(19, unit.id.toLong())
            }
            6 -> {
                // CustomRoaInfo binds 20 SET columns plus the WHERE key, for 21 placeholders in
                // total.
                val info = entity as CustomRoaInfo
                statement.bindLong(1, info.id.toLong())
                val converters = dao.__converters
                val creationDateValue = converters.fromInstant(info.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, creationDateValue)
                }
                val roaValue = converters.fromAdministrationRoute(info.administrationRoute)
                if (roaValue == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, roaValue)
                }
                val onsetMin = info.onsetMin
                if (onsetMin == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(4, onsetMin)
                }
                val onsetMax = info.onsetMax
                if (onsetMax == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, onsetMax)
                }
                // Each of the four phases (onset, comeup, peak, offset) takes three columns in the
                // order min, max, unit, with the unit passed through the duration-units converter.
                // For onset that means indexes 4, 5 and 6, and for offset indexes 13, 14 and 15.
                val onsetUnitValue = converters.fromDurationUnits(info.onsetUnit)
                if (onsetUnitValue == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, onsetUnitValue)
                }
                val comeupMin = info.comeupMin
                if (comeupMin == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, comeupMin)
                }
                val comeupMax = info.comeupMax
                if (comeupMax == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, comeupMax)
                }
                val comeupUnitValue = converters.fromDurationUnits(info.comeupUnit)
                if (comeupUnitValue == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, comeupUnitValue)
                }
                val peakMin = info.peakMin
                if (peakMin == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, peakMin)
                }
                val peakMax = info.peakMax
                if (peakMax == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, peakMax)
                }
                val peakUnitValue = converters.fromDurationUnits(info.peakUnit)
                if (peakUnitValue == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, peakUnitValue)
                }
                val offsetMin = info.offsetMin
                if (offsetMin == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindDouble(13, offsetMin)
                }
                val offsetMax = info.offsetMax
                if (offsetMax == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindDouble(14, offsetMax)
                }
                val offsetUnitValue = converters.fromDurationUnits(info.offsetUnit)
                if (offsetUnitValue == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, offsetUnitValue)
                }
                // The four minimum dose thresholds and customUnitId are bound directly with no
                // NULL branch, at indexes 16 to 20.
                statement.bindDouble(16, info.lightMinDose)
                statement.bindDouble(17, info.commonMinDose)
                statement.bindDouble(18, info.strongMinDose)
                statement.bindDouble(19, info.heavyMinDose)
                statement.bindLong(20, info.customUnitId.toLong())
                statement.bindLong(21, info.id.toLong())
            }
            else -> {
                // This is the DoseComponent branch: 10 SET columns plus the WHERE key make 11
                // placeholders.
                val component = entity as DoseComponent
                statement.bindLong(1, component.id.toLong())
                val converters = dao.__converters
                val creationDateValue = converters.fromInstant(component.creationDate)
                if (creationDateValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, creationDateValue)
                }
                val dose = component.dose
                if (dose == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(3, dose)
                }
                statement.bindLong(4, if (component.isEstimate) 1 else 0)
                val estimatedDoseStandardDeviation = component.estimatedDoseStandardDeviation
                if (estimatedDoseStandardDeviation == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, estimatedDoseStandardDeviation)
                }
                val note = component.note
                if (note == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, note)
                }
                val substanceName = component.substanceName
                if (substanceName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, substanceName)
                }
                val substanceUnit = component.substanceUnit
                if (substanceUnit == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, substanceUnit)
                }
                // childCustomUnitId is optional and binds NULL when it is absent.
                // parentCustomUnitId at index 10 is always bound as a number.
                val childCustomUnitId = component.childCustomUnitId
                if (childCustomUnitId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, childCustomUnitId.toLong())
                }
                statement.bindLong(10, component.parentCustomUnitId.toLong())
                // The key is repeated at index 11 for the WHERE clause.
                statement.bindLong(11, component.id.toLong())
            }
        }
    }

    /**
     * Returns the SQL that Room compiles for this adapter. Its placeholder count and order must
     * match bind for the same [classId], and any [classId] outside 0 to 6 yields the DoseComponent
     * statement.
     */
    override fun createQuery(): String {
        return when (classId) {
            // With UPDATE OR REPLACE, if the new values cause a UNIQUE or PRIMARY KEY conflict,
            // SQLite deletes the other conflicting row instead of failing the statement. Here
            // `name`, `longitude` and `latitude` are the embedded location columns.
            0 -> "UPDATE OR REPLACE `Experience` SET `id` = ?,`title` = ?,`text` = ?,`creationDate` = ?,`sortDate` = ?,`isFavorite` = ?,`name` = ?,`longitude` = ?,`latitude` = ? WHERE `id` = ?"
            1 -> "UPDATE OR REPLACE `Ingestion` SET `id` = ?,`substanceName` = ?,`time` = ?,`endTime` = ?,`creationDate` = ?,`administrationRoute` = ?,`dose` = ?,`isDoseAnEstimate` = ?,`estimatedDoseStandardDeviation` = ?,`units` = ?,`experienceId` = ?,`notes` = ?,`stomachFullness` = ?,`consumerName` = ?,`customUnitId` = ?,`isHiddenInTimeline` = ? WHERE `id` = ?"
            // The key column is substanceName, so a companion is matched by the same name it
            // writes back.
            2 -> "UPDATE OR REPLACE `SubstanceCompanion` SET `substanceName` = ?,`color` = ? WHERE `substanceName` = ?"
            3 -> "UPDATE OR REPLACE `ShulginRating` SET `id` = ?,`time` = ?,`creationDate` = ?,`option` = ?,`experienceId` = ?,`isHiddenInTimeline` = ? WHERE `id` = ?"
            4 -> "UPDATE OR REPLACE `TimedNote` SET `id` = ?,`creationDate` = ?,`time` = ?,`note` = ?,`color` = ?,`experienceId` = ?,`isPartOfTimeline` = ? WHERE `id` = ?"
            5 -> "UPDATE OR REPLACE `CustomUnit` SET `id` = ?,`substanceName` = ?,`name` = ?,`creationDate` = ?,`administrationRoute` = ?,`dose` = ?,`estimatedDoseStandardDeviation` = ?,`isEstimate` = ?,`isArchived` = ?,`unit` = ?,`unitPlural` = ?,`originalUnit` = ?,`note` = ?,`color` = ?,`areTimelinesOfSubcomponentsShown` = ?,`areTolerancesOfSubcomponentsShown` = ?,`halfToleranceInDays` = ?,`zeroToleranceInDays` = ? WHERE `id` = ?"
            6 -> "UPDATE OR REPLACE `CustomRoaInfo` SET `id` = ?,`creationDate` = ?,`administrationRoute` = ?,`onsetMin` = ?,`onsetMax` = ?,`onsetUnit` = ?,`comeupMin` = ?,`comeupMax` = ?,`comeupUnit` = ?,`peakMin` = ?,`peakMax` = ?,`peakUnit` = ?,`offsetMin` = ?,`offsetMax` = ?,`offsetUnit` = ?,`lightMinDose` = ?,`commonMinDose` = ?,`strongMinDose` = ?,`heavyMinDose` = ?,`customUnitId` = ? WHERE `id` = ?"
            else -> "UPDATE OR REPLACE `DoseComponent` SET `id` = ?,`creationDate` = ?,`dose` = ?,`isEstimate` = ?,`estimatedDoseStandardDeviation` = ?,`note` = ?,`substanceName` = ?,`substanceUnit` = ?,`childCustomUnitId` = ?,`parentCustomUnitId` = ? WHERE `id` = ?"
        }
    }
}
