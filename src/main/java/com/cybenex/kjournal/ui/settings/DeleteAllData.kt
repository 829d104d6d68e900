/*
 * Suspends the caller until the service's deleteAll has finished off the main thread, so steps
 * after the call see the deletion done; any exception propagates to the caller.
 */
package com.cybenex.kjournal.ui.settings

import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAllData(service: JournalImportExportService) {
    // 전체 삭제는 Dispatchers.IO에서 수행한다.
    withContext(Dispatchers.IO) { service.deleteAll() }
}
