/*
 * Makes a redacted copy of a picked document and saves it locally; any failure comes back inside
 * the Result instead of being thrown.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri

import com.cybenex.kjournal.feature.importexport.JournalDocumentIo

import java.io.File

internal suspend fun redactCopy(
    context: Context,
    uri: Uri,
): Result<Pair<File, String>> =
    runCatching {
        val text = JournalDocumentIo.readText(context, uri)
        val name = JournalDocumentIo.displayName(context, uri)
        val redacted = text.redact()
        val saved = context.saveJson(redacted, name, "_private")
        saved to redacted
    }
