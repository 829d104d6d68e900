/*
 * Delegates to WearApkInstaller.awaitInstallTargets and returns its result untyped.
 */
package com.cybenex.kjournal.wear

import android.content.Context

internal suspend fun installToWatchesTargets(app: Context): Any? = WearApkInstaller.awaitInstallTargets(app)
