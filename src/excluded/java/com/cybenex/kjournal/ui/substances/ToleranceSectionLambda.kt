/*
 * Lets a caller holding a substance DTO as a (composer, Int) function draw ToleranceSection again
 * with the composer it passes in.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.substances.SubstanceDto

// Re-invokes ToleranceSection for recomposition; every kind does the same.
class ToleranceSectionLambda(
    val dto: SubstanceDto,
    changed: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (kind) {
            0 -> {
                // Flags come from the constant 1 alone; the constructor's changed value and
                // invoke's own are not used.
                val flags = updateChangedFlags(0x00000001)
                ToleranceSection(dto, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(0x00000001)
                ToleranceSection(dto, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(0x00000001)
                ToleranceSection(dto, composer, flags)
            }
        }
    }
}
