/*
 * Captures a nullable dose count and replays a DoseDots call with it each time it is invoked with
 * a ComposerImpl.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class DoseDotsLambda(
    private val doses: Int?,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * classId 0 and every other value reach the same DoseDots call with the same arguments. A null
     * dose count is forwarded as is.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit = when (classId) {
        0 -> DoseDots(
            doses,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )

        else -> DoseDots(
            doses,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )
    }
}
