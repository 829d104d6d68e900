/*
 * Handles the URI returned by a create-document picker. A non-null URI starts a coroutine in the
 * given scope that writes the export on Dispatchers.IO and then shows a short toast. classId 0
 * calls exportTo and any other value calls exportLegacyTo. A null URI, as from a cancelled picker,
 * does nothing.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SettingsDataDialogsExportCallback(
    private val scope: CoroutineScope,
    private val service: JournalImportExportService,
    private val context: Context,
    private val classId: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        when (classId) {
            0 -> if (uri != null) {
                scope.launch {
                    // withContext hands back the service's Result, so the toast is shown only
                    // after the write has finished, back on the scope's dispatcher; isSuccess
                    // picks the message.
                    val result = withContext(Dispatchers.IO) { service.exportTo(uri) }
                    Toast.makeText(context, if (result.isSuccess) "내보내기 완료" else "내보내기 실패", Toast.LENGTH_SHORT).show()
                }
            }
            else -> if (uri != null) {
                scope.launch {
                    val result = withContext(Dispatchers.IO) { service.exportLegacyTo(uri) }
                    Toast.makeText(context, if (result.isSuccess) "구버전 내보내기 완료" else "내보내기 실패", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
