package com.cybenex.kjournal.wear

import android.content.Context

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.internal.zzan

import java.util.concurrent.TimeUnit

// Node filter 1 keeps only reachable nodes, 0 keeps all.
internal suspend fun capableWatchNodesResult(context: Context, requireNearby: Boolean): Any? =
    Tasks.await(
        zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS, 0)
            .getCapability(if (requireNearby) 1 else 0),
        10,
        TimeUnit.SECONDS,
    )
