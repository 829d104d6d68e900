/*
 * Sets up the process by forcing a Korean locale on the base context, building the shared
 * container, and then starting either watch-side or phone-side services depending on the device
 * type.
 */
package com.cybenex.kjournal

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.wear.WearBridge
import com.cybenex.kjournal.wear.WearDevice
import com.cybenex.kjournal.wear.WearSnapshotStore
import com.cybenex.kjournal.widget.TimelineWidgetObserver
import java.util.Locale

class KJournalApplication : Application() {
    lateinit var container: AppContainer
        private set

    override fun attachBaseContext(base: Context) {
        val locale = Locale("ko", "KR")
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration).apply {
            setLocale(locale)
        }
        // Wrapping the base context here makes every resource lookup resolve in ko-KR, whatever
        // the system language is.
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        // Each startup call sits in its own runCatching, so one failing service neither stops the
        // others nor crashes the launch.
        if (WearDevice.isWatch(this)) {
            runCatching { WearDevice.advertiseWatchCapability(this) }
            runCatching {
                WearSnapshotStore.refreshFromDataLayer(this)
                WearSnapshotStore.maybeRequestRefresh(this, true)
            }
        } else {
            runCatching { TimelineWidgetObserver.start(this) }
            runCatching { WearBridge.start(this, container) }
        }
    }
}
