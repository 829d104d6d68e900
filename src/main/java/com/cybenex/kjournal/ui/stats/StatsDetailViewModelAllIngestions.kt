/*
 * Reads all ingestions from the DAO and emits the full list once to the given collector.
 */
package com.cybenex.kjournal.ui.stats

internal suspend fun StatsDetailViewModel.collectAllIngestions(
    dao: com.cybenex.kjournal.data.room.dao.JournalDao,
    collector: kotlinx.coroutines.flow.FlowCollector<List<com.cybenex.kjournal.data.room.entity.Ingestion>>,
) {
    val allIngestions = dao.getIngestions()
    collector.emit(allIngestions)
}
