/*
 * Shows how long ago the snapshot's updatedAt timestamp was, measured against the wall clock on
 * each request, after loading the snapshot and calling maybeRequestRefresh. Without a usable
 * timestamp it falls back to the pending text. Otherwise SnapshotFormat.relativeTime produces the
 * age string, which is used inside wear_synced_at and also alone as the short text.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService.ComplicationRequestListener
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.SnapshotFormat
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/** Complication that shows how long ago the phone built the stored snapshot. */
class SyncAgeComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        val ago = getString(R.string.wear_minutes_ago, PREVIEW_MINUTES)
        return WearComplicationData.text(type, getString(R.string.wear_synced_at, ago), getString(R.string.complication_sync_age), ago)
    }

    private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
        // No snapshot, or one without its build time, shows the pending text.
        if (snapshot == null || snapshot.updatedAt <= 0L) {
            val pending = getString(R.string.wear_sync_pending)
            // Only the long text and the title are passed here, while the dated branch below also
            // passes the age as its short text.
            return WearComplicationData.text(type, pending, getString(R.string.complication_sync_age))
        }
        // The age is computed from System.currentTimeMillis when a request arrives, so the shown
        // text only changes when the complication is requested again.
        val ago = SnapshotFormat.relativeTime(this, snapshot.updatedAt, System.currentTimeMillis())
        return WearComplicationData.text(type, getString(R.string.wear_synced_at, ago), getString(R.string.complication_sync_age), ago)
    }

    private companion object {
        const val PREVIEW_MINUTES = 5L
    }
}
