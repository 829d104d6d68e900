/*
 * Writes one CustomUnit through the DAO's insertion, deletion or update adapter inside a
 * transaction, with classId choosing which one. Only the insert path returns a value, the new row
 * id as a Long, and the others return Unit. setTransactionSuccessful comes after the adapter call,
 * so a throwing adapter skips the commit. The finally block then closes the transaction.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.CustomUnit

import java.util.concurrent.Callable

// classId: 0 inserts (returns the new row id), 1 deletes, otherwise updates.
public class InsertCustomUnitCallable(
  private val dao: JournalDao_Impl,
  private val _customUnit: CustomUnit,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // Values other than 0 and 1, such as 5, fall through to the update branch.
  when (classId) {
    0 -> {
      dao.__db.beginTransaction()
      try {
        val _result: Long = dao.__insertionAdapterOfCustomUnit.insertAndReturnId(_customUnit)
        dao.__db.setTransactionSuccessful()
        return _result
      } finally {
        dao.__db.endTransaction()
      }
    }
    1 -> {
      dao.__db.beginTransaction()
      try {
        dao.__deletionAdapterOfCustomUnit.handle(_customUnit)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
    else -> {
      dao.__db.beginTransaction()
      try {
        dao.__updateAdapterOfCustomUnit.handle(_customUnit)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
  }
  }
}
