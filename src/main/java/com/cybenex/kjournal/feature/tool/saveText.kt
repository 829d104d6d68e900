/*
 * Writes the pending pair's first element, the text, to the chosen URI; the second element, the
 * file name, is not used here.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo

internal suspend fun saveText(context: Context, uri: Uri, pending: Pair<String, String>): Result<Unit> = runCatching {
    JournalDocumentIo.writeText(context, uri, pending.first)
}
