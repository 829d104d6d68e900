/*
 * Wraps a single ShulginRating write as a Callable. call chooses the adapter by classId and runs
 * it between beginTransaction and endTransaction on the DAO's database, marking success only after
 * the write returns. An insert gives back its row id, while delete and update give Unit.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.ShulginRating
import java.util.concurrent.Callable

/** Runs one write on [shulginRating] in a transaction: 0 inserts (returns the new row id), 1 deletes, anything else updates. */
class ShulginRatingTransaction(
    private val dao: JournalDao_Impl,
    private val shulginRating: ShulginRating,
    private val classId: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (classId) {
            0 -> {
                dao.__db.beginTransaction()
                try {
                    // If this throws, setTransactionSuccessful is skipped and the finally block
                    // ends the transaction unmarked, so nothing is committed.
                    val insertedId = dao.__insertionAdapterOfShulginRating.insertAndReturnId(shulginRating)
                    dao.__db.setTransactionSuccessful()
                    insertedId
                } finally {
                    dao.__db.endTransaction()
                }
            }
            1 -> {
                dao.__db.beginTransaction()
                try {
                    dao.__deletionAdapterOfShulginRating.handle(shulginRating)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                // The delete adapter's result is dropped, so callers get only Unit.
                Unit
            }
            else -> {
                dao.__db.beginTransaction()
                try {
                    dao.__updateAdapterOfShulginRating.handle(shulginRating)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                Unit
            }
        }
    }
}
