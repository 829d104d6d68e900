package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.wear.WearWatchFacePusher

internal suspend fun pushWatchFace(
    onStatus: (String) -> Unit,
    context: Context,
    watchFaceProgress: MutableState<in String>,
    watchFaceBusy: MutableState<in Boolean>,
) {
    try {
        val result = runCatching {
            WearWatchFacePusher.push(context) { progress ->
                watchFaceProgress.value = wearWatchFaceProgressMessage(progress)
            }
        }.getOrElse {
            com.cybenex.kjournal.wear.WearWatchFacePusher.PushStatus.Failed(it.message)
        }
        onStatus(wearWatchFaceStatusMessage(result))
    } finally {
        watchFaceBusy.value = false
    }
}

/**
 * The push under the name the settings tab's "워치페이스 설치" (`AddCustomUnitScreenLambda4` kind 3)
 * calls: progress and then the result go into [status], [installing] is cleared at the end, then
 * [onWearUnblocked] runs.
 */
internal suspend fun installWatchFace(
    onWearUnblocked: (Boolean) -> Unit,
    context: Context,
    status: MutableState<in String>,
    installing: MutableState<in Boolean>,
) {
    pushWatchFace({ status.value = it }, context, status, installing)
    onWearUnblocked(true)
}
