/*
 * Writes custom units to the chosen document through CustomUnitExportCodec, then shows a short
 * completion toast.
 */
package com.cybenex.kjournal.ui.customunits

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.cybenex.kjournal.data.room.dao.JournalDao

suspend fun exportCustomUnits(
    dao: JournalDao,
    context: Context,
    uri: Uri,
) {
    CustomUnitExportCodec.export(dao, context, uri)
    // Reached only if export returns normally; a thrown error skips the toast and propagates to
    // the calling coroutine.
    Toast.makeText(context, "내보내기 완료", Toast.LENGTH_SHORT).show()
}
