/*
 * Clears every row of one journal table, chosen by classId: 0 ingestions, 1 custom ROA infos, 2
 * custom substances, 3 custom units, 4 dose components, 5 experiences, 6 Shulgin ratings, 7
 * substance companions, and any other value timed notes. Each branch borrows the DAO's prepared
 * delete statement for that table and runs it inside a transaction on the DAO's database. It then
 * hands the statement back and returns Unit. The branches share the DAO's database and statement
 * holders, so each acquire must be matched by a release and each beginTransaction by an
 * endTransaction.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

// classId selects which table is cleared.
public class DeleteAllIngestionsCallable(
  private val dao: JournalDao_Impl,
private val classId: Int) : Callable<Any?> {
  /**
   * The row count from executeUpdateDelete is discarded and Unit is returned, so clearing an
   * already empty table looks the same to the caller as clearing a full one.
   */
  override fun call(): Any? {
  // Example: classId 3 reaches the custom-units branch, while 8, 42 or -1 match no numbered case
  // and clear timed notes through the else branch.
  when (classId) {
    0 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllIngestions.acquire()
      // The outer try makes sure the statement is released even when beginTransaction or the
      // delete throws.
      try {
        dao.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          // Marking success before endTransaction commits the delete. If executeUpdateDelete
          // throws, this line is skipped, endTransaction rolls the delete back, and the exception
          // reaches the caller.
          dao.__db.setTransactionSuccessful()
          return Unit
        } finally {
          // This runs on every path, including the early return above, so no transaction is left
          // open.
          dao.__db.endTransaction()
        }
      } finally {
        // This matches the acquire above and runs last, after the transaction has closed.
        dao.__preparedStmtOfDeleteAllIngestions.release(_stmt)
      }
    }
    1 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllCustomRoaInfos.acquire()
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
        dao.__preparedStmtOfDeleteAllCustomRoaInfos.release(_stmt)
      }
    }
    2 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllCustomSubstances.acquire()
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
        dao.__preparedStmtOfDeleteAllCustomSubstances.release(_stmt)
      }
    }
    3 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllCustomUnits.acquire()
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
        dao.__preparedStmtOfDeleteAllCustomUnits.release(_stmt)
      }
    }
    4 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllDoseComponents.acquire()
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
        dao.__preparedStmtOfDeleteAllDoseComponents.release(_stmt)
      }
    }
    5 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllExperiences.acquire()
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
        dao.__preparedStmtOfDeleteAllExperiences.release(_stmt)
      }
    }
    6 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllShulginRatings.acquire()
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
        dao.__preparedStmtOfDeleteAllShulginRatings.release(_stmt)
      }
    }
    7 -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllSubstanceCompanions.acquire()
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
        dao.__preparedStmtOfDeleteAllSubstanceCompanions.release(_stmt)
      }
    }
    else -> {
      val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfDeleteAllTimedNotes.acquire()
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
        dao.__preparedStmtOfDeleteAllTimedNotes.release(_stmt)
      }
    }
  }
  }
}
