/*
 * Packs the arguments of one of three substance screen composables into shared untyped fields and,
 * on each call, casts them back to redraw that composable with the given composer.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.substances.CategoryDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorRow

// Kind 0 re-invokes SummarySection, 1 SubstanceColorRow, any other DosageSection.
class SubstanceSectionLambda(
    val value: Any?,
    val data: Any?,
    val enabled: Boolean,
    val callback: Function<*>,
    changed: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {

    /**
     * Maps dto to value, onSubstanceChange to data, isLightMode to enabled and onColorSave to
     * callback with kind 2, giving DosageSection(dto, isLightMode, onSubstanceChange,
     * onColorSave).
     */
    constructor(
        dto: SubstanceDto,
        isLightMode: Boolean,
        onSubstanceChange: () -> Unit,
        onColorSave: () -> Unit,
        changed: Int
    ) : this(dto, onSubstanceChange, isLightMode, onColorSave, changed, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Each branch casts the shared fields to its own types; a field of the wrong class throws
        // ClassCastException here, while the element type behind the List cast is not checked.
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(0x00000001)
                SummarySection(value as SubstanceDto, data as List<CategoryDto>, enabled, callback as (CategoryDto) -> Unit, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(0x00000001)
                SubstanceColorRow(value as String, data as AdaptiveColor, enabled, callback as () -> Unit, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(0x00000001)
                DosageSection(value as SubstanceDto, enabled, data as () -> Unit, callback as () -> Unit, composer, flags)
            }
        }
    }
}
