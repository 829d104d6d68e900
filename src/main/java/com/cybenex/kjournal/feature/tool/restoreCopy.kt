/*
 * Parses a backup document's text into a Restore result, turning any read or parse exception into
 * a failure.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo

internal suspend fun restoreCopy(c: Context, uri: Uri): Result<KJournalToolOperations.Restore> = runCatching {
    KJournalToolOperations.restore(JournalDocumentIo.readText(c, uri))
}
