/*
 * Turns Play Services task timeouts, failures and interruptions into WearApkInstaller.SendFailure
 * messages prefixed with the phase name.
 */
package com.cybenex.kjournal.wear

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Blocks on a Play-Services [Task] with a timeout. */
internal suspend fun <R> awaitTask(task: () -> Task<R>, timeoutSeconds: Long, phase: String): R =
    try {
        Tasks.await(task(), timeoutSeconds, TimeUnit.SECONDS)
    } catch (e: TimeoutException) {
        throw WearApkInstaller.SendFailure(phase + " 시간 초과(워치 응답 없음)")
    } catch (e: ExecutionException) {
        // ExecutionException wraps the task's own failure, so describe gets its cause, or the
        // wrapper itself when the cause is null.
        throw WearApkInstaller.SendFailure(
            phase + " 실패: " +
                WearApkInstaller.describe(e.cause ?: e),
        )
    } catch (e: InterruptedException) {
        // Restores the interrupt flag that was cleared when the exception was thrown, so callers
        // can still see the interruption.
        Thread.currentThread().interrupt()
        throw WearApkInstaller.SendFailure(phase + " 중단됨")
    }
