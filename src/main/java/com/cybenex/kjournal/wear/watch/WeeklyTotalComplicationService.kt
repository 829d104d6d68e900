/*
 * Serves a complication for the week's total against a goal of seven. Values go to
 * WearComplicationData.rangedGoalOrText with a range starting at zero, alongside text and short
 * text. Each request loads the cached snapshot, asks for a possible refresh, and answers straight
 * away from the cached values. The preview uses fixed numbers.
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

class WeeklyTotalComplicationService : ComplicationDataSourceService() {
    private companion object {
        /**
         * Used both as the goal and as the smallest upper bound of the range.
         */
        const val WEEK_GOAL = 7
        const val PREVIEW_TOTAL = 9
    }

    /**
     * The preview passes the fixed PREVIEW_TOTAL and WEEK_GOAL values straight through, with no
     * snapshot involved.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.rangedGoalOrText(
            type,
            value = PREVIEW_TOTAL.toFloat(),
            min = 0f,
            max = WEEK_GOAL.toFloat(),
            goal = WEEK_GOAL.toFloat(),
            text = getString(R.string.wear_weekly_total, PREVIEW_TOTAL),
            contentDescription = getString(R.string.complication_weekly_total),
            shortText = getString(R.string.wear_weekly_total_short, PREVIEW_TOTAL)
        )

    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener
    ) {
        // Reading first and then requesting a refresh means this answer uses the cached snapshot;
        // any refreshed data shows up on a later request.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?
    ): ComplicationData? {
        // A missing snapshot is treated as a total of 0.
        val weeklyTotal = snapshot?.weekTotal() ?: 0
        // The upper bound grows to the total once the goal is passed, so the value stays within
        // the range: a total of 12 gives max 12 with the goal still 7, while a total of 3 keeps
        // max at 7.
        val max = maxOf(WEEK_GOAL, weeklyTotal)
        return WearComplicationData.rangedGoalOrText(
            type,
            value = weeklyTotal.toFloat(),
            min = 0f,
            max = max.toFloat(),
            goal = WEEK_GOAL.toFloat(),
            text = getString(R.string.wear_weekly_total, weeklyTotal),
            contentDescription = getString(R.string.complication_weekly_total),
            shortText = getString(R.string.wear_weekly_total_short, weeklyTotal)
        )
    }
}
