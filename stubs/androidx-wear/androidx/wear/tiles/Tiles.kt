/*
 * Stand-in for androidx.wear.tiles (not served by Maven Central). The Wear OS system that shows
 * tiles is a host: it calls onTileRequest / onTileResourcesRequest and reads the built tile back;
 * getUpdater's requests wait in pendingUpdates for it. Only the members the app calls.
 */
package androidx.wear.tiles

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.TimelineBuilders
import com.google.common.util.concurrent.ListenableFuture

abstract class TileService : Service() {
    abstract fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile>
    abstract fun onTileResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources>

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Tile services whose update was asked for and that the host has not served yet. */
        val pendingUpdates: MutableSet<Class<out TileService>> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        fun getUpdater(context: Context): TileUpdateRequester = TileUpdateRequester { pendingUpdates += it }
    }
}

fun interface TileUpdateRequester {
    fun requestUpdate(tileService: Class<out TileService>)
}

object RequestBuilders {
    class TileRequest
    class ResourcesRequest
}

object TileBuilders {
    class Tile(val resourcesVersion: String, val tileTimeline: TimelineBuilders.Timeline?) {
        class Builder {
            private var version = ""
            private var timeline: TimelineBuilders.Timeline? = null
            fun setResourcesVersion(version: String) = apply { this.version = version }
            fun setTileTimeline(timeline: TimelineBuilders.Timeline) = apply { this.timeline = timeline }
            fun build() = Tile(version, timeline)
        }
    }
}
