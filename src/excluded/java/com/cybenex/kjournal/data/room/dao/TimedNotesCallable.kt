/*
 * Runs a Room query against the DAO's database and turns each result row into a TimedNote,
 * returning them in cursor order as a mutable list. Both branches of call() do the same mapping
 * over the columns id, creationDate, time, note, color, experienceId and isPartOfTimeline. The two
 * timestamps and the color text pass through converters on Path.Companion, and a null result from
 * any converter aborts the read with an IllegalStateException. The cursor is closed and the query
 * released in finally, so once call() returns or throws, the query has been released.
 */
package com.cybenex.kjournal.data.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.tracing.Trace

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.TimedNote

import java.time.Instant
import java.util.ArrayList
import java.util.concurrent.Callable

import okio.Path

// Runs the given query and maps every row to a TimedNote.
public class TimedNotesCallable(
  private val dao: JournalDao_Impl,
  private val _statement: RoomSQLiteQuery,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // classId 0 is handled here, and every other value, such as 1 or -3, reaches the else branch,
  // which builds the same list.
  when (classId) {
    0 -> {
      // The cursor is owned by this method and closed in the finally block below.
      val _cursor: Cursor = DBUtil.query(dao.__db, _statement, false)
      try {
        // Column positions are resolved once by name before the loop. A result lacking any of the
        // seven columns fails here, before any row is read.
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsPartOfTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isPartOfTimeline")
        // The list is sized up front to the row count. An empty result skips the loop and returns
        // an empty list.
        val _result: MutableList<TimedNote> = ArrayList<TimedNote>(_cursor.getCount())
        // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
        // loop ends when it returns false.
        while (_cursor.moveToNext()) {
          val _item: TimedNote
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          // A SQL NULL is passed on as null, so the converter rather than the cursor decides what
          // a missing timestamp means.
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreationDate)
          }
          val _tmp_1: Instant? = Path.Companion.toInstant(_tmp)
          // creationDate is non-null in TimedNote. A null from the converter, whether from a NULL
          // column or from a value it cannot map, throws and ends the whole read, and no partial
          // list is returned.
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_1
          }
          val _tmpTime: Instant
          val _tmp_2: Long?
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfTime)
          }
          // time follows the same rule as creationDate: a NULL column or an unconvertible value
          // throws.
          val _tmp_3: Instant? = Path.Companion.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_3
          }
          val _tmpNote: String
          // note is read straight from the cursor as a String, with no converter in between.
          _tmpNote = _cursor.getString(_cursorIndexOfNote)
          val _tmpColor: AdaptiveColor
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfColor)
          }
          // The stored color text goes through a converter into AdaptiveColor, and a null result
          // throws just as for the timestamps.
          val _tmp_5: AdaptiveColor? = Path.Companion.toAdaptiveColor(_tmp_4)
          if (_tmp_5 == null) {
            throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL.")
          } else {
            _tmpColor = _tmp_5
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpIsPartOfTimeline: Boolean
          val _tmp_6: Int
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartOfTimeline)
          // The flag is stored as an integer: 0 maps to false, and any other value, such as 1 or
          // 2, maps to true.
          _tmpIsPartOfTimeline = _tmp_6 != 0
          // Arguments are passed by position, so any change to the order of TimedNote's
          // constructor parameters must be matched here and in the else branch.
          _item = TimedNote(_tmpId,_tmpCreationDate,_tmpTime,_tmpNote,_tmpColor,_tmpExperienceId,_tmpIsPartOfTimeline)
          _result.add(_item)
        }
        return _result
      } finally {
        _cursor.close()
        // Closing the cursor and releasing the query run both after a normal return and after any
        // exception thrown while mapping rows.
        _statement.release()
      }
    }
    else -> {
      // This mirrors the classId 0 branch column for column, so a change to the mapping there
      // needs the same change here.
      val _cursor: Cursor = DBUtil.query(dao.__db, _statement, false)
      try {
        val _cursorIndexOfId: Int = Trace.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCreationDate: Int = Trace.getColumnIndexOrThrow(_cursor, "creationDate")
        val _cursorIndexOfTime: Int = Trace.getColumnIndexOrThrow(_cursor, "time")
        val _cursorIndexOfNote: Int = Trace.getColumnIndexOrThrow(_cursor, "note")
        val _cursorIndexOfColor: Int = Trace.getColumnIndexOrThrow(_cursor, "color")
        val _cursorIndexOfExperienceId: Int = Trace.getColumnIndexOrThrow(_cursor, "experienceId")
        val _cursorIndexOfIsPartOfTimeline: Int = Trace.getColumnIndexOrThrow(_cursor, "isPartOfTimeline")
        val _result: MutableList<TimedNote> = ArrayList<TimedNote>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: TimedNote
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpCreationDate: Instant
          val _tmp_7: Long?
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfCreationDate)
          }
          val _tmp_8: Instant? = Path.Companion.toInstant(_tmp_7)
          if (_tmp_8 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_8
          }
          val _tmpTime: Instant
          val _tmp_9: Long?
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _cursor.getLong(_cursorIndexOfTime)
          }
          val _tmp_10: Instant? = Path.Companion.toInstant(_tmp_9)
          if (_tmp_10 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_10
          }
          val _tmpNote: String
          _tmpNote = _cursor.getString(_cursorIndexOfNote)
          val _tmpColor: AdaptiveColor
          val _tmp_11: String?
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfColor)
          }
          val _tmp_12: AdaptiveColor? = Path.Companion.toAdaptiveColor(_tmp_11)
          if (_tmp_12 == null) {
            throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL.")
          } else {
            _tmpColor = _tmp_12
          }
          val _tmpExperienceId: Int
          _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId)
          val _tmpIsPartOfTimeline: Boolean
          val _tmp_13: Int
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsPartOfTimeline)
          // As above, 0 maps to false and any nonzero value maps to true.
          _tmpIsPartOfTimeline = _tmp_13 != 0
          _item = TimedNote(_tmpId,_tmpCreationDate,_tmpTime,_tmpNote,_tmpColor,_tmpExperienceId,_tmpIsPartOfTimeline)
          _result.add(_item)
        }
        return _result
      } finally {
        _cursor.close()
        // The query is released here on this path as well, after the cursor has closed.
        _statement.release()
      }
    }
  }
  }
}
