/*
 * Serves a stats-only tile built from the cached snapshot, using the accent colour from the watch
 * UI settings. It uses no images, so its resources response carries only a version string, which
 * both callbacks derive from the snapshot's counts.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders
import androidx.wear.tiles.TileService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.cybenex.kjournal.wear.WearSnapshot
import com.cybenex.kjournal.wear.WearSnapshotStore

/**
 * 独立的统计磁贴（用户可在手表自带「磁贴」界面添加，与主磁贴分开）。
 */
class KJournalStatsTileService : TileService() {
    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile> {
        val snapshot = WearSnapshotStore.load(this)
        // The tile shows the snapshot loaded just before this call, and the refresh request is not
        // awaited.
        WearSnapshotStore.maybeRequestRefresh(this)
        val settings = WearUiPrefs.load(this)
        val root = WearTileContent.statsColumn(this, snapshot, WearTileContent.accent(settings))
        val layout = LayoutElementBuilders.Layout.fromLayoutElement(root)
        val timeline = TimelineBuilders.Timeline.Builder()
            .addTimelineEntry(TimelineBuilders.TimelineEntry.Builder().setLayout(layout).build())
            .build()
        val tile = TileBuilders.Tile.Builder()
            .setResourcesVersion(version(snapshot))
            .setTileTimeline(timeline)
            .build()
        return Futures.immediateFuture(tile)
    }

    override fun onTileResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources> {
        val snapshot = WearSnapshotStore.load(this)
        return Futures.immediateFuture(
            ResourceBuilders.Resources.Builder().setVersion(version(snapshot)).build(),
        )
    }

    /**
     * The version changes when any of the three counts changes; for example, today 3, week 12 and
     * month 40 give "s-3-12-40". A null snapshot gives "s-0-0-0".
     */
    private fun version(snapshot: WearSnapshot?): String =
        "s-" + (snapshot?.todayCount ?: 0) + "-" + (snapshot?.weekTotal() ?: 0) + "-" + (snapshot?.monthTotal ?: 0)
}
