/*
 * Serves a text-only complication with the cumulative ingestion count from the stored snapshot.
 * The full text, the short text and a description are passed to WearComplicationData.text. Each
 * request loads the snapshot before asking the store for a possible refresh, and previews ignore
 * the snapshot and show 128.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest

import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/** 누적 복용 총 횟수를 보여주는 텍스트 컴플리케이션. */
class TotalIngestionsComplicationService : ComplicationDataSourceService() {

    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        val data = build(request.complicationType, snapshot)
        listener.onComplicationData(data)
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        build(type, null, preview = true)

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?,
        preview: Boolean = false,
    ): ComplicationData? {
        // A missing snapshot shows 0 instead of failing.
        val total = if (preview) PREVIEW_TOTAL else snapshot?.totalIngestions ?: 0
        val text = getString(R.string.wear_total_count, total)
        val short = getString(R.string.wear_total_count_short, total)
        val desc = getString(R.string.complication_total_ingestions)
        // Unlike the other counters, this passes no range or goal values, only the three strings.
        return WearComplicationData.text(type, text, desc, short)
    }

    private companion object {
        const val PREVIEW_TOTAL = 128
    }
}
