/*
 * Wraps export, import and full deletion of the journal so that every call returns a Result and
 * any exception thrown inside is captured rather than propagated. Both exports build JSON with
 * JournalDocumentIo and write it to the given document Uri; they differ only in the two flags
 * passed. Import and deletion delegate to a fresh JournalImportService, and import additionally
 * runs inside dao.inTransaction.
 */
package com.cybenex.kjournal.feature.importexport

import android.content.Context
import android.net.Uri

import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary

internal class JournalImportExportService(
    private val context: Context,
    private val dao: JournalDao,
    dictionary: KJournalNameDictionary
) {
    suspend fun exportTo(uri: Uri): Result<Unit> = runCatching {
        val json = JournalDocumentIo.buildExportJson(
            dao = dao,
            exportSourceField = true,
            includeCustomSubstances = false
        )
        JournalDocumentIo.writeText(context, uri, json)
    }

    suspend fun exportLegacyTo(uri: Uri): Result<Unit> = runCatching {
        val json = JournalDocumentIo.buildExportJson(
            dao = dao,
            exportSourceField = false,
            includeCustomSubstances = true
        )
        JournalDocumentIo.writeText(context, uri, json)
    }

    suspend fun importFrom(json: String): Result<Unit> = runCatching {
        dao.inTransaction { JournalImportService(dao).import(json) }
    }

    suspend fun deleteAll(): Result<Unit> = runCatching {
        JournalImportService(dao).clearAll()
    }
}
