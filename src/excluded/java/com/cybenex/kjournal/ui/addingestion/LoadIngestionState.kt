/*
 * Loads one ingestion row by id through Room and writes whatever the query callable returns into
 * the given Compose state.
 */
package com.cybenex.kjournal.ui.addingestion

import android.os.CancellationSignal
import androidx.compose.runtime.MutableState
import androidx.room.Room
import com.cybenex.kjournal.data.room.dao.JournalDao_Impl
import com.cybenex.kjournal.data.room.dao.`JournalDao_Impl$getIngestion$2`
import com.cybenex.kjournal.data.room.entity.Ingestion

private suspend fun loadIngestionState(
    loaded: MutableState<Ingestion?>,
    viewModel: AddIngestionViewModel,
    ingestionId: Int
) {
    val dao = viewModel.dao as JournalDao_Impl
    val query = Room.acquire(1, "SELECT * FROM ingestion WHERE id =?")
    // Index 1 binds the single placeholder in the query to the requested id.
    query.bindLong(1, ingestionId.toLong())
    val signal = CancellationSignal()
    // Any earlier value held in loaded is overwritten by this result.
    loaded.value = Room.execute(dao.__db, signal, `JournalDao_Impl$getIngestion$2`(dao, query, 0)) as Ingestion?
}
