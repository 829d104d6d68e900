/*
 * Watch complication that names the first active substance in the cached snapshot. The percent is
 * added when one is set. Each request loads the stored snapshot, may trigger a refresh, and
 * replies with text data. When no usable entry exists, it shows the "none" strings.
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

class ActiveSubstanceComplicationService : ComplicationDataSourceService() {
    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener,
    ) {
        // The snapshot is loaded before any refresh request, so the reply shows what is cached
        // now.
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        listener.onComplicationData(build(request.complicationType, snapshot))
    }

    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        WearComplicationData.text(
            type = type,
            text = getString(R.string.wear_preview_active),
            contentDescription = getString(R.string.complication_active_substance),
            shortText = getString(R.string.wear_preview_active_short),
        )

    private fun build(
        type: ComplicationType,
        snapshot: WearSnapshot?,
    ): ComplicationData? {
        // Entries with an empty substance are skipped. A null snapshot, a null list or no match
        // gives null, which selects "none".
        val active = snapshot?.active?.firstOrNull { it.substance.isNotEmpty() }
        val text = when {
            active == null -> getString(R.string.wear_active_none)
            // The percent is shown only when it is above 0. A percent of 0 or less shows the
            // substance name alone.
            active.percent > 0 -> getString(
                R.string.wear_active_substance,
                active.substance,
                active.percent,
            )
            else -> active.substance
        }
        // The short text is always just the substance name, without the percent, or the short
        // "none" string.
        return WearComplicationData.text(
            type = type,
            text = text,
            contentDescription = getString(R.string.complication_active_substance),
            shortText = active?.substance ?: getString(R.string.wear_active_none_short),
        )
    }
}
