package com.cybenex.kjournal.wear

import kotlin.collections.ArrayDeque

/** [Function0] over [deque] that runs one of two send-to-node lambdas, chosen by [classId]. */
class SendToNodeLambda(
    private val deque: ArrayDeque<Any?>,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any classId other than 0, including negative values, runs lambda1 with the same deque.
        return when (classId) {
            0 -> WearApkInstallerSendToNode41.lambda0(deque)
            else -> WearApkInstallerSendToNode41.lambda1(deque)
        }
    }
}
