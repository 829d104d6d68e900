/*
 * Turns the snapshot's peakPercent into data from WearComplicationData.rangedGoalOrText, loading
 * the snapshot and calling maybeRequestRefresh on each request. The long text comes from
 * SnapshotFormat.peakLine, and the short text comes from the clamped percent.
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

/** Complication that shows how far the active experience is towards its peak. */
class PeakProgressComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.rangedGoalOrText(
            type, PREVIEW_PERCENT.toFloat(), 0f, 100f, 100f,
            getString(R.string.wear_peak_progress, PREVIEW_PERCENT),
            getString(R.string.complication_peak_progress),
            getString(R.string.wear_peak_short, PREVIEW_PERCENT),
        )

    private fun build(type: ComplicationType, snapshot: WearSnapshot?): ComplicationData? {
        // A missing snapshot counts as 0, and the value is clamped into 0..100 to fit the fixed 0
        // and 100 bounds passed below. For example, 130 becomes 100 and -5 becomes 0.
        val percent = (snapshot?.peakPercent ?: 0).coerceIn(0, 100)
        // Zero, which also covers the clamped and missing cases, uses the none text instead of a
        // percentage, so the short slot never shows 0%.
        val short = if (percent > 0) getString(R.string.wear_peak_short, percent) else getString(R.string.wear_peak_none_short)
        return WearComplicationData.rangedGoalOrText(
            type, percent.toFloat(), 0f, 100f, 100f,
            SnapshotFormat.peakLine(this, snapshot),
            getString(R.string.complication_peak_progress),
            short,
        )
    }

    private companion object {
        /**
         * Sample value for getPreviewData, passed with the same 0 to 100 bounds as live data.
         */
        const val PREVIEW_PERCENT = 60
    }
}
