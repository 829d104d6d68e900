/*
 * Suspend function object that runs the OTA controller's launch-time update check; the passed
 * coroutine scope is ignored.
 */
package com.cybenex.kjournal.ui

import com.cybenex.kjournal.feature.ota.OtaController
import kotlinx.coroutines.CoroutineScope

class CheckUpdateOnLaunch(private val controller: OtaController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.checkOnLaunch()
    }
}
