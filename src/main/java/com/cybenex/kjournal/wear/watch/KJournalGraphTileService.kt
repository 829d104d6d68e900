/*
 * Serves a tile that shows the cached timeline PNG when one is stored and the summary column
 * otherwise. onTileRequest picks the content and stamps a resources version derived from the PNG
 * bytes. When the host sees a new version it calls onTileResourcesRequest, which reloads the PNG,
 * recomputes the version and supplies the decoded pixels as an inline image. The two calls read
 * the PNG separately, so their versions match only while the stored PNG is unchanged between them.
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
 * 独立的图表磁贴：有时间线图片时显示图片，否则显示摘要。
 */
class KJournalGraphTileService : TileService() {
    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile> {
        val snapshot = WearSnapshotStore.load(this)
        // The tile is drawn from the snapshot already loaded above, and nothing here waits for the
        // refresh request to finish.
        WearSnapshotStore.maybeRequestRefresh(this)
        val settings = WearUiPrefs.load(this)
        val bytes = WearSnapshotStore.loadTimelinePng(this)
        val root = if (bytes != null) {
            WearTileContent.timelineImage(packageName)
        } else {
            WearTileContent.summaryColumn(this, snapshot, WearTileContent.accent(settings))
        }
        val layout = LayoutElementBuilders.Layout.fromLayoutElement(root)
        val timeline = TimelineBuilders.Timeline.Builder()
            .addTimelineEntry(TimelineBuilders.TimelineEntry.Builder().setLayout(layout).build())
            .build()
        val tile = TileBuilders.Tile.Builder()
            .setResourcesVersion(version(bytes))
            .setTileTimeline(timeline)
            .build()
        return Futures.immediateFuture(tile)
    }

    override fun onTileResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources> {
        val bytes = WearSnapshotStore.loadTimelinePng(this)
        val resources = ResourceBuilders.Resources.Builder()
            .setVersion(version(bytes))
            .apply {
                if (bytes != null) {
                    inlineImage(bytes)?.let { addIdToImageMapping("kjournal_timeline", it) }
                }
            }
            .build()
        return Futures.immediateFuture(resources)
    }

    /**
     * Hashing the bytes gives a new version whenever the PNG content changes; for example, a hash
     * of -1 gives "g-ffffffff". Without a PNG the version is the fixed "g-none".
     */
    private fun version(bytes: ByteArray?) = if (bytes != null) "g-${Integer.toHexString(bytes.contentHashCode())}" else "g-none"

    private fun inlineImage(bytes: ByteArray): ResourceBuilders.ImageResource? {
        // A decode failure, whether thrown or returned as null, yields no image resource.
        val bitmap = runCatching { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }.getOrNull() ?: return null
        // The buffer holds four bytes per pixel to match the ARGB_8888 format declared below; for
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
