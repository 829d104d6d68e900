/*
 * Binds a custom-unit search result, its dark flag, click handler and divider flag into a
 * no-argument composable that draws CustomUnitResultRow with them.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composable

internal class AddIngestionCustomUnitRow(
    private val result: CustomUnitResult,
    private val isDark: Boolean,
    private val onClick: () -> Unit,
    private val showDivider: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomUnitResultRow(
            result,
            isDark,
            onClick,
            showDivider,
        )
    }
}
