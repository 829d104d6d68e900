/*
 * Keeps a produced Instant state refreshed with the current time every thirty seconds until its
 * coroutine is cancelled.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.ProduceStateScope

import java.time.Instant

import kotlinx.coroutines.delay

/** 30초마다 `Instant.now()` 로 값을 갱신한다. */
internal suspend fun ProduceStateScope<Instant>.tickNow() {
    while (true) {
        value = Instant.now()
        delay(30_000L)
    }
}
