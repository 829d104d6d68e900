/*
 * Serves the watch-face complication for today's ingestion count. Each request loads the stored
 * snapshot, asks the store for a possible refresh, and turns the count into ranged-goal-or-text
 * data against a fixed daily goal of 8. Previews ignore the snapshot and use a fixed count of 3,
 * so the editor shows the same sample whatever is stored.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest

import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

import kotlin.math.max

/** 오늘 복용 횟수를 시계판에 띄우는 컴플리케이션. */
class TodayCountComplicationService : ComplicationDataSourceService() {

    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        // This runs after load, so the response is built from the snapshot already stored, not
        // from anything the refresh brings.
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
        // A missing snapshot gives 0, so the complication shows 0 of 8 instead of failing.
        val count = if (preview) PREVIEW_COUNT else snapshot?.todayCount ?: 0
        // 일일 진행도(count/DAILY_GOAL)를 범위 값으로 표현: 목표를 넘으면 최대값이 count로 늘어남
        val max = max(DAILY_GOAL, count).toFloat()
        val text = getString(R.string.wear_today_count, count)
        val short = getString(R.string.wear_today_count_short, count)
        val contentDescription = getString(R.string.complication_today_count)
        // The value is passed with a minimum of 0 and the goal marker fixed at 8.
        return WearComplicationData.rangedGoalOrText(type, count.toFloat(), 0f, max, DAILY_GOAL.toFloat(), text, contentDescription, short)
    }

    private companion object {
        const val DAILY_GOAL = 8
        const val PREVIEW_COUNT = 3
    }
}
