/*
 * Inserts, deletes or updates one DoseComponent according to classId, each inside a transaction on
 * the DAO's database. The insert branch returns the Long id reported by insertAndReturnId, and the
 * delete and update branches return Unit. The commit flag is set only after the adapter returns,
 * and endTransaction always runs in finally, so a failing write is not committed and its exception
 * propagates.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.DoseComponent

import java.util.concurrent.Callable

// classId: 0 inserts (returns the new row id), 1 deletes, otherwise updates.
public class InsertDoseComponentCallable(
  private val dao: JournalDao_Impl,
  private val _doseComponent: DoseComponent,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // A classId of 2, -1 or any value other than 0 and 1 updates the row.
  when (classId) {
    0 -> {
      dao.__db.beginTransaction()
      try {
        val _result: Long = dao.__insertionAdapterOfDoseComponent.insertAndReturnId(_doseComponent)
        dao.__db.setTransactionSuccessful()
        return _result
      } finally {
        dao.__db.endTransaction()
      }
    }
    1 -> {
      dao.__db.beginTransaction()
      try {
        dao.__deletionAdapterOfDoseComponent.handle(_doseComponent)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
    else -> {
      dao.__db.beginTransaction()
      try {
        dao.__updateAdapterOfDoseComponent.handle(_doseComponent)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
  }
  }
}
