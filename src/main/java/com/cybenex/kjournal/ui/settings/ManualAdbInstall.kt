package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.cybenex.kjournal.wear.WearAdbInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The watch ADB dialog's two steps: pairing alone, then the install over the connect port.
object ManualAdbInstall {
    class PairResult(val success: Boolean, val message: String)

    suspend fun pair(context: Context, host: String, port: Int, pairingCode: String): PairResult =
        withContext(Dispatchers.IO) {
            runCatching {
                WearAdbInstaller.newManager(WearAdbInstaller.loadOrCreateIdentity(context.applicationContext ?: context))
                    .use { it.pair(host, port, pairingCode) }
            }.fold(
                { PairResult(it, "") },
                { PairResult(false, WearAdbInstaller.adbErrorMessage(WearAdbInstaller.AdbPairingFailedException(it))) },
            )
        }

    /** Installs without pairing and returns the message the install leaves in the dialog. */
    suspend fun install(context: Context, host: String, port: Int): String {
        val status = mutableStateOf("")
        installWatch({}, context, null, "", port, mutableStateOf(host), status, mutableStateOf(true))
        return status.value
    }
}
