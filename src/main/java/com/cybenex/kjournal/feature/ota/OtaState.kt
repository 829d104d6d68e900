/*
 * Phases the updater's state flow reports while checking and downloading.
 */
package com.cybenex.kjournal.feature.ota

import java.io.File

sealed interface OtaState {
    data object Idle : OtaState
    data object Checking : OtaState
    /**
     * Only this state lets the host show the update dialog.
     */
    data class Available(val update: OtaUpdate) : OtaState
    data class Downloading(val progress: Int) : OtaState
    data class Ready(val file: File) : OtaState
    data class Error(val message: String) : OtaState
}
