/*
 * Deletes the rows tied to one integer id, using one of three prepared statements on the DAO
 * chosen by classId: 0 ingestions for a custom unit, 1 ingestions for an experience, anything else
 * Shulgin ratings for an experience. The id is bound before the transaction opens. The delete
 * commits only if executeUpdateDelete completes, and the statement is released last on every path.
 * call returns Unit whatever the row count.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

// classId selects the delete statement; the id is bound as its only argument.
public class DeleteIngestionsForCustomUnitCallable(
  private val dao: JournalDao_Impl,
  private val _customUnitId: Int,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // Any classId other than 0 or 1, such as 2 or -5, takes the else branch.
  when (classId) {
    0 -> {
      val _stmt: SupportSQLiteStatement =
        dao.__preparedStmtOfDeleteIngestionsForCustomUnit.acquire()
      var _argIndex: Int = 1
      // Binding indexes start at 1, so this fills the statement's first placeholder. The Int
      // widens to Long unchanged, so 17 binds as 17L.
      _stmt.bindLong(_argIndex, _customUnitId.toLong())
      try {
        dao.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          dao.__db.setTransactionSuccessful()
          return Unit
        } finally {
          dao.__db.endTransaction()
        }
      } finally {
        dao.__preparedStmtOfDeleteIngestionsForCustomUnit.release(_stmt)
      }
    }
    1 -> {
      val _stmt: SupportSQLiteStatement =
        dao.__preparedStmtOfDeleteIngestionsForExperience.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, _customUnitId.toLong())
      try {
        dao.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          dao.__db.setTransactionSuccessful()
          return Unit
        } finally {
          dao.__db.endTransaction()
        }
      } finally {
        dao.__preparedStmtOfDeleteIngestionsForExperience.release(_stmt)
      }
    }
    else -> {
      val _stmt: SupportSQLiteStatement =
        dao.__preparedStmtOfDeleteShulginRatingsForExperience.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, _customUnitId.toLong())
      try {
        dao.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          dao.__db.setTransactionSuccessful()
          return Unit
        } finally {
          dao.__db.endTransaction()
        }
      } finally {
        dao.__preparedStmtOfDeleteShulginRatingsForExperience.release(_stmt)
      }
    }
  }
  }
}
