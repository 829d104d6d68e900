/*
 * Loads substance companions into a name-to-color map for the produced state, falling back to an
 * empty map on any exception.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.di.AppContainer

internal suspend fun ProduceStateScope<Map<String, AdaptiveColor>>.loadCompanionsMap(container: AppContainer) {
    // associate keeps the last color when a substance name appears more than once.
    value = runCatching {
        container.database
            .journalDao()
            .getSubstanceCompanions()
            .associate { it.substanceName to it.color }
    }.getOrDefault(emptyMap())
}
