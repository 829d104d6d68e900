/*
 * Turns stored custom substances into search rows and publishes them, or publishes an empty list
 * when the query throws.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.di.AppContainer

internal suspend fun ProduceStateScope<List<SearchListItem>>.loadCustomSubstanceItems(container: AppContainer) {
    value = runCatching {
        // Each row repeats the substance name as its first and last argument, with both list
        // arguments empty.
        container.database
            .journalDao()
            .getCustomSubstances()
            .map { cs -> SearchListItem(cs.name, emptyList(), emptyList(), cs.name) }
    }.getOrDefault(emptyList())
}
