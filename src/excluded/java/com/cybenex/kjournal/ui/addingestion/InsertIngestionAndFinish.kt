/*
 * Inserts a loaded ingestion through the journal DAO's insert callable and then calls the finish
 * callback. The insert runs on the caller's context when a transaction is already open, and on
 * Room's transaction dispatcher otherwise.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.room.Room
import com.cybenex.kjournal.data.room.dao.JournalDao_Impl
import com.cybenex.kjournal.data.room.dao.`JournalDao_Impl$insertIngestion$2`
import com.cybenex.kjournal.data.room.entity.Ingestion
import kotlinx.coroutines.withContext

private suspend fun insertIngestionAndFinish(
    viewModel: AddIngestionViewModel,
    loaded: Ingestion?,
    onFinished: () -> Unit
) {
    if (loaded != null) {
        // The cast requires the view model's DAO to be JournalDao_Impl, and throws
        // ClassCastException for any other implementation.
        val dao = viewModel.dao as JournalDao_Impl
        val callable = `JournalDao_Impl$insertIngestion$2`(dao, loaded, 1)
        val database = dao.__db
        // Run inline when already inside an open transaction, otherwise on the transaction dispatcher.
        if (database.isOpenInternal && database.inTransaction()) {
            callable.call()
        } else {
            withContext(Room.getTransactionDispatcher(database)) {
                callable.call()
            }
        }
    }
    // This runs whether or not an insert happened, so a null loaded value still finishes.
    onFinished()
}
