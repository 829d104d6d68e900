/*
 * Serves one trend complication in three forms: short text with the value, long text with the
 * title, the value and a weekly-trend suffix, and a photo image drawn by TrendGraphRenderer from
 * normalized values. Any other type yields null. Each request asks the store for a possible
 * refresh, then derives graph data from the stored weekly counts. It falls back to the fixed
 * sample when there is nothing to plot. Every form gets the same tap action, which opens the app's
 * launch activity, and requestUpdate lets other code ask for this provider to be re-queried by
 * broadcast.
 */
package com.cybenex.kjournal.wear.watch

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.util.Log

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.PhotoImageComplicationData
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest

import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.WearSnapshotStore

/**
 * 시계판 트렌드 그래프 컴플리케이션.
 *
 * 한 서비스가 여러 ComplicationType을 처리합니다:
 * - SHORT_TEXT / LONG_TEXT: 텍스트 표시
 * - PHOTO_IMAGE: 비트맵 그래프
 */
class TrendGraphComplicationService : ComplicationDataSourceService() {

    override fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener) {
        WearSnapshotStore.maybeRequestRefresh(this)
        val data = build(request.complicationType, currentData())
        listener.onComplicationData(data)
    }

    /**
     * Previews always use the sample, so the editor never shows stored data.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        build(type, TrendGraphData.sample())

    /** 요청된 타입에 맞는 컴플리케이션 데이터를 만든다. 지원하지 않는 타입이면 null. */
    private fun build(type: ComplicationType, data: TrendGraphData): ComplicationData? {
        // All three forms share this one content description.
        val desc = WearText.of(getString(R.string.complication_trend_graph))
        return when (type) {
            ComplicationType.SHORT_TEXT ->
                ShortTextComplicationData.Builder(
                    text = WearText.of(data.value),
                    contentDescription = desc,
                )
                    .setTapAction(tapAction())
                    .build()
            ComplicationType.LONG_TEXT ->
                LongTextComplicationData.Builder(
                    text = WearText.of("${data.title} ${data.value} · 최근 7일 추세"),
                    contentDescription = desc,
                )
                    .setTapAction(tapAction())
                    .build()
            // The bitmap is rendered again on every request for this type.
            ComplicationType.PHOTO_IMAGE ->
                PhotoImageComplicationData.Builder(
                    photoImage = Icon.createWithBitmap(TrendGraphRenderer.render(data)),
                    contentDescription = desc,
                )
                    .setTapAction(tapAction())
                    .build()
            else -> null
        }
    }

    /**
     * Turns weekCounts into graph data by dividing each count by the week's maximum, so that every
     * value falls in 0..1.
     */
    private fun currentData(): TrendGraphData {
        val snap = WearSnapshotStore.load(this)
        val counts = snap?.weekCounts
        // No snapshot, a null count list or an empty one all fall back to the sample, which also
        // keeps counts.max() from running on an empty list.
        if (snap == null || counts == null || counts.isEmpty()) {
            return TrendGraphData.sample()
        }
        // An all-zero week also falls back to the sample, so an idle week shows the sample curve
        // rather than a flat line.
        return if (counts.any { it > 0 }) {
            // 최대값 기준으로 0..1 정규화
            val max = counts.max().coerceAtLeast(1)
            TrendGraphData(
                title = getString(R.string.complication_trend_graph),
                value = getString(R.string.wear_weekly_total, counts.sum()),
                values = FloatArray(counts.size) { counts[it].toFloat() / max },
                labels = snap.weekLabels,
            )
        } else {
            TrendGraphData.sample()
        }
    }

    /**
     * Returns null when the package has no launch intent, which leaves the complication without a
     * tap action.
     */
    private fun tapAction(): PendingIntent? {
        val launch = packageManager.getLaunchIntentForPackage(packageName)
            ?: return null
        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every form share one PendingIntent,
        // updated to the latest launch intent, and FLAG_IMMUTABLE keeps its receiver from changing
        // it.
        return PendingIntent.getActivity(
            this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val TAG = "TrendGraph"

        /** 트렌드 그래프 컴플리케이션 갱신을 시스템에 요청한다. */
        fun requestUpdate(context: Context) {
            // Broadcasts an update request that names this service as the provider component,
            // limited to the package set below. Any Throwable is logged as a warning and
            // swallowed, so callers never see a failure.
            try {
                val component = ComponentName(context, TrendGraphComplicationService::class.java)
                val intent = Intent("android.support.wearable.complications.ACTION_REQUEST_UPDATE_ALL").apply {
                    setPackage("com.google.android.wearable.app")
                    putExtra("android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT", component)
                    putExtra(
                        "android.support.wearable.complications.EXTRA_PENDING_INTENT",
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(""),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                context.sendBroadcast(intent)
            } catch (t: Throwable) {
                // 갱신 요청 실패는 경고만 남긴다.
                Log.w(TAG, "requestUpdate failed", t)
            }
        }
    }
}
