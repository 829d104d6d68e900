/*
 * Binds a substance and a click handler into a no-argument composable. Variant 0 draws the
 * search-result row. Any other variant draws DurationSection for the same substance and handler.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.ui.substances.DurationSection

internal class AddIngestionSubstanceRow(
    private val dto: SubstanceDto,
    private val onClick: () -> Unit,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                SubstanceResultRow(dto, onClick)
            }
            else -> {
                DurationSection(dto, onClick)
            }
        }
    }
}
