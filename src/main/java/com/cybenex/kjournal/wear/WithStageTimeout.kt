/*
 * Runs a suspending block and throws TimeoutCancellationException if it exceeds timeoutMs.
 */
package com.cybenex.kjournal.wear

import kotlinx.coroutines.withTimeout

private suspend fun <T> withStageTimeout(
    timeoutMs: Long,
    block: suspend () -> T,
): T =
    withTimeout(timeoutMs) {
        block()
    }
