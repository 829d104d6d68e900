/*
 * Turns one TimedNote insert, delete or update into a Callable that runs inside its own
 * transaction on the DAO's database. Each branch follows the same order: begin, adapter write,
 * mark successful, then end in finally, so a failed write is not committed.
 */
package com.cybenex.kjournal.data.room.dao

import com.cybenex.kjournal.data.room.entity.TimedNote
import java.util.concurrent.Callable

/** Runs one write on [timedNote] in a transaction: 0 inserts (returns the new row id), 1 deletes, anything else updates. */
class TimedNoteTransaction(
    private val dao: JournalDao_Impl,
    private val timedNote: TimedNote,
    private val classId: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (classId) {
            0 -> {
                dao.__db.beginTransaction()
                try {
                    val insertedId = dao.__insertionAdapterOfTimedNote.insertAndReturnId(timedNote)
                    dao.__db.setTransactionSuccessful()
                    // The id leaves the try block as the branch value, so call yields it boxed as
                    // Any after endTransaction runs.
                    insertedId
                } finally {
                    dao.__db.endTransaction()
                }
            }
            1 -> {
                dao.__db.beginTransaction()
                try {
                    dao.__deletionAdapterOfTimedNote.handle(timedNote)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                Unit
            }
            else -> {
                // This branch is reached for every classId except 0 and 1, for example 2 or -1,
                // and like the delete it returns Unit.
                dao.__db.beginTransaction()
                try {
                    dao.__updateAdapterOfTimedNote.handle(timedNote)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                Unit
            }
        }
    }
}
