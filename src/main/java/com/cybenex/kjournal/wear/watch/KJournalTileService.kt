/*
 * Serves the main tile, whose content follows the layout chosen in the watch UI settings: summary,
 * stats or the cached timeline image. onTileRequest reads the cached snapshot, the settings and
 * the timeline PNG, builds a single timeline entry and stamps a resources version made from the
 * layout key and a hash of the PNG. onTileResourcesRequest recomputes that version from fresh
 * reads and, whenever a PNG exists, registers its decoded pixels as an inline image. Both
 * callbacks work synchronously and return futures that are already complete.
 */
package com.cybenex.kjournal.wear.watch

import android.graphics.BitmapFactory
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders
import androidx.wear.tiles.TileService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.cybenex.kjournal.wear.WearSnapshotStore
import java.nio.ByteBuffer

/**
 * 本地磁贴：按设置的布局，从已缓存的快照和时间线图片生成内容。
 */
class KJournalTileService : TileService() {
    override fun onTileRequest(
        requestParams: RequestBuilders.TileRequest,
    ): ListenableFuture<TileBuilders.Tile> {
        val snapshot = WearSnapshotStore.load(this)
        WearSnapshotStore.maybeRequestRefresh(this)
        val settings = WearUiPrefs.load(this)
        val timelineBytes = WearSnapshotStore.loadTimelinePng(this)
        val accent = WearTileContent.accent(settings)

        // The when has no else branch, so a new tile layout value will not compile until it gets a
        // case here.
        val contentRoot = when (settings.tileLayout) {
            WearTileLayout.SUMMARY -> WearTileContent.summaryColumn(this, snapshot, accent)
            WearTileLayout.STATS -> WearTileContent.statsColumn(this, snapshot, accent)
            WearTileLayout.GRAPH -> {
                // Without a stored PNG, the graph layout falls back to the summary column instead
                // of showing an empty image.
                if (timelineBytes != null) {
                    WearTileContent.timelineImage(packageName)
                } else {
                    WearTileContent.summaryColumn(this, snapshot, accent)
                }
            }
        }
        val layout = LayoutElementBuilders.Layout.fromLayoutElement(contentRoot)
        val timeline = TimelineBuilders.Timeline.Builder()
            .addTimelineEntry(TimelineBuilders.TimelineEntry.Builder().setLayout(layout).build())
            .build()
        val tile = TileBuilders.Tile.Builder()
            .setResourcesVersion(resourcesVersion(settings, timelineBytes))
            .setTileTimeline(timeline)
            .build()
        return Futures.immediateFuture(tile)
    }

    override fun onTileResourcesRequest(
        requestParams: RequestBuilders.ResourcesRequest,
    ): ListenableFuture<ResourceBuilders.Resources> {
        val settings = WearUiPrefs.load(this)
        val bytes = WearSnapshotStore.loadTimelinePng(this)
        val resources = ResourceBuilders.Resources.Builder()
            .setVersion(resourcesVersion(settings, bytes))
            .apply {
                // The image is registered whenever a PNG exists, even when the chosen layout does
                // not show it.
                if (bytes != null) {
                    inlineImage(bytes)?.let { addIdToImageMapping("kjournal_timeline", it) }
                }
            }
            .build()
        return Futures.immediateFuture(resources)
    }

    private fun resourcesVersion(settings: WearUiSettings, bytes: ByteArray?): String {
        // Including the layout key changes the version when the user switches layouts, even if the
        // PNG is the same. With no PNG the hash part is "none", which gives "<layout key>-none".
        val h = bytes?.let { Integer.toHexString(it.contentHashCode()) } ?: "none"
        return "${settings.tileLayout.key}-$h"
    }

    private fun inlineImage(bytes: ByteArray): ResourceBuilders.ImageResource? {
        val bitmap = runCatching { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }.getOrNull()
            ?: return null
        // The buffer is sized at four bytes per pixel for the ARGB_8888 format set below; for
        // example, 200×100 pixels need 80,000 bytes.
        val buf = ByteBuffer.allocate(bitmap.width * bitmap.height * 4)
        bitmap.copyPixelsToBuffer(buf)
        val inline = ResourceBuilders.InlineImageResource.Builder()
            .setData(buf.array())
            .setWidthPx(bitmap.width)
            .setHeightPx(bitmap.height)
            .setFormat(ResourceBuilders.IMAGE_FORMAT_ARGB_8888)
            .build()
        return ResourceBuilders.ImageResource.Builder().setInlineResource(inline).build()
    }
}
