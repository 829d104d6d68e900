/*
 * Reads the picked document as text and passes it to CustomUnitExportCodec for import. Any error
 * is caught, and the outcome is reported with a success or failure toast.
 */
package com.cybenex.kjournal.ui.customunits

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.feature.importexport.JournalDocumentIo

suspend fun importCustomUnits(
    dao: JournalDao,
    context: Context,
    uri: Uri,
) {
    runCatching {
        // The text is fully read before importJson runs, so a read error reaches onFailure without
        // importJson being called.
        CustomUnitExportCodec.importJson(dao, JournalDocumentIo.readText(context, uri))
    }.onSuccess {
        Toast.makeText(context, "가져오기 완료", Toast.LENGTH_SHORT).show()
    }.onFailure {
        Toast.makeText(context, "가져오기 실패", Toast.LENGTH_SHORT).show()
    }
}
