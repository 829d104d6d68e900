/*
 * Supplies complication text showing when the last dose was taken, taken from the stored watch
 * snapshot. The preview shows a fixed value of three hours ago. A live request loads the stored
 * snapshot, asks the store for a possible refresh, and builds text data for the requested
 * complication type.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.SnapshotFormat
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

class LastDoseComplicationService : ComplicationDataSourceService() {

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_hours_ago, PREVIEW_HOURS),
            getString(R.string.complication_last_dose),
        )

    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener,
    ) {
        // The snapshot is read before the refresh request, so this response always uses what is
        // already stored; newer data can only appear on a later request.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    /**
     * Without a snapshot the value is the sync-pending string; otherwise it is formatted relative
     * to the current time, with the same label in both cases.
     */
    private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
        val value = if (snapshot == null) {
            getString(R.string.wear_sync_pending)
        } else {
            SnapshotFormat.lastDoseText(this, snapshot, System.currentTimeMillis())
        }
        return WearComplicationData.text(type, value, getString(R.string.complication_last_dose))
    }

    private companion object {
        const val PREVIEW_HOURS = 3
    }
}
