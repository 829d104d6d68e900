/*
 * Renders an ingestion count badge for the stored count when invoked with a Composer.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

private class IngestionCountBadgeContent(
    private val count: Int,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, it: Int?) {
        val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
        
        // The argument order here is count, flags, then composer, unlike the row content.
        IngestionCountBadge(count, changedFlags, composer)
    }
}
