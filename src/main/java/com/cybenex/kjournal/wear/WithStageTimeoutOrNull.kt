/*
 * Runs a suspending block and returns null instead of throwing once timeoutMs elapses.
 */
package com.cybenex.kjournal.wear

import kotlinx.coroutines.withTimeoutOrNull

private suspend fun <T> withStageTimeoutOrNull(
    timeoutMs: Long,
    block: suspend () -> T,
): T? =
    withTimeoutOrNull(timeoutMs) {
        block()
    }
