/*
 * Reads a journal document's text and display name, builds a reference table from them with the
 * dictionary, and saves that table's JSON as a separate file, returning both.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo
import java.io.File

internal suspend fun referenceCopy(c: Context, uri: Uri, dictionary: KJournalNameDictionary): Result<Pair<File, KJournalToolOperations.Reference>> = runCatching {
    val raw = JournalDocumentIo.readText(c, uri)
    val name = JournalDocumentIo.displayName(c, uri)
    val reference = KJournalToolOperations.reference(raw, name, dictionary)
    val out = c.saveJson(reference.json, name, "_korean_reference")
    out to reference
}
