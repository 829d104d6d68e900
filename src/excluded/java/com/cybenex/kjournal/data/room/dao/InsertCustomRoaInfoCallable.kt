/*
 * Performs one write for a CustomRoaInfo inside a transaction on the DAO's database, chosen by
 * classId. Insert returns the Long row id from the insertion adapter, while delete and update go
 * through their adapters' handle and return Unit. Each path commits only when its adapter call
 * returns, and endTransaction runs on every path, so an adapter that throws leaves nothing
 * committed.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.CustomRoaInfo

import java.util.concurrent.Callable

// classId: 0 inserts (returns the new row id), 1 deletes, otherwise updates.
public class InsertCustomRoaInfoCallable(
  private val dao: JournalDao_Impl,
  private val _customRoaInfo: CustomRoaInfo,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // Any classId besides 0 and 1, such as 2 or -1, performs an update.
  when (classId) {
    0 -> {
      dao.__db.beginTransaction()
      try {
        val _result: Long = dao.__insertionAdapterOfCustomRoaInfo.insertAndReturnId(_customRoaInfo)
        dao.__db.setTransactionSuccessful()
        return _result
      } finally {
        dao.__db.endTransaction()
      }
    }
    1 -> {
      dao.__db.beginTransaction()
      try {
        dao.__deletionAdapterOfCustomRoaInfo.handle(_customRoaInfo)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
    else -> {
      dao.__db.beginTransaction()
      try {
        dao.__updateAdapterOfCustomRoaInfo.handle(_customRoaInfo)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
  }
  }
}
