/*
 * Maps the rows of one prepared journal query to entity objects, picking the query shape from the
 * integer classId passed at construction. call switches on classId to one of twenty-nine branches.
 * Each branch runs the statement against the DAO's database, finds column positions by name, walks
 * the cursor and builds Ingestion, CustomUnit, Experience and related objects through the
 * converter functions on Path.Companion. Branches that load related rows work inside a
 * transaction: a first cursor pass collects parent ids, the DAO fills child lists for those ids,
 * and a second pass builds the results. Every branch closes its cursor, and the statement is
 * released either at the end of call or later in finalize, depending on classId.
 */
package com.cybenex.kjournal.data.room.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.tracing.Trace
import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.alias.ExperienceWithIngestions
import com.cybenex.kjournal.data.room.alias.ExperienceWithIngestionsTimedNotesAndRatings
import com.cybenex.kjournal.data.room.alias.IngestionWithCompanionAndCustomUnit
import com.cybenex.kjournal.data.room.alias.MostUsedSubstance
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.converter.StomachFullness
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomSubstance
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote
import okio.Path
import java.time.Instant
import java.util.concurrent.Callable

/**
 * Runs one of the journal DAO queries, chosen by [classId], and maps the cursor rows to entities.
 */
public class JournalDaoCallable(
  public val dao: JournalDao_Impl,
  public val statement: RoomSQLiteQuery,
  public val classId: Int,
) : Callable<Any?> {
  /**
   * Returns Any? because the branches produce different types: a single nullable entity, a list,
   * or an Int for classId 12. The caller has to cast the result to the type its classId produces.
   * Every classId outside 0 to 27 falls into the else branch, so classId 28, 99 or -1 all map the
   * first row to a TimedNote instead of failing. Exceptions from a column lookup, a converter,
   * checkNotNull or error leave call only after the finally blocks have closed the cursor.
   */
  public override fun call(): Any? = when (classId) {
    // classId 0 reads at most one Ingestion, taken from the first row of the result.
    0 -> {
      // The cursor belongs to this branch alone and is closed in the finally below, whether
      // mapping succeeds or throws. The false flag here is the one every non-transactional branch
      // passes.
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // Column positions are found by name once, before any row is read, so the query must
        // expose all sixteen of these names. The order of columns in the query does not matter,
        // because every later read uses only the positions found here.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
        val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
        val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        // Only the first row is mapped. moveToFirst returns false on an empty result, which leaves
        // the result null, and any rows after the first are ignored. For example, a query matching
        // three rows yields the Ingestion built from the first of them.
        val _result: Ingestion?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          // The id is read as a plain Int with no null check, unlike the nullable columns below.
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          // Nullable text columns are tested with isNull before they are read, so a NULL in the
          // database reaches the entity as Kotlin null.
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpTime: Instant
          // time is required. The raw value, or null when the column is NULL, goes through the
          // Instant converter, and checkNotNull then rejects a null result with an
          // IllegalStateException carrying the message shown. A NULL time therefore aborts the
          // whole call instead of yielding a partial Ingestion.
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          // endTime and creationDate use the same converter but keep its result as it is, so a
          // NULL column gives a null Instant without failing.
          val _tmpEndTime: Instant?
          _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmpAdministrationRoute: AdministrationRoute
          // administrationRoute is mandatory for an Ingestion. A NULL column, or text that the
          // converter maps to null, fails the call here.
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsDoseAnEstimate: Boolean
          // Booleans arrive as integers, so any nonzero value reads as true: 1 or 2 give true, and
          // only 0 gives false.
          _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpUnits: String?
          if (_cursor.isNull(_cursorIndexOfUnits)) {
            _tmpUnits = null
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
          // stomachFullness is optional. Its converter receives null for a NULL column, and the
          // converter's result is kept even when it is null.
          val _tmpStomachFullness: StomachFullness?
          _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
          val _tmpConsumerName: String?
          if (_cursor.isNull(_cursorIndexOfConsumerName)) {
            _tmpConsumerName = null
          } else {
            _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
          }
          // customUnitId stays null when the row has none. classId 21 relies on this to skip
          // custom unit and dose component lookups for such rows.
          val _tmpCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
            _tmpCustomUnitId = null
          } else {
            _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          }
          val _tmpIsHiddenInTimeline: Boolean
          // isHiddenInTimeline follows the same nonzero-is-true rule as isDoseAnEstimate.
          _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
          // The arguments are positional, so their order must match the sixteen parameters of the
          // Ingestion constructor. Swapping two values of the same type, such as endTime and
          // creationDate, would still compile and would store them in the wrong fields.
          _result = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
        } else {
          _result = null
        }
        _result
      } finally {
        // The cursor is closed before the statement is released, and both steps run on success and
        // on failure. Because the statement is released here, classId 0 is left out of finalize,
        // which keeps it from being released a second time.
        _cursor.close()
        statement.release()
      }
    }
    // classId 1 returns the first column of every row as a list of strings, in cursor order. An
    // empty result gives an empty list, not null.
    1 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _result: MutableList<String?>
        // The list is presized to the row count, so adding each row never has to grow the backing
        // array.
        _result = ArrayList<String?>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          // The value is read by position 0, not by name. Whatever column the query selects first
          // is returned, and any further columns are ignored. No isNull test is made here, even
          // though the element type is nullable.
          _result.add(_cursor.getString(0))
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 2 maps every row to a CustomRoaInfo, which holds a min, a max and a unit for each
    // phase plus four dose thresholds.
    2 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // Twenty column names are looked up, and the query must return every one of them.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfOnsetMin: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetMin")
        val _cursorIndexOfOnsetMax: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetMax")
        val _cursorIndexOfOnsetUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetUnit")
        val _cursorIndexOfComeupMin: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupMin")
        val _cursorIndexOfComeupMax: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupMax")
        val _cursorIndexOfComeupUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupUnit")
        val _cursorIndexOfPeakMin: Int = Trace.getColumnIndexOrThrow(_cursor, "peakMin")
        val _cursorIndexOfPeakMax: Int = Trace.getColumnIndexOrThrow(_cursor, "peakMax")
        val _cursorIndexOfPeakUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "peakUnit")
        val _cursorIndexOfOffsetMin: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetMin")
        val _cursorIndexOfOffsetMax: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetMax")
        val _cursorIndexOfOffsetUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetUnit")
        val _cursorIndexOfLightMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "lightMinDose")
        val _cursorIndexOfCommonMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "commonMinDose")
        val _cursorIndexOfStrongMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "strongMinDose")
        val _cursorIndexOfHeavyMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "heavyMinDose")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _result: MutableList<CustomRoaInfo>
        _result = ArrayList<CustomRoaInfo>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: CustomRoaInfo
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          // creationDate must convert to a non-null Instant. A NULL in any row fails the whole
          // list, not just that row.
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          // Each phase (onset, comeup, peak and offset) has a nullable min, max and unit, so a
          // partly filled row maps as it stands. For example, onsetMin 20.0 with onsetMax and
          // onsetUnit both NULL maps to 20.0, null and null.
          val _tmpOnsetMin: Double?
          _tmpOnsetMin = if (_cursor.isNull(_cursorIndexOfOnsetMin)) null else _cursor.getDouble(_cursorIndexOfOnsetMin)
          val _tmpOnsetMax: Double?
          _tmpOnsetMax = if (_cursor.isNull(_cursorIndexOfOnsetMax)) null else _cursor.getDouble(_cursorIndexOfOnsetMax)
          // The DurationUnits converter gets null for a NULL column, and its result is stored
          // without a check.
          val _tmpOnsetUnit: DurationUnits?
          _tmpOnsetUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfOnsetUnit)) null else _cursor.getString(_cursorIndexOfOnsetUnit))
          val _tmpComeupMin: Double?
          _tmpComeupMin = if (_cursor.isNull(_cursorIndexOfComeupMin)) null else _cursor.getDouble(_cursorIndexOfComeupMin)
          val _tmpComeupMax: Double?
          _tmpComeupMax = if (_cursor.isNull(_cursorIndexOfComeupMax)) null else _cursor.getDouble(_cursorIndexOfComeupMax)
          val _tmpComeupUnit: DurationUnits?
          _tmpComeupUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfComeupUnit)) null else _cursor.getString(_cursorIndexOfComeupUnit))
          val _tmpPeakMin: Double?
          _tmpPeakMin = if (_cursor.isNull(_cursorIndexOfPeakMin)) null else _cursor.getDouble(_cursorIndexOfPeakMin)
          val _tmpPeakMax: Double?
          _tmpPeakMax = if (_cursor.isNull(_cursorIndexOfPeakMax)) null else _cursor.getDouble(_cursorIndexOfPeakMax)
          val _tmpPeakUnit: DurationUnits?
          _tmpPeakUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfPeakUnit)) null else _cursor.getString(_cursorIndexOfPeakUnit))
          val _tmpOffsetMin: Double?
          _tmpOffsetMin = if (_cursor.isNull(_cursorIndexOfOffsetMin)) null else _cursor.getDouble(_cursorIndexOfOffsetMin)
          val _tmpOffsetMax: Double?
          _tmpOffsetMax = if (_cursor.isNull(_cursorIndexOfOffsetMax)) null else _cursor.getDouble(_cursorIndexOfOffsetMax)
          val _tmpOffsetUnit: DurationUnits?
          _tmpOffsetUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfOffsetUnit)) null else _cursor.getString(_cursorIndexOfOffsetUnit))
          // The four dose thresholds are non-null Double fields. They are read directly with
          // getDouble, without the isNull test that the phase columns get.
          val _tmpLightMinDose: Double
          _tmpLightMinDose = _cursor.getDouble(_cursorIndexOfLightMinDose)
          val _tmpCommonMinDose: Double
          _tmpCommonMinDose = _cursor.getDouble(_cursorIndexOfCommonMinDose)
          val _tmpStrongMinDose: Double
          _tmpStrongMinDose = _cursor.getDouble(_cursorIndexOfStrongMinDose)
          val _tmpHeavyMinDose: Double
          _tmpHeavyMinDose = _cursor.getDouble(_cursorIndexOfHeavyMinDose)
          // customUnitId is a required Int here, unlike the optional customUnitId of an Ingestion.
          val _tmpCustomUnitId: Int
          _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          // Twenty positional arguments are passed, and their order must match the CustomRoaInfo
          // constructor. With so many adjacent Double parameters, a misordering would still
          // compile without any error.
          _item =
              CustomRoaInfo(_tmpId,_tmpCreationDate,_tmpAdministrationRoute,_tmpOnsetMin,_tmpOnsetMax,_tmpOnsetUnit,_tmpComeupMin,_tmpComeupMax,_tmpComeupUnit,_tmpPeakMin,_tmpPeakMax,_tmpPeakUnit,_tmpOffsetMin,_tmpOffsetMax,_tmpOffsetUnit,_tmpLightMinDose,_tmpCommonMinDose,_tmpStrongMinDose,_tmpHeavyMinDose,_tmpCustomUnitId)
          // Rows are appended in cursor order, so any ordering of the result comes from the query
          // itself.
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 3 uses the same column set and row mapping as classId 2, and it also releases its
    // statement at the end.
    3 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfOnsetMin: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetMin")
        val _cursorIndexOfOnsetMax: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetMax")
        val _cursorIndexOfOnsetUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "onsetUnit")
        val _cursorIndexOfComeupMin: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupMin")
        val _cursorIndexOfComeupMax: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupMax")
        val _cursorIndexOfComeupUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "comeupUnit")
        val _cursorIndexOfPeakMin: Int = Trace.getColumnIndexOrThrow(_cursor, "peakMin")
        val _cursorIndexOfPeakMax: Int = Trace.getColumnIndexOrThrow(_cursor, "peakMax")
        val _cursorIndexOfPeakUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "peakUnit")
        val _cursorIndexOfOffsetMin: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetMin")
        val _cursorIndexOfOffsetMax: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetMax")
        val _cursorIndexOfOffsetUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "offsetUnit")
        val _cursorIndexOfLightMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "lightMinDose")
        val _cursorIndexOfCommonMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "commonMinDose")
        val _cursorIndexOfStrongMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "strongMinDose")
        val _cursorIndexOfHeavyMinDose: Int = Trace.getColumnIndexOrThrow(_cursor, "heavyMinDose")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _result: MutableList<CustomRoaInfo>
        _result = ArrayList<CustomRoaInfo>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: CustomRoaInfo
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpOnsetMin: Double?
          _tmpOnsetMin = if (_cursor.isNull(_cursorIndexOfOnsetMin)) null else _cursor.getDouble(_cursorIndexOfOnsetMin)
          val _tmpOnsetMax: Double?
          _tmpOnsetMax = if (_cursor.isNull(_cursorIndexOfOnsetMax)) null else _cursor.getDouble(_cursorIndexOfOnsetMax)
          val _tmpOnsetUnit: DurationUnits?
          _tmpOnsetUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfOnsetUnit)) null else _cursor.getString(_cursorIndexOfOnsetUnit))
          val _tmpComeupMin: Double?
          _tmpComeupMin = if (_cursor.isNull(_cursorIndexOfComeupMin)) null else _cursor.getDouble(_cursorIndexOfComeupMin)
          val _tmpComeupMax: Double?
          _tmpComeupMax = if (_cursor.isNull(_cursorIndexOfComeupMax)) null else _cursor.getDouble(_cursorIndexOfComeupMax)
          val _tmpComeupUnit: DurationUnits?
          _tmpComeupUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfComeupUnit)) null else _cursor.getString(_cursorIndexOfComeupUnit))
          val _tmpPeakMin: Double?
          _tmpPeakMin = if (_cursor.isNull(_cursorIndexOfPeakMin)) null else _cursor.getDouble(_cursorIndexOfPeakMin)
          val _tmpPeakMax: Double?
          _tmpPeakMax = if (_cursor.isNull(_cursorIndexOfPeakMax)) null else _cursor.getDouble(_cursorIndexOfPeakMax)
          val _tmpPeakUnit: DurationUnits?
          _tmpPeakUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfPeakUnit)) null else _cursor.getString(_cursorIndexOfPeakUnit))
          val _tmpOffsetMin: Double?
          _tmpOffsetMin = if (_cursor.isNull(_cursorIndexOfOffsetMin)) null else _cursor.getDouble(_cursorIndexOfOffsetMin)
          val _tmpOffsetMax: Double?
          _tmpOffsetMax = if (_cursor.isNull(_cursorIndexOfOffsetMax)) null else _cursor.getDouble(_cursorIndexOfOffsetMax)
          val _tmpOffsetUnit: DurationUnits?
          _tmpOffsetUnit = Path.Companion.toDurationUnits(if (_cursor.isNull(_cursorIndexOfOffsetUnit)) null else _cursor.getString(_cursorIndexOfOffsetUnit))
          val _tmpLightMinDose: Double
          _tmpLightMinDose = _cursor.getDouble(_cursorIndexOfLightMinDose)
          val _tmpCommonMinDose: Double
          _tmpCommonMinDose = _cursor.getDouble(_cursorIndexOfCommonMinDose)
          val _tmpStrongMinDose: Double
          _tmpStrongMinDose = _cursor.getDouble(_cursorIndexOfStrongMinDose)
          val _tmpHeavyMinDose: Double
          _tmpHeavyMinDose = _cursor.getDouble(_cursorIndexOfHeavyMinDose)
          val _tmpCustomUnitId: Int
          _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          _item =
              CustomRoaInfo(_tmpId,_tmpCreationDate,_tmpAdministrationRoute,_tmpOnsetMin,_tmpOnsetMax,_tmpOnsetUnit,_tmpComeupMin,_tmpComeupMax,_tmpComeupUnit,_tmpPeakMin,_tmpPeakMax,_tmpPeakUnit,_tmpOffsetMin,_tmpOffsetMax,_tmpOffsetUnit,_tmpLightMinDose,_tmpCommonMinDose,_tmpStrongMinDose,_tmpHeavyMinDose,_tmpCustomUnitId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 4 maps every row to a CustomSubstance built from four columns, all of them read as
    // non-null values.
    4 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // All four columns are looked up by name, so the query must return id, name, units and
        // description.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfDescription: Int = Trace.getColumnIndexOrThrow(_cursor, "description")
        val _result: MutableList<CustomSubstance>
        _result = ArrayList<CustomSubstance>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: CustomSubstance
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpUnits: String
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          val _tmpDescription: String
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
          // The arguments are positional, in constructor order: id, name, units, description.
          _item = CustomSubstance(_tmpId,_tmpName,_tmpUnits,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 5 reads at most one CustomUnit. An empty result gives null, and rows after the first
    // are ignored.
    5 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
        val _cursorIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_cursor, "isArchived")
        val _cursorIndexOfUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "unit")
        val _cursorIndexOfUnitPlural: Int = Trace.getColumnIndexOrThrow(_cursor, "unitPlural")
        val _cursorIndexOfOriginalUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "originalUnit")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        // The index variable names are shortened, but the column looked up is
        // areTimelinesOfSubcomponentsShown, and the next line does the same for tolerances. When
        // editing, keep each index paired with the field it feeds.
        val _cursorIndexOfAreTimelinesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTimelinesOfSubcomponentsShown")
        val _cursorIndexOfAreTolerancesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTolerancesOfSubcomponentsShown")
        val _cursorIndexOfHalfToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "halfToleranceInDays")
        val _cursorIndexOfZeroToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "zeroToleranceInDays")
        val _result: CustomUnit?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpCreationDate: Instant
          // creationDate is the only required Instant of a CustomUnit, and a NULL value fails the
          // call.
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          // Unlike in an Ingestion, administrationRoute is nullable in a CustomUnit. There is no
          // checkNotNull, so a NULL column gives a null route.
          val _tmpAdministrationRoute: AdministrationRoute?
          _tmpAdministrationRoute = Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          // isEstimate has three states: NULL gives null, 0 gives false, and any other integer
          // gives true.
          val _tmpIsEstimate: Boolean?
          if (_cursor.isNull(_cursorIndexOfIsEstimate)) {
            _tmpIsEstimate = null
          } else {
            _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
          }
          val _tmpIsArchived: Boolean
          // isArchived is required and follows the nonzero-is-true rule, so only 0 yields false.
          _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0
          val _tmpUnit: String
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
          val _tmpUnitPlural: String?
          if (_cursor.isNull(_cursorIndexOfUnitPlural)) {
            _tmpUnitPlural = null
          } else {
            _tmpUnitPlural = _cursor.getString(_cursorIndexOfUnitPlural)
          }
          val _tmpOriginalUnit: String?
          if (_cursor.isNull(_cursorIndexOfOriginalUnit)) {
            _tmpOriginalUnit = null
          } else {
            _tmpOriginalUnit = _cursor.getString(_cursorIndexOfOriginalUnit)
          }
          val _tmpNote: String
          _tmpNote = _cursor.getString(_cursorIndexOfNote)
          // color goes through the AdaptiveColor converter and may be null here.
          // SubstanceCompanion and TimedNote, by contrast, require a non-null color.
          val _tmpColor: AdaptiveColor?
          _tmpColor = Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))
          val _tmpAreTimelinesOfSubcomponentsShown: Boolean
          _tmpAreTimelinesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTimelinesShown) != 0
          val _tmpAreTolerancesOfSubcomponentsShown: Boolean
          _tmpAreTolerancesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTolerancesShown) != 0
          // Both tolerance day counts stay null when unset instead of defaulting to 0.0, so a
          // caller can tell an unset value from a stored zero.
          val _tmpHalfToleranceInDays: Double?
          if (_cursor.isNull(_cursorIndexOfHalfToleranceInDays)) {
            _tmpHalfToleranceInDays = null
          } else {
            _tmpHalfToleranceInDays = _cursor.getDouble(_cursorIndexOfHalfToleranceInDays)
          }
          val _tmpZeroToleranceInDays: Double?
          if (_cursor.isNull(_cursorIndexOfZeroToleranceInDays)) {
            _tmpZeroToleranceInDays = null
          } else {
            _tmpZeroToleranceInDays = _cursor.getDouble(_cursorIndexOfZeroToleranceInDays)
          }
          // Eighteen positional arguments are passed in CustomUnit constructor order. The last two
          // Double? values come in half-tolerance then zero-tolerance order.
          _result = CustomUnit(_tmpId,_tmpSubstanceName,_tmpName,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpEstimatedDoseStandardDeviation,_tmpIsEstimate,_tmpIsArchived,_tmpUnit,_tmpUnitPlural,_tmpOriginalUnit,_tmpNote,_tmpColor,_tmpAreTimelinesOfSubcomponentsShown,_tmpAreTolerancesOfSubcomponentsShown,_tmpHalfToleranceInDays,_tmpZeroToleranceInDays)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 6 applies the same CustomUnit row mapping as classId 5 to every row and collects the
    // results in cursor order.
    6 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
        val _cursorIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_cursor, "isArchived")
        val _cursorIndexOfUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "unit")
        val _cursorIndexOfUnitPlural: Int = Trace.getColumnIndexOrThrow(_cursor, "unitPlural")
        val _cursorIndexOfOriginalUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "originalUnit")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _cursorIndexOfAreTimelinesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTimelinesOfSubcomponentsShown")
        val _cursorIndexOfAreTolerancesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTolerancesOfSubcomponentsShown")
        val _cursorIndexOfHalfToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "halfToleranceInDays")
        val _cursorIndexOfZeroToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "zeroToleranceInDays")
        val _result: MutableList<CustomUnit>
        _result = ArrayList<CustomUnit>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: CustomUnit
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpAdministrationRoute: AdministrationRoute?
          _tmpAdministrationRoute = Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpIsEstimate: Boolean?
          if (_cursor.isNull(_cursorIndexOfIsEstimate)) {
            _tmpIsEstimate = null
          } else {
            _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
          }
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0
          val _tmpUnit: String
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
          val _tmpUnitPlural: String?
          if (_cursor.isNull(_cursorIndexOfUnitPlural)) {
            _tmpUnitPlural = null
          } else {
            _tmpUnitPlural = _cursor.getString(_cursorIndexOfUnitPlural)
          }
          val _tmpOriginalUnit: String?
          if (_cursor.isNull(_cursorIndexOfOriginalUnit)) {
            _tmpOriginalUnit = null
          } else {
            _tmpOriginalUnit = _cursor.getString(_cursorIndexOfOriginalUnit)
          }
          val _tmpNote: String
          _tmpNote = _cursor.getString(_cursorIndexOfNote)
          val _tmpColor: AdaptiveColor?
          _tmpColor = Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))
          val _tmpAreTimelinesOfSubcomponentsShown: Boolean
          _tmpAreTimelinesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTimelinesShown) != 0
          val _tmpAreTolerancesOfSubcomponentsShown: Boolean
          _tmpAreTolerancesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTolerancesShown) != 0
          val _tmpHalfToleranceInDays: Double?
          if (_cursor.isNull(_cursorIndexOfHalfToleranceInDays)) {
            _tmpHalfToleranceInDays = null
          } else {
            _tmpHalfToleranceInDays = _cursor.getDouble(_cursorIndexOfHalfToleranceInDays)
          }
          val _tmpZeroToleranceInDays: Double?
          if (_cursor.isNull(_cursorIndexOfZeroToleranceInDays)) {
            _tmpZeroToleranceInDays = null
          } else {
            _tmpZeroToleranceInDays = _cursor.getDouble(_cursorIndexOfZeroToleranceInDays)
          }
          _item = CustomUnit(_tmpId,_tmpSubstanceName,_tmpName,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpEstimatedDoseStandardDeviation,_tmpIsEstimate,_tmpIsArchived,_tmpUnit,_tmpUnitPlural,_tmpOriginalUnit,_tmpNote,_tmpColor,_tmpAreTimelinesOfSubcomponentsShown,_tmpAreTolerancesOfSubcomponentsShown,_tmpHalfToleranceInDays,_tmpZeroToleranceInDays)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 7 loads custom units together with their dose components, making two passes over one
    // cursor inside a transaction.
    7 -> {
      // The database is kept in a local so that the same object begins and ends the transaction.
      val _db: RoomDatabase = dao.__db
      // The transaction is opened before the parent query, so the parent rows and the dose
      // component fetch below both run inside it.
      _db.beginTransaction()
      try {
        // This branch passes true for the flag, where the non-transactional branches pass false.
        // The cursor is read twice, with a rewind in between.
        val _cursor: Cursor = DBUtil.query(_db, statement, true)
        try {
          val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
          val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
          val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
          val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
          val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
          val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
          val _cursorIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_cursor, "isArchived")
          val _cursorIndexOfUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "unit")
          val _cursorIndexOfUnitPlural: Int = Trace.getColumnIndexOrThrow(_cursor, "unitPlural")
          val _cursorIndexOfOriginalUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "originalUnit")
          val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
          val _cursorIndexOfAreTimelinesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTimelinesOfSubcomponentsShown")
          val _cursorIndexOfAreTolerancesShown: Int = Trace.getColumnIndexOrThrow(_cursor, "areTolerancesOfSubcomponentsShown")
          val _cursorIndexOfHalfToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "halfToleranceInDays")
          val _cursorIndexOfZeroToleranceInDays: Int = Trace.getColumnIndexOrThrow(_cursor, "zeroToleranceInDays")
          // The map keeps one list per distinct custom unit id, keyed by that id as a Long. The
          // DAO's fetch fills these lists in place.
          val _collectionDoseComponents: LongSparseArray<MutableList<DoseComponent>> = LongSparseArray<MutableList<DoseComponent>>()
          // The first pass only collects ids; nothing is mapped yet.
          while (_cursor.moveToNext()) {
            val _tmpKey: Long
            _tmpKey = _cursor.getLong(_cursorIndexOfId)
            // The containsKey guard keeps one list per id. If two rows share id 4, both later
            // receive the same list instance.
            if (!_collectionDoseComponents.containsKey(_tmpKey)) {
              _collectionDoseComponents.put(_tmpKey, mutableListOf<DoseComponent>())
            }
          }
          // Rewinds to before the first row, so the second moveToNext loop starts again at row 0.
          // Without the rewind, the second loop would see no rows.
          _cursor.moveToPosition(-1)
          // The DAO receives the prefilled map and adds the matching DoseComponent rows to each
          // list. This must happen before the second pass reads the lists.
          dao.__fetchRelationshipDoseComponentAscomJiwxn3KjournalDataRoomEntityDoseComponent(_collectionDoseComponents)
          val _result: MutableList<CustomUnitWithDoseComponents>
          // The capacity comes from the row count, which equals the number of items the second
          // pass adds.
          _result = ArrayList<CustomUnitWithDoseComponents>(_cursor.getCount())
          // The second pass turns each row into a CustomUnit paired with its already loaded dose
          // components.
          while (_cursor.moveToNext()) {
            val _item: CustomUnitWithDoseComponents
            val _tmpUnit_1: CustomUnit
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpSubstanceName: String?
            if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
              _tmpSubstanceName = null
            } else {
              _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
            }
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCreationDate: Instant
            _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpAdministrationRoute: AdministrationRoute?
            _tmpAdministrationRoute = Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))
            val _tmpDose: Double?
            if (_cursor.isNull(_cursorIndexOfDose)) {
              _tmpDose = null
            } else {
              _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
            }
            val _tmpEstimatedDoseStandardDeviation: Double?
            if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
              _tmpEstimatedDoseStandardDeviation = null
            } else {
              _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
            }
            val _tmpIsEstimate: Boolean?
            if (_cursor.isNull(_cursorIndexOfIsEstimate)) {
              _tmpIsEstimate = null
            } else {
              _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
            }
            val _tmpIsArchived: Boolean
            _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0
            val _tmpUnit: String
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
            val _tmpUnitPlural: String?
            if (_cursor.isNull(_cursorIndexOfUnitPlural)) {
              _tmpUnitPlural = null
            } else {
              _tmpUnitPlural = _cursor.getString(_cursorIndexOfUnitPlural)
            }
            val _tmpOriginalUnit: String?
            if (_cursor.isNull(_cursorIndexOfOriginalUnit)) {
              _tmpOriginalUnit = null
            } else {
              _tmpOriginalUnit = _cursor.getString(_cursorIndexOfOriginalUnit)
            }
            val _tmpNote: String
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
            val _tmpColor: AdaptiveColor?
            _tmpColor = Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))
            val _tmpAreTimelinesOfSubcomponentsShown: Boolean
            _tmpAreTimelinesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTimelinesShown) != 0
            val _tmpAreTolerancesOfSubcomponentsShown: Boolean
            _tmpAreTolerancesOfSubcomponentsShown = _cursor.getInt(_cursorIndexOfAreTolerancesShown) != 0
            val _tmpHalfToleranceInDays: Double?
            if (_cursor.isNull(_cursorIndexOfHalfToleranceInDays)) {
              _tmpHalfToleranceInDays = null
            } else {
              _tmpHalfToleranceInDays = _cursor.getDouble(_cursorIndexOfHalfToleranceInDays)
            }
            val _tmpZeroToleranceInDays: Double?
            if (_cursor.isNull(_cursorIndexOfZeroToleranceInDays)) {
              _tmpZeroToleranceInDays = null
            } else {
              _tmpZeroToleranceInDays = _cursor.getDouble(_cursorIndexOfZeroToleranceInDays)
            }
            // The CustomUnit is built the same way as in classIds 5 and 6.
            _tmpUnit_1 = CustomUnit(_tmpId,_tmpSubstanceName,_tmpName,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpEstimatedDoseStandardDeviation,_tmpIsEstimate,_tmpIsArchived,_tmpUnit,_tmpUnitPlural,_tmpOriginalUnit,_tmpNote,_tmpColor,_tmpAreTimelinesOfSubcomponentsShown,_tmpAreTolerancesOfSubcomponentsShown,_tmpHalfToleranceInDays,_tmpZeroToleranceInDays)
            val _tmpDoseComponentsCollection: MutableList<DoseComponent>
            val _tmpKey_1: Long
            // The id is read again as a Long, the same key form the first pass used.
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId)
            // checkNotNull succeeds as long as the map keeps every key added in the first pass,
            // since both passes read the same rows. A unit with no components still gets the empty
            // list created there.
            _tmpDoseComponentsCollection = checkNotNull(_collectionDoseComponents.get(_tmpKey_1)) { "Required value was null." }
            _item = CustomUnitWithDoseComponents(_tmpUnit_1,_tmpDoseComponentsCollection)
            _result.add(_item)
          }
          // The transaction is marked successful only after every item is built. If anything above
          // throws, endTransaction runs without this mark and the transaction is not committed.
          _db.setTransactionSuccessful()
          _result
        } finally {
          // The inner finally closes the cursor before the outer finally ends the transaction.
          _cursor.close()
        }
      } finally {
        // endTransaction always runs, pairing with the beginTransaction above. The statement is
        // not released in this branch; finalize releases it for classId 7.
        _db.endTransaction()
      }
    }
    // classId 8 maps every row to a DoseComponent, in cursor order.
    8 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // Ten DoseComponent columns are looked up by name, and all of them must be present in the
        // query.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfSubstanceUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceUnit")
        val _cursorIndexOfChildCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "childCustomUnitId")
        val _cursorIndexOfParentCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "parentCustomUnitId")
        val _result: MutableList<DoseComponent>
        _result = ArrayList<DoseComponent>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: DoseComponent
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          // isEstimate is a required Boolean for a DoseComponent, unlike the nullable isEstimate
          // of a CustomUnit.
          val _tmpIsEstimate: Boolean
          _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpNote: String?
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
          }
          // substanceName and substanceUnit are both optional and stay null for NULL columns.
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpSubstanceUnit: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceUnit)) {
            _tmpSubstanceUnit = null
          } else {
            _tmpSubstanceUnit = _cursor.getString(_cursorIndexOfSubstanceUnit)
          }
          // childCustomUnitId is optional, while parentCustomUnitId below is read as a required
          // Int. Every row therefore yields a parent id, but the child id may be null.
          val _tmpChildCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfChildCustomUnitId)) {
            _tmpChildCustomUnitId = null
          } else {
            _tmpChildCustomUnitId = _cursor.getInt(_cursorIndexOfChildCustomUnitId)
          }
          val _tmpParentCustomUnitId: Int
          _tmpParentCustomUnitId = _cursor.getInt(_cursorIndexOfParentCustomUnitId)
          // Ten positional arguments are passed in DoseComponent constructor order.
          _item = DoseComponent(_tmpId,_tmpCreationDate,_tmpDose,_tmpIsEstimate,_tmpEstimatedDoseStandardDeviation,_tmpNote,_tmpSubstanceName,_tmpSubstanceUnit,_tmpChildCustomUnitId,_tmpParentCustomUnitId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 9 uses the same DoseComponent list mapping as classId 8, including the release at
    // the end.
    9 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfSubstanceUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceUnit")
        val _cursorIndexOfChildCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "childCustomUnitId")
        val _cursorIndexOfParentCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "parentCustomUnitId")
        val _result: MutableList<DoseComponent>
        _result = ArrayList<DoseComponent>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: DoseComponent
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsEstimate: Boolean
          _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpNote: String?
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
          }
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpSubstanceUnit: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceUnit)) {
            _tmpSubstanceUnit = null
          } else {
            _tmpSubstanceUnit = _cursor.getString(_cursorIndexOfSubstanceUnit)
          }
          val _tmpChildCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfChildCustomUnitId)) {
            _tmpChildCustomUnitId = null
          } else {
            _tmpChildCustomUnitId = _cursor.getInt(_cursorIndexOfChildCustomUnitId)
          }
          val _tmpParentCustomUnitId: Int
          _tmpParentCustomUnitId = _cursor.getInt(_cursorIndexOfParentCustomUnitId)
          _item = DoseComponent(_tmpId,_tmpCreationDate,_tmpDose,_tmpIsEstimate,_tmpEstimatedDoseStandardDeviation,_tmpNote,_tmpSubstanceName,_tmpSubstanceUnit,_tmpChildCustomUnitId,_tmpParentCustomUnitId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 10 again uses the DoseComponent list mapping of classId 8 and releases its statement
    // at the end.
    10 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfSubstanceUnit: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceUnit")
        val _cursorIndexOfChildCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "childCustomUnitId")
        val _cursorIndexOfParentCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "parentCustomUnitId")
        val _result: MutableList<DoseComponent>
        _result = ArrayList<DoseComponent>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: DoseComponent
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsEstimate: Boolean
          _tmpIsEstimate = _cursor.getInt(_cursorIndexOfIsEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpNote: String?
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
          }
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpSubstanceUnit: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceUnit)) {
            _tmpSubstanceUnit = null
          } else {
            _tmpSubstanceUnit = _cursor.getString(_cursorIndexOfSubstanceUnit)
          }
          val _tmpChildCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfChildCustomUnitId)) {
            _tmpChildCustomUnitId = null
          } else {
            _tmpChildCustomUnitId = _cursor.getInt(_cursorIndexOfChildCustomUnitId)
          }
          val _tmpParentCustomUnitId: Int
          _tmpParentCustomUnitId = _cursor.getInt(_cursorIndexOfParentCustomUnitId)
          _item = DoseComponent(_tmpId,_tmpCreationDate,_tmpDose,_tmpIsEstimate,_tmpEstimatedDoseStandardDeviation,_tmpNote,_tmpSubstanceName,_tmpSubstanceUnit,_tmpChildCustomUnitId,_tmpParentCustomUnitId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 11 reads at most one Experience from the first row, or returns null when there are
    // no rows.
    11 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // An Experience and its location come from the same row. The name, longitude and latitude
        // columns are folded into a nested Location.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTitle: Int = Trace.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfText: Int = Trace.getColumnIndexOrThrow(_cursor, "text")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfSortDate: Int = Trace.getColumnIndexOrThrow(_cursor, "sortDate")
        val _cursorIndexOfIsFavorite: Int = Trace.getColumnIndexOrThrow(_cursor, "isFavorite")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfLongitude: Int = Trace.getColumnIndexOrThrow(_cursor, "longitude")
        val _cursorIndexOfLatitude: Int = Trace.getColumnIndexOrThrow(_cursor, "latitude")
        val _result: Experience?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          // title and text are read directly with getString, without the isNull test used for name
          // below.
          val _tmpTitle: String?
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          val _tmpText: String?
          _tmpText = _cursor.getString(_cursorIndexOfText)
          val _tmpCreationDate: Instant
          // creationDate and sortDate are both required Instants; a NULL in either one aborts the
          // call.
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpSortDate: Instant
          _tmpSortDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfSortDate)) null else _cursor.getLong(_cursorIndexOfSortDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
          // The three location fields are each optional, and each is checked for NULL separately.
          val _tmpName: String?
          _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
          val _tmpLongitude: Double?
          _tmpLongitude = if (_cursor.isNull(_cursorIndexOfLongitude)) null else _cursor.getDouble(_cursorIndexOfLongitude)
          val _tmpLatitude: Double?
          _tmpLatitude = if (_cursor.isNull(_cursorIndexOfLatitude)) null else _cursor.getDouble(_cursorIndexOfLatitude)
          val _tmpLocation: Location
          // A Location is always created, even when all three columns are NULL, so an Experience
          // never carries a null location; a row with no location gives Location(null, null,
          // null). The argument order is longitude, latitude, name, which differs from the order
          // of the column lookups.
          _tmpLocation = Location(_tmpLongitude,_tmpLatitude,_tmpName)
          // Seven positional arguments are passed in Experience constructor order, with the
          // Location last.
          _result = Experience(_tmpId,_tmpTitle,_tmpText,_tmpCreationDate,_tmpSortDate,_tmpIsFavorite,_tmpLocation)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 12 returns a single Int taken from the first column of the first row.
    12 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _result: Int
        // Some worked cases: if the first row holds 7, the result is 7; an empty result gives 0
        // rather than null. The value is read by position with getInt, with no isNull test.
        if (_cursor.moveToFirst()) {
          val _tmp: Int
          _tmp = _cursor.getInt(0)
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 13 maps every row to an Experience in cursor order. Unlike classId 11, it does not
    // release the statement here.
    13 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTitle: Int = Trace.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfText: Int = Trace.getColumnIndexOrThrow(_cursor, "text")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfSortDate: Int = Trace.getColumnIndexOrThrow(_cursor, "sortDate")
        val _cursorIndexOfIsFavorite: Int = Trace.getColumnIndexOrThrow(_cursor, "isFavorite")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfLongitude: Int = Trace.getColumnIndexOrThrow(_cursor, "longitude")
        val _cursorIndexOfLatitude: Int = Trace.getColumnIndexOrThrow(_cursor, "latitude")
        val _result: MutableList<Experience>
        _result = ArrayList<Experience>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Experience
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpTitle: String?
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          val _tmpText: String?
          _tmpText = _cursor.getString(_cursorIndexOfText)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpSortDate: Instant
          _tmpSortDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfSortDate)) null else _cursor.getLong(_cursorIndexOfSortDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
          val _tmpName: String?
          _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
          val _tmpLongitude: Double?
          _tmpLongitude = if (_cursor.isNull(_cursorIndexOfLongitude)) null else _cursor.getDouble(_cursorIndexOfLongitude)
          val _tmpLatitude: Double?
          _tmpLatitude = if (_cursor.isNull(_cursorIndexOfLatitude)) null else _cursor.getDouble(_cursorIndexOfLatitude)
          val _tmpLocation: Location
          _tmpLocation = Location(_tmpLongitude,_tmpLatitude,_tmpName)
          _item = Experience(_tmpId,_tmpTitle,_tmpText,_tmpCreationDate,_tmpSortDate,_tmpIsFavorite,_tmpLocation)
          _result.add(_item)
        }
        _result
      } finally {
        // Only the cursor is closed. The statement stays usable so call can run again, and
        // finalize releases it for classId 13.
        _cursor.close()
      }
    }
    // classId 14 uses the same Experience list mapping and the same deferred release as classId
    // 13.
    14 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTitle: Int = Trace.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfText: Int = Trace.getColumnIndexOrThrow(_cursor, "text")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfSortDate: Int = Trace.getColumnIndexOrThrow(_cursor, "sortDate")
        val _cursorIndexOfIsFavorite: Int = Trace.getColumnIndexOrThrow(_cursor, "isFavorite")
        val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfLongitude: Int = Trace.getColumnIndexOrThrow(_cursor, "longitude")
        val _cursorIndexOfLatitude: Int = Trace.getColumnIndexOrThrow(_cursor, "latitude")
        val _result: MutableList<Experience>
        _result = ArrayList<Experience>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Experience
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpTitle: String?
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          val _tmpText: String?
          _tmpText = _cursor.getString(_cursorIndexOfText)
          val _tmpCreationDate: Instant
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpSortDate: Instant
          _tmpSortDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfSortDate)) null else _cursor.getLong(_cursorIndexOfSortDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
          val _tmpName: String?
          _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
          val _tmpLongitude: Double?
          _tmpLongitude = if (_cursor.isNull(_cursorIndexOfLongitude)) null else _cursor.getDouble(_cursorIndexOfLongitude)
          val _tmpLatitude: Double?
          _tmpLatitude = if (_cursor.isNull(_cursorIndexOfLatitude)) null else _cursor.getDouble(_cursorIndexOfLatitude)
          val _tmpLocation: Location
          _tmpLocation = Location(_tmpLongitude,_tmpLatitude,_tmpName)
          _item = Experience(_tmpId,_tmpTitle,_tmpText,_tmpCreationDate,_tmpSortDate,_tmpIsFavorite,_tmpLocation)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
      }
    }
    // classId 15 loads experiences together with their ingestions, using the two-pass relation
    // pattern inside a transaction.
    15 -> {
      val _db: RoomDatabase = dao.__db
      _db.beginTransaction()
      try {
        val _cursor: Cursor = DBUtil.query(_db, statement, true)
        try {
          val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = Trace.getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfText: Int = Trace.getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
          val _cursorIndexOfSortDate: Int = Trace.getColumnIndexOrThrow(_cursor, "sortDate")
          val _cursorIndexOfIsFavorite: Int = Trace.getColumnIndexOrThrow(_cursor, "isFavorite")
          val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfLongitude: Int = Trace.getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfLatitude: Int = Trace.getColumnIndexOrThrow(_cursor, "latitude")
          // The map holds one ingestion list per distinct experience id, and the DAO fetch fills
          // these lists in place.
          val _collectionIngestions: LongSparseArray<MutableList<Ingestion>> = LongSparseArray<MutableList<Ingestion>>()
          while (_cursor.moveToNext()) {
            val _tmpKey: Long
            _tmpKey = _cursor.getLong(_cursorIndexOfId)
            // Rows that repeat an experience id reuse the single list created for it.
            if (!_collectionIngestions.containsKey(_tmpKey)) {
              _collectionIngestions.put(_tmpKey, mutableListOf<Ingestion>())
            }
          }
          // Rewinds before the second pass; the relation fetch needs the full set of ids gathered
          // first.
          _cursor.moveToPosition(-1)
          // Fills each experience's list with its ingestions. An experience with none keeps its
          // empty list.
          dao.__fetchRelationshipIngestionAscomJiwxn3KjournalDataRoomEntityIngestion(_collectionIngestions)
          val _result: MutableList<ExperienceWithIngestions>
          _result = ArrayList<ExperienceWithIngestions>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ExperienceWithIngestions
            val _tmpExperience: Experience
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTitle: String?
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpText: String?
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpCreationDate: Instant
            _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpSortDate: Instant
            _tmpSortDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfSortDate)) null else _cursor.getLong(_cursorIndexOfSortDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpIsFavorite: Boolean
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
            val _tmpName: String?
            _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
            val _tmpLongitude: Double?
            _tmpLongitude = if (_cursor.isNull(_cursorIndexOfLongitude)) null else _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpLatitude: Double?
            _tmpLatitude = if (_cursor.isNull(_cursorIndexOfLatitude)) null else _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLocation: Location
            _tmpLocation = Location(_tmpLongitude,_tmpLatitude,_tmpName)
            _tmpExperience = Experience(_tmpId,_tmpTitle,_tmpText,_tmpCreationDate,_tmpSortDate,_tmpIsFavorite,_tmpLocation)
            val _tmpIngestionsCollection: MutableList<Ingestion>
            val _tmpKey_1: Long
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId)
            // This lookup cannot miss, because every id met in this pass was added in the first
            // pass over the same rows.
            _tmpIngestionsCollection = checkNotNull(_collectionIngestions.get(_tmpKey_1)) { "Required value was null." }
            _item = ExperienceWithIngestions(_tmpExperience,_tmpIngestionsCollection)
            _result.add(_item)
          }
          // The commit mark is set only after all items are built.
          _db.setTransactionSuccessful()
          _result
        } finally {
          _cursor.close()
        }
      } finally {
        // No statement release happens here; finalize handles it for classId 15.
        _db.endTransaction()
      }
    }
    // classId 16 works like classId 15 but also loads timed notes and Shulgin ratings, so each
    // experience gets three child lists.
    16 -> {
      val _db: RoomDatabase = dao.__db
      _db.beginTransaction()
      try {
        val _cursor: Cursor = DBUtil.query(_db, statement, true)
        try {
          val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = Trace.getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfText: Int = Trace.getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
          val _cursorIndexOfSortDate: Int = Trace.getColumnIndexOrThrow(_cursor, "sortDate")
          val _cursorIndexOfIsFavorite: Int = Trace.getColumnIndexOrThrow(_cursor, "isFavorite")
          val _cursorIndexOfName: Int = Trace.getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfLongitude: Int = Trace.getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfLatitude: Int = Trace.getColumnIndexOrThrow(_cursor, "latitude")
          // Three maps keyed by the same experience id, one per child entity. Each fetch below
          // fills only its own map.
          val _collectionIngestions: LongSparseArray<MutableList<Ingestion>> = LongSparseArray<MutableList<Ingestion>>()
          val _collectionTimedNotes: LongSparseArray<MutableList<TimedNote>> = LongSparseArray<MutableList<TimedNote>>()
          val _collectionShulginRatings: LongSparseArray<MutableList<ShulginRating>> = LongSparseArray<MutableList<ShulginRating>>()
          // The first pass adds the id to all three maps. The id is read once per map, so all
          // three maps end up with the same key set.
          while (_cursor.moveToNext()) {
            val _tmpKey: Long
            _tmpKey = _cursor.getLong(_cursorIndexOfId)
            if (!_collectionIngestions.containsKey(_tmpKey)) {
              _collectionIngestions.put(_tmpKey, mutableListOf<Ingestion>())
            }
            val _tmpKey_1: Long
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId)
            if (!_collectionTimedNotes.containsKey(_tmpKey_1)) {
              _collectionTimedNotes.put(_tmpKey_1, mutableListOf<TimedNote>())
            }
            val _tmpKey_2: Long
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId)
            if (!_collectionShulginRatings.containsKey(_tmpKey_2)) {
              _collectionShulginRatings.put(_tmpKey_2, mutableListOf<ShulginRating>())
            }
          }
          // Rewinds so the second pass starts again at row 0, after all three fetches have run.
          _cursor.moveToPosition(-1)
          // The three fetches are independent and run one after another inside the same
          // transaction, all before the second pass.
          dao.__fetchRelationshipIngestionAscomJiwxn3KjournalDataRoomEntityIngestion(_collectionIngestions)
          dao.__fetchRelationshipTimedNoteAscomJiwxn3KjournalDataRoomEntityTimedNote(_collectionTimedNotes)
          dao.__fetchRelationshipShulginRatingAscomJiwxn3KjournalDataRoomEntityShulginRating(_collectionShulginRatings)
          val _result: MutableList<ExperienceWithIngestionsTimedNotesAndRatings>
          _result = ArrayList<ExperienceWithIngestionsTimedNotesAndRatings>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ExperienceWithIngestionsTimedNotesAndRatings
            val _tmpExperience: Experience
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTitle: String?
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpText: String?
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpCreationDate: Instant
            _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpSortDate: Instant
            _tmpSortDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfSortDate)) null else _cursor.getLong(_cursorIndexOfSortDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpIsFavorite: Boolean
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
            val _tmpName: String?
            _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
            val _tmpLongitude: Double?
            _tmpLongitude = if (_cursor.isNull(_cursorIndexOfLongitude)) null else _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpLatitude: Double?
            _tmpLatitude = if (_cursor.isNull(_cursorIndexOfLatitude)) null else _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLocation: Location
            _tmpLocation = Location(_tmpLongitude,_tmpLatitude,_tmpName)
            _tmpExperience = Experience(_tmpId,_tmpTitle,_tmpText,_tmpCreationDate,_tmpSortDate,_tmpIsFavorite,_tmpLocation)
            val _tmpIngestionsCollection: MutableList<Ingestion>
            val _tmpKey_3: Long
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId)
            // Each of the three lookups uses the id read again from the current row and cannot
            // miss, since the first pass put that id into every map.
            _tmpIngestionsCollection = checkNotNull(_collectionIngestions.get(_tmpKey_3)) { "Required value was null." }
            val _tmpTimedNotesCollection: MutableList<TimedNote>
            val _tmpKey_4: Long
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId)
            _tmpTimedNotesCollection = checkNotNull(_collectionTimedNotes.get(_tmpKey_4)) { "Required value was null." }
            val _tmpShulginRatingsCollection: MutableList<ShulginRating>
            val _tmpKey_5: Long
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId)
            _tmpShulginRatingsCollection = checkNotNull(_collectionShulginRatings.get(_tmpKey_5)) { "Required value was null." }
            // The arguments are the experience followed by its ingestions, timed notes and
            // ratings, matching the constructor order.
            _item =
                ExperienceWithIngestionsTimedNotesAndRatings(_tmpExperience,_tmpIngestionsCollection,_tmpTimedNotesCollection,_tmpShulginRatingsCollection)
            _result.add(_item)
          }
          // The commit mark is set only after every item is built; otherwise endTransaction ends
          // the transaction uncommitted.
          _db.setTransactionSuccessful()
          _result
        } finally {
          _cursor.close()
        }
      } finally {
        _db.endTransaction()
      }
    }
    // classId 17 maps every row to an Ingestion using the same column rules as classId 0, but
    // collects all rows instead of only the first.
    17 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
        val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
        val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<Ingestion>
        _result = ArrayList<Ingestion>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Ingestion
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpTime: Instant
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpEndTime: Instant?
          _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsDoseAnEstimate: Boolean
          _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpUnits: String?
          if (_cursor.isNull(_cursorIndexOfUnits)) {
            _tmpUnits = null
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
          val _tmpStomachFullness: StomachFullness?
          _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
          val _tmpConsumerName: String?
          if (_cursor.isNull(_cursorIndexOfConsumerName)) {
            _tmpConsumerName = null
          } else {
            _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
          }
          val _tmpCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
            _tmpCustomUnitId = null
          } else {
            _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          }
          val _tmpIsHiddenInTimeline: Boolean
          _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
          _item = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        // The statement is released here, so classId 17 is absent from finalize.
        statement.release()
      }
    }
    // classId 18 builds the same Ingestion list as classId 17, but the statement is kept after the
    // call and released in finalize.
    18 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
        val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
        val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<Ingestion>
        _result = ArrayList<Ingestion>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Ingestion
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpTime: Instant
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpEndTime: Instant?
          _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsDoseAnEstimate: Boolean
          _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpUnits: String?
          if (_cursor.isNull(_cursorIndexOfUnits)) {
            _tmpUnits = null
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
          val _tmpStomachFullness: StomachFullness?
          _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
          val _tmpConsumerName: String?
          if (_cursor.isNull(_cursorIndexOfConsumerName)) {
            _tmpConsumerName = null
          } else {
            _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
          }
          val _tmpCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
            _tmpCustomUnitId = null
          } else {
            _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          }
          val _tmpIsHiddenInTimeline: Boolean
          _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
          _item = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
          _result.add(_item)
        }
        _result
      } finally {
        // Only the cursor is closed here; the statement for classId 18 stays open until finalize.
        _cursor.close()
      }
    }
    // classId 19 is the same as classId 18: an Ingestion list with deferred release.
    19 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
        val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
        val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<Ingestion>
        _result = ArrayList<Ingestion>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Ingestion
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpTime: Instant
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpEndTime: Instant?
          _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsDoseAnEstimate: Boolean
          _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpUnits: String?
          if (_cursor.isNull(_cursorIndexOfUnits)) {
            _tmpUnits = null
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
          val _tmpStomachFullness: StomachFullness?
          _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
          val _tmpConsumerName: String?
          if (_cursor.isNull(_cursorIndexOfConsumerName)) {
            _tmpConsumerName = null
          } else {
            _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
          }
          val _tmpCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
            _tmpCustomUnitId = null
          } else {
            _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          }
          val _tmpIsHiddenInTimeline: Boolean
          _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
          _item = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
      }
    }
    // classId 20 is also the same as classId 18: an Ingestion list with deferred release.
    20 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
        val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
        val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
        val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
        val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
        val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
        val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
        val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<Ingestion>
        _result = ArrayList<Ingestion>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Ingestion
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpSubstanceName: String?
          if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          }
          val _tmpTime: Instant
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpEndTime: Instant?
          _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmpAdministrationRoute: AdministrationRoute
          _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
          val _tmpDose: Double?
          if (_cursor.isNull(_cursorIndexOfDose)) {
            _tmpDose = null
          } else {
            _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
          }
          val _tmpIsDoseAnEstimate: Boolean
          _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
          val _tmpEstimatedDoseStandardDeviation: Double?
          if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
            _tmpEstimatedDoseStandardDeviation = null
          } else {
            _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
          }
          val _tmpUnits: String?
          if (_cursor.isNull(_cursorIndexOfUnits)) {
            _tmpUnits = null
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
          val _tmpStomachFullness: StomachFullness?
          _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
          val _tmpConsumerName: String?
          if (_cursor.isNull(_cursorIndexOfConsumerName)) {
            _tmpConsumerName = null
          } else {
            _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
          }
          val _tmpCustomUnitId: Int?
          if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
            _tmpCustomUnitId = null
          } else {
            _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
          }
          val _tmpIsHiddenInTimeline: Boolean
          _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
          _item = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
      }
    }
    // classId 21 loads each ingestion with up to three related things: a SubstanceCompanion looked
    // up by substanceName, plus a CustomUnit and a list of DoseComponents, both looked up by
    // customUnitId.
    21 -> {
      val _db: RoomDatabase = dao.__db
      _db.beginTransaction()
      try {
        val _cursor: Cursor = DBUtil.query(_db, statement, true)
        try {
          val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
          val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
          val _cursorIndexOfEndTime: Int = Trace.getColumnIndexOrThrow(_cursor, "endTime")
          val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
          val _cursorIndexOfAdministrationRoute: Int = Trace.getColumnIndexOrThrow(_cursor, "administrationRoute")
          val _cursorIndexOfDose: Int = Trace.getColumnIndexOrThrow(_cursor, "dose")
          val _cursorIndexOfIsDoseAnEstimate: Int = Trace.getColumnIndexOrThrow(_cursor, "isDoseAnEstimate")
          val _cursorIndexOfEstimatedDoseStandardDeviation: Int = Trace.getColumnIndexOrThrow(_cursor, "estimatedDoseStandardDeviation")
          val _cursorIndexOfUnits: Int = Trace.getColumnIndexOrThrow(_cursor, "units")
          val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
          val _cursorIndexOfNotes: Int = Trace.getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfStomachFullness: Int = Trace.getColumnIndexOrThrow(_cursor, "stomachFullness")
          val _cursorIndexOfConsumerName: Int = Trace.getColumnIndexOrThrow(_cursor, "consumerName")
          val _cursorIndexOfCustomUnitId: Int = Trace.getColumnIndexOrThrow(_cursor, "customUnitId")
          val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
          // Companions are keyed by substance name and hold one optional value rather than a list.
          // Each key starts with a null placeholder, which the fetch may replace.
          val _collectionCompanion: ArrayMap<String, SubstanceCompanion?> = ArrayMap<String, SubstanceCompanion?>()
          // Custom units are keyed by customUnitId as a Long, with the same null placeholder
          // scheme.
          val _collectionCustomUnit: LongSparseArray<CustomUnit?> = LongSparseArray<CustomUnit?>()
          // Dose components use the same customUnitId key but hold lists, so this map's key set
          // matches the custom unit map's.
          val _collectionDoseComponents: LongSparseArray<MutableList<DoseComponent>> = LongSparseArray<MutableList<DoseComponent>>()
          while (_cursor.moveToNext()) {
            val _tmpKey: String?
            if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
              _tmpKey = null
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfSubstanceName)
            }
            // Rows without a substance name add no key, so no companion is requested for them.
            if (_tmpKey != null) {
              // put writes the same null again for a repeated name, so two ingestions of one
              // substance leave a single key.
              _collectionCompanion.put(_tmpKey, null)
            }
            val _tmpKey_1: Long?
            _tmpKey_1 = if (_cursor.isNull(_cursorIndexOfCustomUnitId)) null else _cursor.getLong(_cursorIndexOfCustomUnitId)
            // A null customUnitId means the row has no custom unit, and it adds nothing to either
            // unit map.
            if (_tmpKey_1 != null) {
              _collectionCustomUnit.put(_tmpKey_1, null)
            }
            val _tmpKey_2: Long?
            _tmpKey_2 = if (_cursor.isNull(_cursorIndexOfCustomUnitId)) null else _cursor.getLong(_cursorIndexOfCustomUnitId)
            if (_tmpKey_2 != null) {
              // containsKey keeps the first list for a repeated unit id, whereas the single-value
              // maps above use a plain put.
              if (!_collectionDoseComponents.containsKey(_tmpKey_2)) {
                _collectionDoseComponents.put(_tmpKey_2, mutableListOf<DoseComponent>())
              }
            }
          }
          // Rewinds so the second pass starts again at row 0 once the fetches have filled the
          // maps.
          _cursor.moveToPosition(-1)
          // The three fetches fill the companions, the custom units and the dose component lists.
          // All of them must finish before the second pass reads the maps.
          dao.__fetchRelationshipSubstanceCompanionAscomJiwxn3KjournalDataRoomEntitySubstanceCompanion(_collectionCompanion)
          dao.__fetchRelationshipCustomUnitAscomJiwxn3KjournalDataRoomEntityCustomUnit(_collectionCustomUnit)
          dao.__fetchRelationshipDoseComponentAscomJiwxn3KjournalDataRoomEntityDoseComponent(_collectionDoseComponents)
          val _result: MutableList<IngestionWithCompanionAndCustomUnit>
          _result = ArrayList<IngestionWithCompanionAndCustomUnit>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: IngestionWithCompanionAndCustomUnit
            val _tmpIngestion: Ingestion
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpSubstanceName: String?
            if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
              _tmpSubstanceName = null
            } else {
              _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
            }
            val _tmpTime: Instant
            _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
            val _tmpEndTime: Instant?
            _tmpEndTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfEndTime)) null else _cursor.getLong(_cursorIndexOfEndTime))
            val _tmpCreationDate: Instant?
            _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
            val _tmpAdministrationRoute: AdministrationRoute
            _tmpAdministrationRoute = checkNotNull(Path.Companion.toAdministrationRoute(if (_cursor.isNull(_cursorIndexOfAdministrationRoute)) null else _cursor.getString(_cursorIndexOfAdministrationRoute))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL." }
            val _tmpDose: Double?
            if (_cursor.isNull(_cursorIndexOfDose)) {
              _tmpDose = null
            } else {
              _tmpDose = _cursor.getDouble(_cursorIndexOfDose)
            }
            val _tmpIsDoseAnEstimate: Boolean
            _tmpIsDoseAnEstimate = _cursor.getInt(_cursorIndexOfIsDoseAnEstimate) != 0
            val _tmpEstimatedDoseStandardDeviation: Double?
            if (_cursor.isNull(_cursorIndexOfEstimatedDoseStandardDeviation)) {
              _tmpEstimatedDoseStandardDeviation = null
            } else {
              _tmpEstimatedDoseStandardDeviation = _cursor.getDouble(_cursorIndexOfEstimatedDoseStandardDeviation)
            }
            val _tmpUnits: String?
            if (_cursor.isNull(_cursorIndexOfUnits)) {
              _tmpUnits = null
            } else {
              _tmpUnits = _cursor.getString(_cursorIndexOfUnits)
            }
            val _tmpExperienceId: Int
            _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpStomachFullness: StomachFullness?
            _tmpStomachFullness = Path.Companion.toStomachFullness(if (_cursor.isNull(_cursorIndexOfStomachFullness)) null else _cursor.getString(_cursorIndexOfStomachFullness))
            val _tmpConsumerName: String?
            if (_cursor.isNull(_cursorIndexOfConsumerName)) {
              _tmpConsumerName = null
            } else {
              _tmpConsumerName = _cursor.getString(_cursorIndexOfConsumerName)
            }
            val _tmpCustomUnitId: Int?
            if (_cursor.isNull(_cursorIndexOfCustomUnitId)) {
              _tmpCustomUnitId = null
            } else {
              _tmpCustomUnitId = _cursor.getInt(_cursorIndexOfCustomUnitId)
            }
            val _tmpIsHiddenInTimeline: Boolean
            _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
            _tmpIngestion = Ingestion(_tmpId,_tmpSubstanceName,_tmpTime,_tmpEndTime,_tmpCreationDate,_tmpAdministrationRoute,_tmpDose,_tmpIsDoseAnEstimate,_tmpEstimatedDoseStandardDeviation,_tmpUnits,_tmpExperienceId,_tmpNotes,_tmpStomachFullness,_tmpConsumerName,_tmpCustomUnitId,_tmpIsHiddenInTimeline)
            val _tmpCompanionCollection: SubstanceCompanion?
            val _tmpKey_3: String?
            if (_cursor.isNull(_cursorIndexOfSubstanceName)) {
              _tmpKey_3 = null
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSubstanceName)
            }
            // A companion is looked up only for rows with a substance name. If the fetch found
            // none for that name, the null placeholder remains and the item gets null.
            if (_tmpKey_3 != null) {
              _tmpCompanionCollection = _collectionCompanion.get(_tmpKey_3)
            } else {
              _tmpCompanionCollection = null
            }
            val _tmpCustomUnitCollection: CustomUnit?
            val _tmpKey_4: Long?
            _tmpKey_4 = if (_cursor.isNull(_cursorIndexOfCustomUnitId)) null else _cursor.getLong(_cursorIndexOfCustomUnitId)
            // The same rule applies to the custom unit: a missing unit id, or a unit the fetch did
            // not find, both give null.
            if (_tmpKey_4 != null) {
              _tmpCustomUnitCollection = _collectionCustomUnit.get(_tmpKey_4)
            } else {
              _tmpCustomUnitCollection = null
            }
            val _tmpDoseComponentsCollection: MutableList<DoseComponent>
            val _tmpKey_5: Long?
            _tmpKey_5 = if (_cursor.isNull(_cursorIndexOfCustomUnitId)) null else _cursor.getLong(_cursorIndexOfCustomUnitId)
            // Some worked cases: a row with customUnitId 3 gets the list stored under key 3, which
            // is empty if no components were fetched. A row with a NULL customUnitId gets a new
            // empty list, so this field is never null.
            if (_tmpKey_5 != null) {
              val _result_1: MutableList<DoseComponent>? = _collectionDoseComponents.get(_tmpKey_5)
              // The list has to exist, because the first pass created one for every non-null unit
              // id.
              checkNotNull(_result_1) { "Required value was null." }
              _tmpDoseComponentsCollection = _result_1
            } else {
              _tmpDoseComponentsCollection = mutableListOf<DoseComponent>()
            }
            // Four positional arguments are passed: the ingestion, then the companion, the custom
            // unit and the dose components.
            _item = IngestionWithCompanionAndCustomUnit(_tmpIngestion,_tmpCompanionCollection,_tmpCustomUnitCollection,_tmpDoseComponentsCollection)
            _result.add(_item)
          }
          // The commit mark is set only after all items are built.
          _db.setTransactionSuccessful()
          _result
        } finally {
          _cursor.close()
        }
      } finally {
        // The transaction always ends here. The statement for classId 21 is released later, in
        // finalize.
        _db.endTransaction()
      }
    }
    // classId 22 builds MostUsedSubstance entries from two columns read by position. The query
    // must therefore select the substance name first and the count second, whatever the columns
    // are called.
    22 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _result: MutableList<MostUsedSubstance>
        _result = ArrayList<MostUsedSubstance>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: MostUsedSubstance
          // A NULL in the first column gives a null substance name.
          val _tmpSubstanceName: String?
          if (_cursor.isNull(0)) {
            _tmpSubstanceName = null
          } else {
            _tmpSubstanceName = _cursor.getString(0)
          }
          val _tmpCount: Int
          // The count comes from column 1, with no null check.
          _tmpCount = _cursor.getInt(1)
          _item = MostUsedSubstance(_tmpSubstanceName,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
      }
    }
    // classId 23 reads at most one ShulginRating, returning null for an empty result.
    23 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfOption: Int = Trace.getColumnIndexOrThrow(_cursor, "option")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: ShulginRating?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          // time is optional for a rating, unlike the required time of an Ingestion or a
          // TimedNote.
          val _tmpTime: Instant?
          _tmpTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfOption)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOption)
          }
          // The option is converted with the enum's own valueOf rather than a Path.Companion
          // converter. The stored text must exactly match a constant name, including case, or
          // valueOf throws IllegalArgumentException.
          val _tmpOption: ShulginRatingOption?
          _tmpOption = if (_tmp == null) null else ShulginRatingOption.valueOf(_tmp)
          // A NULL option fails the call through error, which throws IllegalStateException. error
          // never returns, so the result is assigned only in the else branch.
          if (_tmpOption == null) {
            error("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.ShulginRatingOption', but it was NULL.")
          } else {
            val _tmpExperienceId: Int
            _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
            val _tmpIsHiddenInTimeline: Boolean
            _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
            // Six positional arguments are passed in ShulginRating constructor order.
            _result = ShulginRating(_tmpId,_tmpTime,_tmpCreationDate,_tmpOption,_tmpExperienceId,_tmpIsHiddenInTimeline)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 24 maps every row to a ShulginRating and releases the statement at the end.
    24 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfOption: Int = Trace.getColumnIndexOrThrow(_cursor, "option")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<ShulginRating>
        _result = ArrayList<ShulginRating>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ShulginRating
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpTime: Instant?
          _tmpTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfOption)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOption)
          }
          val _tmpOption: ShulginRatingOption?
          _tmpOption = if (_tmp == null) null else ShulginRatingOption.valueOf(_tmp)
          // A NULL option in any row throws and discards the ratings collected so far; rows are
          // not skipped one by one.
          if (_tmpOption == null) {
            error("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.ShulginRatingOption', but it was NULL.")
          } else {
            val _tmpExperienceId: Int
            _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
            val _tmpIsHiddenInTimeline: Boolean
            _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
            _item = ShulginRating(_tmpId,_tmpTime,_tmpCreationDate,_tmpOption,_tmpExperienceId,_tmpIsHiddenInTimeline)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 25 is the same as classId 24, except that the statement is released in finalize.
    25 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfOption: Int = Trace.getColumnIndexOrThrow(_cursor, "option")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsHiddenInTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isHiddenInTimeline")
        val _result: MutableList<ShulginRating>
        _result = ArrayList<ShulginRating>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ShulginRating
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpTime: Instant?
          _tmpTime = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))
          val _tmpCreationDate: Instant?
          _tmpCreationDate = Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfOption)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOption)
          }
          val _tmpOption: ShulginRatingOption?
          _tmpOption = if (_tmp == null) null else ShulginRatingOption.valueOf(_tmp)
          if (_tmpOption == null) {
            error("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.ShulginRatingOption', but it was NULL.")
          } else {
            val _tmpExperienceId: Int
            _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
            val _tmpIsHiddenInTimeline: Boolean
            _tmpIsHiddenInTimeline = _cursor.getInt(_cursorIndexOfIsHiddenInTimeline) != 0
            _item = ShulginRating(_tmpId,_tmpTime,_tmpCreationDate,_tmpOption,_tmpExperienceId,_tmpIsHiddenInTimeline)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _cursor.close()
      }
    }
    // classId 26 reads at most one SubstanceCompanion, or returns null when there are no rows.
    26 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _result: SubstanceCompanion?
        if (_cursor.moveToFirst()) {
          val _tmpSubstanceName: String
          // substanceName is read as non-null, without an isNull test.
          _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          val _tmpColor: AdaptiveColor
          // color is required here; a NULL or unconvertible value fails the call.
          _tmpColor = checkNotNull(Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL." }
          _result = SubstanceCompanion(_tmpSubstanceName,_tmpColor)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    // classId 27 maps every row to a SubstanceCompanion, in cursor order.
    27 -> {
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        val _cursorIndexOfSubstanceName: Int = Trace.getColumnIndexOrThrow(_cursor, "substanceName")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _result: MutableList<SubstanceCompanion>
        _result = ArrayList<SubstanceCompanion>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: SubstanceCompanion
          val _tmpSubstanceName: String
          _tmpSubstanceName = _cursor.getString(_cursorIndexOfSubstanceName)
          val _tmpColor: AdaptiveColor
          _tmpColor = checkNotNull(Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL." }
          _item = SubstanceCompanion(_tmpSubstanceName,_tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
    else -> {
      // Any other classId reads at most one TimedNote from the first row, or returns null when
      // there are no rows, and releases the statement.
      val _cursor: Cursor = DBUtil.query(dao.__db, statement, false)
      try {
        // Seven TimedNote columns are looked up by name before the first row is read.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsPartOfTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isPartOfTimeline")
        val _result: TimedNote?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          // creationDate and time are both required Instants for a TimedNote.
          _tmpCreationDate = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfCreationDate)) null else _cursor.getLong(_cursorIndexOfCreationDate))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpTime: Instant
          _tmpTime = checkNotNull(Path.Companion.toInstant(if (_cursor.isNull(_cursorIndexOfTime)) null else _cursor.getLong(_cursorIndexOfTime))) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          val _tmpNote: String
          _tmpNote = _cursor.getString(_cursorIndexOfNote)
          val _tmpColor: AdaptiveColor
          // color is required for a TimedNote, unlike the optional color of a CustomUnit.
          _tmpColor = checkNotNull(Path.Companion.toAdaptiveColor(if (_cursor.isNull(_cursorIndexOfColor)) null else _cursor.getString(_cursorIndexOfColor))) { "Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL." }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpIsPartOfTimeline: Boolean
          // isPartOfTimeline follows the nonzero-is-true rule.
          _tmpIsPartOfTimeline = _cursor.getInt(_cursorIndexOfIsPartOfTimeline) != 0
          // Seven positional arguments are passed in TimedNote constructor order.
          _result = TimedNote(_tmpId,_tmpCreationDate,_tmpTime,_tmpNote,_tmpColor,_tmpExperienceId,_tmpIsPartOfTimeline)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        statement.release()
      }
    }
  }

  // Queries that keep their statement after running release it once this callable is collected.
  public fun finalize() {
    // The classIds listed here are exactly those whose call branch closes the cursor without
    // releasing the statement: 7, 13, 14, 15, 16, 18, 19, 20, 21, 22 and 25. Every other classId
    // releases inside call. The two sets must stay disjoint and together cover every branch, so
    // moving a release from one place to the other means editing both. The JVM runs finalize only
    // when it collects the object, so this release happens at an unspecified later time.
    when (classId) {
      7 -> {
        statement.release()
      }
      13 -> {
        statement.release()
      }
      14 -> {
        statement.release()
      }
      15 -> {
        statement.release()
      }
      16 -> {
        statement.release()
      }
      18 -> {
        statement.release()
      }
      19 -> {
        statement.release()
      }
      20 -> {
        statement.release()
      }
      21 -> {
        statement.release()
      }
      22 -> {
        statement.release()
      }
      25 -> {
        statement.release()
      }
      else -> Unit
    }
  }
}
