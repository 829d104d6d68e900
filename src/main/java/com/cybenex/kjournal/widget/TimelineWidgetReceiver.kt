/*
 * Glance receiver for the timeline widget that ties widget lifecycle callbacks to the shared
 * observer and refreshes all instances on time or time zone broadcasts.
 */
package com.cybenex.kjournal.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 时间线小组件的接收器。收到系统时间或时区变化的广播时刷新小组件，
 * 并把 Glance 生命周期与单例 [TimelineWidgetObserver] 串起来：启用或更新时启动数据订阅，
 * 最后一个实例移除时取消订阅。
 */
class TimelineWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = TimelineWidget()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        TimelineWidgetObserver.start(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Called on every update, so a subscription that is missing after the process restarts is
        // started again; while one runs, start returns at once.
        TimelineWidgetObserver.start(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Only the caller that flips the flag to false cancels; if no subscription is marked
        // running, nothing happens.
        if (!TimelineWidgetObserver.started.compareAndSet(true, false)) return
        TimelineWidgetObserver.job?.cancel()
        TimelineWidgetObserver.job = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED -> {
                // goAsync keeps the broadcast alive past onReceive; finally always finishes it,
                // even when updateAll throws.
                val pendingResult = goAsync()
                val appContext = context.applicationContext
                scope.launch {
                    try {
                        glanceAppWidget.updateAll(appContext)
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
            else -> super.onReceive(context, intent)
        }
    }
}
