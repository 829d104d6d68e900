/*
 * Serves two callbacks, and `$r8$classId` picks which one runs on each invoke. Case 0 confirms a
 * dialog: it passes a name, an optional Double and an optional String to a captured three-argument
 * callback, then closes the dialog through a MutableState. The other case runs when a
 * kotlinx.coroutines MutexImpl lock is cancelled: it clears the mutex's owner and then unlocks it.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.`MutexImpl$CancellableContinuationWithOwner`

class `CustomUnitEditorKt$$ExternalSyntheticLambda12`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int,
    @JvmField val `f$1`: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val onConfirm = `f$0` as Function3<Any?, Any?, Any?, Any?>
                val showDialog = `f$1` as MutableState<Any?>
                val name = p1 as String
                onConfirm.invoke(name, p2 as Double?, p3 as String?)
                // The dialog closes only after onConfirm returns, so the callback still runs while
                // the dialog is showing.
                showDialog.value = false
                return Unit
            }
            else -> {
                val cause = p1 as Throwable?
                val unit = p2 as Unit?
                val coroutineContext = p3 as CoroutineContext?
                val updater = MutexImpl.`owner$volatile$FU`
                val it = `f$1` as `MutexImpl$CancellableContinuationWithOwner`
                val mutexImpl = `f$0` as MutexImpl
                // The owner is cleared before unlock(null) is called, so the unlock is not tied to
                // any particular owner.
                updater.set(mutexImpl, null)
                mutexImpl.unlock(null)
                return Unit
            }
        }
    }
}
