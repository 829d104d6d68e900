/*
 * Wraps two captured values and a selector as one zero-argument function that dispatches to
 * installer, ADB install or dadb callbacks when invoked.
 */
package com.cybenex.kjournal.wear

import android.content.Context

import com.google.android.gms.wearable.PutDataRequest

import io.github.muntashirakon.adb.AbsAdbConnectionManager

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// Shared callback body; classId picks which installer callback runs with the two captured values.
class WearApkInstallerExternalLambda0(
    val first: Any?,
    val classId: Int,
    val second: Any?,
) : () -> Any? {

    /**
     * Casts both values to the types the chosen branch expects, so a mismatched pair throws
     * ClassCastException; any classId other than 0 to 3 runs offerLambda.
     */
    override fun invoke(): Any? =
        when (classId) {
            0 -> WearApkInstaller.putDataRequestLambda(first as Context, second as PutDataRequest)
            1 -> WearAdbInstallLambda.invoke(first as AbsAdbConnectionManager, second as File)
            2 -> WearAdbDadbLambda.invokeInScope(first as CoroutineScope, second as Ref.ObjectRef<*>)
            3 -> WearAdbDadbLambda.invokeWithFile(first as Ref.ObjectRef<*>, second as File)
            else -> WearApkInstaller.offerLambda(first as Context, second as String)
        }
}
