/*
 * Watch complication that shows how many entries are in the active list of the cached snapshot.
 * Each request loads the stored snapshot, lets the store decide whether to ask for a refresh, and
 * replies with ranged data that falls back to text. The range runs from 0 to a ceiling of 5, and
 * the goal is 5. The preview uses a fixed count of 2.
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

class ActiveCountComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener,
    ) {
        // The reply is built from the snapshot loaded here, which is read before the refresh is
        // requested.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.rangedGoalOrText(
            type = type,
            value = PREVIEW_COUNT.toFloat(),
            min = 0f,
            max = ACTIVE_CEILING.toFloat(),
            goal = ACTIVE_CEILING.toFloat(),
            text = getString(R.string.wear_active_count, PREVIEW_COUNT),
            contentDescription = getString(R.string.complication_active_count),
            shortText = getString(R.string.wear_active_count_short, PREVIEW_COUNT),
        )

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?,
    ): ComplicationData? {
        // A missing snapshot or active list counts as 0, which selects the "none" strings below.
        val count = snapshot?.active?.size ?: 0
        val text = if (count == 0) getString(R.string.wear_active_none)
        else getString(R.string.wear_active_count, count)
        val shortText = if (count == 0) getString(R.string.wear_active_none_short)
        else getString(R.string.wear_active_count_short, count)
        // The max is raised to count when count is above the ceiling, so the value never exceeds
        // the max. For example, 7 active entries give a max of 7 with the goal still at 5, and 3
        // give a max of 5.
        return WearComplicationData.rangedGoalOrText(
            type = type,
            value = count.toFloat(),
            min = 0f,
            max = Math.max(ACTIVE_CEILING, count).toFloat(),
            goal = ACTIVE_CEILING.toFloat(),
            text = text,
            contentDescription = getString(R.string.complication_active_count),
            shortText = shortText,
        )
    }

    private companion object {
        /**
         * The goal value and the lowest max of the range.
         */
        const val ACTIVE_CEILING = 5
        const val PREVIEW_COUNT = 2
    }
}
