/*
 * Answers each complication request for the last substance by loading the stored snapshot, calling
 * WearSnapshotStore.maybeRequestRefresh, then building text data from what was loaded before that
 * call. build picks one of three long texts: the sync-pending string when there is no snapshot,
 * the no-record string when the snapshot has no last ingestion, and SnapshotFormat.substanceLine
 * otherwise. The preview uses fixed resource strings and no snapshot.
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

/** Complication that names the last ingestion's substance with its dose. */
class LastSubstanceComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_preview_substance),
            getString(R.string.complication_last_substance),
            getString(R.string.wear_preview_substance_short),
        )

    private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
        val text = when {
            snapshot == null -> getString(R.string.wear_sync_pending)
            !snapshot.hasLastIngestion() -> getString(R.string.wear_no_record)
            else -> SnapshotFormat.substanceLine(snapshot)
        }
        // Only a snapshot with a last ingestion gets lastSubstance as the short text. In both
        // other cases the short text equals the long one, so a null snapshot shows the pending
        // string in both slots.
        val short = if (snapshot != null && snapshot.hasLastIngestion()) snapshot.lastSubstance else text
        return WearComplicationData.text(type, text, getString(R.string.complication_last_substance), short)
    }
}
