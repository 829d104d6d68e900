/*
 * Watch complication that shows the total experience count from the cached snapshot as text. Each
 * request loads the stored snapshot, may trigger a refresh, and formats the total into the long
 * and short strings. The preview uses a fixed count of 12.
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

class ExperienceCountComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener,
    ) {
        // The reply uses the snapshot read here, before the refresh is requested.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type = type,
            text = getString(R.string.wear_experience_count, PREVIEW_COUNT),
            contentDescription = getString(R.string.complication_experiences),
            shortText = getString(R.string.wear_experience_count_short, PREVIEW_COUNT),
        )

    /**
     * With no snapshot, both strings show 0 instead of leaving the complication empty.
     */
    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?,
    ): ComplicationData? =
        WearComplicationData.text(
            type = type,
            text = getString(R.string.wear_experience_count, snapshot?.totalExperiences ?: 0),
            contentDescription = getString(R.string.complication_experiences),
            shortText = getString(R.string.wear_experience_count_short, snapshot?.totalExperiences ?: 0),
        )

    private companion object {
        // Used only by the preview, never for real data.
        const val PREVIEW_COUNT = 12
    }
}
