/*
 * Supplies complication text showing the last route, taken from the stored watch snapshot. The
 * preview passes a fourth, short route string to WearComplicationData.text, which live data never
 * does. Each request reads the stored snapshot, asks for a possible refresh, and builds the text
 * from the snapshot's lastRoute.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

class LastRouteComplicationService : ComplicationDataSourceService() {

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_preview_route),
            getString(R.string.complication_last_route),
            getString(R.string.wear_preview_route_short),
        )

    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener,
    ) {
        // The stored snapshot is read before asking for a refresh, so a refresh started here only
        // shows up on a later request.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
        // A missing snapshot shows the sync-pending string, an empty lastRoute shows the no-record
        // string, and any other value is shown as it is.
        val text = when {
            snapshot == null -> getString(R.string.wear_sync_pending)
            snapshot.lastRoute.isEmpty() -> getString(R.string.wear_no_record)
            else -> snapshot.lastRoute
        }
        return WearComplicationData.text(type, text, getString(R.string.complication_last_route))
    }
}
