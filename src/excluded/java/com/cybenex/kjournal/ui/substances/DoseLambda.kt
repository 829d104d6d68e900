/*
 * Wraps a dose DTO and its flags as a (composer, Int) function, so a caller can draw the same dose
 * view again with a new composer.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.ui.addingestion.DoseRuler

// Kind 0 re-invokes DoseTable, any other kind DoseRuler.
class DoseLambda(
    val dto: DoseDto,
    private val changed: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (kind) {
            0 -> {
                // Flags come from the value stored at construction with bit 1 set; invoke's own
                // changed argument is not read.
                val flags = updateChangedFlags(this.changed or 0x00000001)
                DoseTable(dto, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(this.changed or 0x00000001)
                DoseRuler(dto, composer, flags)
            }
        }
    }
}
