package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearWatchFacePusher

internal suspend fun pushWatchFace(
    onStatus: (String) -> Unit,
    context: Context,
    watchFaceProgress: MutableState<Float?>,
    watchFaceBusy: MutableState<Boolean>,
) {
    try {
        val result = runCatching {
            // Progress is the fraction sent, e.g. 512 of 2048 gives 0.25; a total of zero or less
            // gives null.
            WearWatchFacePusher.push(context) { sent, total ->
                watchFaceProgress.value = if (total > 0L) sent.toFloat() / total.toFloat() else null
            }
        }.getOrElse {
            com.cybenex.kjournal.wear.WearWatchFacePusher.PushStatus.Failed(it.message)
        }
        onStatus(wearWatchFaceStatusMessage(result))
    } finally {
        watchFaceBusy.value = false
        watchFaceProgress.value = null
    }
}
