/*
 * Serves a complication that shows the first tolerance entry of the stored snapshot as a percent
 * level on a 0..100 range, with the goal marker at 100. Each request loads the snapshot, asks the
 * store for a possible refresh, and builds from the loaded data. A missing snapshot or an empty
 * tolerance list gives a "none" text with value 0. Previews skip the snapshot and show a
 * placeholder substance name at 40 percent with 12 hours.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest

import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/** 현재 활성화된 첫 내성을 % 레벨로 보여주는 컴플리케이션. */
class ToleranceComplicationService : ComplicationDataSourceService() {

    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        // This runs after load, so the response reflects the stored snapshot, not any refreshed
        // one.
        WearSnapshotStore.maybeRequestRefresh(this)
        val data = build(request.complicationType, snapshot)
        listener.onComplicationData(data)
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        // The long preview text uses the same format as a live entry, so the editor shows the real
        // layout.
        val text = getString(
            R.string.wear_tolerance_active,
            getString(R.string.wear_preview_substance_short),
            PREVIEW_HOURS,
        )
        val short = getString(R.string.wear_preview_substance_short)
        val desc = getString(R.string.complication_tolerance)
        return WearComplicationData.rangedGoalOrText(
            type, PREVIEW_PERCENT.toFloat(), 0f, FULL_PERCENT.toFloat(), FULL_PERCENT.toFloat(), text, desc, short
        )
    }

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?,
    ): ComplicationData? {
        // Only the first entry is shown; any later entries in the list are ignored here.
        val tolerance = snapshot?.tolerance?.firstOrNull()
        if (tolerance == null) {
            val text = getString(R.string.wear_tolerance_none)
            val short = getString(R.string.wear_tolerance_none_short)
            val desc = getString(R.string.complication_tolerance)
            // The range and goal match the active case, so only the value and the strings differ
            // between the two states.
            return WearComplicationData.rangedGoalOrText(type, 0f, 0f, FULL_PERCENT.toFloat(), FULL_PERCENT.toFloat(), text, desc, short)
        }
        // The long text carries the substance and the hours left, while the short text below
        // carries only the substance.
        val text = getString(R.string.wear_tolerance_active, tolerance.substance, tolerance.hoursLeft)
        val short = getString(R.string.wear_tolerance_active_short, tolerance.substance)
        val desc = getString(R.string.complication_tolerance)
        // 내성 레벨(%)을 범위 값으로: 100%에 목표 마커.
        return WearComplicationData.rangedGoalOrText(
            type, tolerance.percent.toFloat(), 0f, FULL_PERCENT.toFloat(), FULL_PERCENT.toFloat(), text, desc, short
        )
    }

    private companion object {
        const val FULL_PERCENT = 100
        const val PREVIEW_PERCENT = 40
        const val PREVIEW_HOURS = 12
    }
}
