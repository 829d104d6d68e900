/*
 * Lets a caller holding an interactions DTO as a (composer, Int) function draw InteractionsSection
 * again with the composer it passes in.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.substances.InteractionsDto

// Re-invokes InteractionsSection for recomposition; every kind does the same.
class InteractionsSectionLambda(
    val dto: InteractionsDto,
    changed: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (kind) {
            0 -> {
                // Flags are built from the constant 1 only, so neither changed value given to this
                // class reaches InteractionsSection.
                val flags = updateChangedFlags(0x00000001)
                InteractionsSection(dto, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(0x00000001)
                InteractionsSection(dto, composer, flags)
            }
        }
    }
}
