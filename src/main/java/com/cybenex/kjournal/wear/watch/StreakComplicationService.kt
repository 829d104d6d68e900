/*
 * Shows the snapshot's streakDays as a long and a short formatted text. Each request loads the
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

/** Complication that shows the streak of days with an ingestion. */
class StreakComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? = build(type, null, PREVIEW_DAYS)

    /**
     * days defaults to streakDays, or to 0 without a snapshot, so missing data reads as a zero
     * streak. The preview passes PREVIEW_DAYS, so 4 is formatted into both strings.
     */
    private fun build(type: ComplicationType, snapshot: WearSnapshot?, days: Int = snapshot?.streakDays ?: 0): ComplicationData? =
        WearComplicationData.text(
            type,
            getString(R.string.wear_streak, days),
            getString(R.string.complication_streak),
            getString(R.string.wear_streak_short, days),
        )

    private companion object {
        // Sample day count used only by getPreviewData.
        const val PREVIEW_DAYS = 4
    }
}
