/*
 * Lets a caller holding a route DTO as a (composer, Int) function draw RouteBlock again with the
 * composer it passes in.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.substances.RoaDto

// Re-invokes RouteBlock for recomposition; every kind does the same.
class RouteBlockLambda(
    val dto: RoaDto,
    changed: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (kind) {
            0 -> {
                // Flags start from the constant 1 only, whatever changed values were given.
                val flags = updateChangedFlags(0x00000001)
                RouteBlock(dto, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(0x00000001)
                RouteBlock(dto, composer, flags)
            }
        }
    }
}
