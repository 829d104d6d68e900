/*
 * Adapts one untyped delegate to an activity-result callback, a complication invalidation
 * listener, a SQLite open-helper factory and a snapshot-observer disposer. Each entry point casts
 * delegate to the type it needs. An instance therefore only works in the roles whose cast matches
 * what it was built with; any other role fails with ClassCastException.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.advanceGlobalSnapshot
import androidx.compose.runtime.snapshots.applyObservers
import androidx.compose.runtime.snapshots.globalWriteObservers
import androidx.compose.runtime.snapshots.lock
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.wear.watchface.complications.rendering.ComplicationDrawable
import androidx.wear.watchface.complications.rendering.ComplicationRenderer

// Shared callback holder; classId selects what dispose() removes.
class ExperienceScreenCallbacks(
    val classId: Int,
    val delegate: Any,
) : ActivityResultCallback<Any?>,
    ComplicationRenderer.OnInvalidateListener,
    SupportSQLiteOpenHelper.Factory {

    /**
     * Wrapping a bare function gives classId 3. dispose() handles 3 in its else branch, so such an
     * instance removes the function from applyObservers.
     */
    constructor(function: Function2<*, *, *>) :
        this(3, function)

    /**
     * Requires delegate to be a Context. The configuration's name and callback are read before any
     * helper is built.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = delegate as Context
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name throws here, so no helper is created for such a configuration.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The helper receives the configuration's callback unchanged, plus two fixed true flags.
        return FrameworkSQLiteOpenHelper(
            context,
            name,
            callback,
            true,
            true,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun dispose() {
        when (classId) {
            2 -> {
                // Unregisters a global write observer and advances the global snapshot.
                val observer = delegate as (Any) -> Unit
                // The observer collection is reassigned while holding lock, so other code that
                // also locks on it cannot interleave with the removal. advanceGlobalSnapshot runs
                // only after the lock is released.
                synchronized(lock) {
                    globalWriteObservers = globalWriteObservers.minus(observer)
                }
                advanceGlobalSnapshot()
            }

            else -> {
                // Unregisters an apply observer.
                val observer = delegate as (Set<Any>, Snapshot) -> Unit
                synchronized(lock) {
                    applyObservers = applyObservers.minus(observer)
                }
            }
        }
    }

    /**
     * The function is read from the MutableState at the moment a result arrives. Replacing the
     * state's value therefore changes which callback receives later results.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((delegate as MutableState<*>).value as (Any?) -> Unit).invoke(result)
    }

    /**
     * Requires delegate to be a ComplicationDrawable. Each invalidation reported by the renderer
     * becomes an invalidateSelf call on it.
     */
    override fun onInvalidate() {
        (delegate as ComplicationDrawable).invalidateSelf()
    }
}
