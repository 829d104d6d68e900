/*
 * Replays TimelineReadoutPanel with a nullable readout, a label and a click callback whenever it
 * is invoked with a ComposerImpl.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import com.cybenex.kjournal.ui.journal.TimelineReadout

class TimelineReadoutLambda(
    private val readout: TimelineReadout?,
    private val label: String,
    private val onClick: () -> Unit,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * A null readout is forwarded as is. classId 0 and any other value make the same call, with
     * the flag argument derived from the constant 1.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit = when (classId) {
        0 -> TimelineReadoutPanel(
            readout,
            label,
            onClick,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )

        else -> TimelineReadoutPanel(
            readout,
            label,
            onClick,

            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )
    }
}
