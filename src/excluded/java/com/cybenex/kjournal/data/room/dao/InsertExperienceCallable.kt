/*
 * Applies one write for an Experience inside a transaction on the DAO's database, choosing insert,
 * delete or update by classId. Insert hands back the new row id as a Long, and the other two
 * return Unit. Because setTransactionSuccessful follows the adapter call, an exception from the
 * adapter skips it. The finally block's endTransaction then closes the transaction uncommitted.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.Experience

import java.util.concurrent.Callable

// classId: 0 inserts (returns the new row id), 1 deletes, otherwise updates.
public class InsertExperienceCallable(
  private val dao: JournalDao_Impl,
  private val _experience: Experience,
private val classId: Int) : Callable<Any?> {
  override fun call(): Any? {
  // Any classId that is neither 0 nor 1, such as 7, updates the experience.
  when (classId) {
    0 -> {
      dao.__db.beginTransaction()
      try {
        val _result: Long = dao.__insertionAdapterOfExperience.insertAndReturnId(_experience)
        dao.__db.setTransactionSuccessful()
        return _result
      } finally {
        dao.__db.endTransaction()
      }
    }
    1 -> {
      dao.__db.beginTransaction()
      try {
        dao.__deletionAdapterOfExperience.handle(_experience)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
    else -> {
      dao.__db.beginTransaction()
      try {
        dao.__updateAdapterOfExperience.handle(_experience)
        dao.__db.setTransactionSuccessful()
        return Unit
      } finally {
        dao.__db.endTransaction()
      }
    }
  }
  }
}
