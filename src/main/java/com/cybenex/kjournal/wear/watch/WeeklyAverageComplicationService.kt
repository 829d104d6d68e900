/*
 * Serves a text complication showing the week's total divided by seven and rounded to a whole
 * number. Each request reads the cached snapshot, asks the store for a possible refresh, and
 * answers immediately from the cached data. The preview uses a fixed value of 1.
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

import kotlin.math.roundToInt

class WeeklyAverageComplicationService : ComplicationDataSourceService() {
    private companion object {
        const val DAYS_PER_WEEK = 7
        const val PREVIEW_AVERAGE = 1
    }

    /**
     * The editor preview uses PREVIEW_AVERAGE and never touches the snapshot store.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_weekly_average, PREVIEW_AVERAGE),
            getString(R.string.complication_weekly_average),
            getString(R.string.wear_weekly_average_short, PREVIEW_AVERAGE)
        )

    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener
    ) {
        // The snapshot is loaded before the refresh request, so this reply reflects the old data;
        // newer data can only show on a later request.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?
    ): ComplicationData? {
        // A missing snapshot counts as zero, giving an average of 0.
        val weeklyTotal = snapshot?.weekTotal() ?: 0
        // roundToInt rounds halves up: 10/7 ≈ 1.43 shows 1, and 11/7 ≈ 1.57 shows 2.
        val rounded = (weeklyTotal.toFloat() / DAYS_PER_WEEK).roundToInt()
        return WearComplicationData.text(
            type,
            getString(R.string.wear_weekly_average, rounded),
            getString(R.string.complication_weekly_average),
            getString(R.string.wear_weekly_average_short, rounded)
        )
    }
}
