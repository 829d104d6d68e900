/*
 * Returns the currently connected Wearable nodes after waiting up to 10 seconds; a timeout or task
 * failure propagates as an exception.
 */
package com.cybenex.kjournal.wear

import android.content.Context

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable

import java.util.concurrent.TimeUnit

internal suspend fun connectedWatchNodesResult(context: Context): List<Node> =
    Tasks.await(
        Wearable.getNodeClient(context).connectedNodes,
        10,
        TimeUnit.SECONDS,
    )
