/*
 * Shows the snapshot's monthTotal as a long and a short formatted text. Each request loads the
 * snapshot, calls maybeRequestRefresh and builds from the value loaded before that call.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService.ComplicationRequestListener
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/** Complication that shows the ingestion total of the last 30 days. */
class MonthlyTotalComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? = build(type, null, PREVIEW_TOTAL)

    /**
     * When the caller passes no total, it is read from the snapshot, and a missing snapshot gives
     * 0. A watch without data therefore shows a zero total rather than a pending text. The preview
     * passes null with PREVIEW_TOTAL, which skips the default and formats 24 into both strings.
     */
    private fun build(type: ComplicationType, snapshot: WearSnapshot?, total: Int = snapshot?.monthTotal ?: 0): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_monthly_total, total),
            getString(R.string.complication_monthly_total),
            getString(R.string.wear_monthly_total_short, total),
        )

    private companion object {
        const val PREVIEW_TOTAL = 24
    }
}
