/*
 * Packages one Ingestion write as a Callable whose call brackets a single adapter operation on the
 * DAO's database with begin, mark-successful and end transaction steps. The caller receives the
 * inserted id as a Long boxed in Any, or Unit for a delete or update.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.Ingestion
import java.util.concurrent.Callable

/** Runs one write on [ingestion] in a transaction: 0 inserts (returns the new row id), 1 deletes, anything else updates. */
class IngestionTransaction(
    private val dao: JournalDao_Impl,
    private val ingestion: Ingestion,
    private val classId: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (classId) {
            0 -> {
                dao.__db.beginTransaction()
                try {
                    // insertAndReturnId yields the new row id, and setTransactionSuccessful is
                    // reached only if it did not throw.
                    val insertedId = dao.__insertionAdapterOfIngestion.insertAndReturnId(ingestion)
                    dao.__db.setTransactionSuccessful()
                    insertedId
                } finally {
                    // This sits in finally so the transaction always closes. Without the
                    // successful mark, as when the insert throws, the write is rolled back.
                    dao.__db.endTransaction()
                }
            }
            1 -> {
                dao.__db.beginTransaction()
                try {
                    dao.__deletionAdapterOfIngestion.handle(ingestion)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                Unit
            }
            else -> {
                // Any classId other than 0 or 1, such as 2 or -1, lands here.
                dao.__db.beginTransaction()
                try {
                    dao.__updateAdapterOfIngestion.handle(ingestion)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                Unit
            }
        }
    }
}
