package com.cybenex.kjournal.feature.importexport

import com.cybenex.kjournal.data.room.dao.JournalDao

class JournalImportService(private val dao: JournalDao) {
    /**
     * Inside this class, this name shadows kotlin.Result; it holds one count per kind.
     */
    data class Result(
        val experiences: Int,
        val ingestions: Int,
        val customUnits: Int
    )
}
